/*
 * Holds one shared manager for the module and registers proxy instances for JavaScript callers.
 */
package uts.sdk.modules.ytLanvatia

import io.dcloud.uts.UTSBridge
import io.dcloud.uts.console
import java.io.IOException

@JvmField
public var lanvatiaManager: LanvatiaManager? = null
public val AUDIO_FORMAT = 2

@Throws(IOException::class)
fun getLanvatiaManager(server: String?): YTLanvatiaManager {
    console.log("getLanvatiaManager")
    val s = server ?: "ws://cloud.lanvatia.com"
    if (lanvatiaManager == null) {
        lanvatiaManager = LanvatiaManager(s)
    } else {
        lanvatiaManager!!.server = s
    }
    return lanvatiaManager!!
}

@Throws(IOException::class)
fun getLanvatiaManagerByJs(server: String?): Int {
    val c = getLanvatiaManager(server)
    return UTSBridge.registerJavaScriptClassInstance(YTLanvatiaManagerByJsProxy(c))
}
