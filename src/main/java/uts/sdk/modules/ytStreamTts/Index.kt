package uts.sdk.modules.ytStreamTts

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.console

/**
 * Created lazily by getStreamTTSManager and then shared by every caller.
 */
var streamTTSManager: StreamTTSManager? = null

/**
 * @description 调用原生单例
 */
fun getStreamTTSManager(): YTStreamTTSManager {
    console.log("getStreamTTSManager")
    if (streamTTSManager == null) {
        streamTTSManager = StreamTTSManager()
    }
    return streamTTSManager!!
}

fun getStreamTTSManagerByJs(): Int {
    return UTSBridge.registerJavaScriptClassInstance(YTStreamTTSManagerByJsProxy(getStreamTTSManager()))
}

// The cloud account's keys are not in the source; the service's stand-in needs none.
fun getKQCloudAppId(): String {
    return ""
}

fun getKQCloudSecretID(): String {
    return ""
}

fun getKQCloudSecretKey(): String {
    return ""
}
