/*
 * Carries file-read options as a JSON object; path and success must be assigned before they are
 * read.
 */
package uts.sdk.modules.ytUtils

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class ReadFileOptionsJSONObject : UTSJSONObject() {
    lateinit var path: String;
    var bufferSize: Number? = null;
    lateinit var success: UTSCallback;
    var fail: UTSCallback? = null;
}
