/*
 * JS-side start options; reading a field before it is assigned throws.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.UTSJSONObject

open class YTPIPManagerStartPictureInPictureOptionsJSONObject : UTSJSONObject() {
    open lateinit var userId: String;

    open lateinit var type: Number;
}
