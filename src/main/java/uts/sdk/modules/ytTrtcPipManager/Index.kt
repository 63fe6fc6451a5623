/*
 * Hands out one lazily created TRTCPIPManager to Kotlin and JavaScript callers and reports whether
 * the OS offers picture-in-picture (API 26, Android O, or later).
 */
package uts.sdk.modules.ytTrtcPipManager

import android.os.Build
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.console

var pipManager : TRTCPIPManager? = null; 

val isPictureInPictureSupported: () -> Boolean = { 
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}

/**
 * @description 调用原生单例
 */
fun getPIPManager(): YTTRTCPIPManager {
    console.log("getPIPManager")
    if (pipManager == null) {
        pipManager = TRTCPIPManager();
    }
    console.log(pipManager!!)
    return pipManager!!;
}

fun getPIPManagerByJs():Int {
    // Each call registers a new proxy, with its own returned id, around the same shared manager.
    return UTSBridge.registerJavaScriptClassInstance(YTTRTCPIPManagerByJsProxy(getPIPManager ()))
}

fun isPictureInPictureSupportedByJs():Boolean{
    return isPictureInPictureSupported();
}
