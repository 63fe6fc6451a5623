/*
 * Adapts a YTLanvatiaManager to calls from JavaScript. Each ByJs method forwards to the wrapped
 * instance. startByJs copies the JSON option fields into a YTLanvatiaManagerStartOption, and the
 * on*ByJs methods turn a UTSCallback into a typed Kotlin function.
 */
package uts.sdk.modules.ytLanvatia

import io.dcloud.uts.UTSCallback
import java.io.IOException

open class YTLanvatiaManagerByJsProxy(ins: YTLanvatiaManager) {
    open var __instance: YTLanvatiaManager = ins
    @Throws(IOException::class)
    open fun startByJs(options: YTLanvatiaManagerStartOptionJSONObject) {
        // Only these six fields are copied, and userId and coreType carry over as given.
        __instance!!.start(YTLanvatiaManagerStartOption(userId = options.userId, coreType = options.coreType, duration = options.duration, answers = options.answers, ref = options.ref, kwords = options.kwords))
    }
    open fun stopByJs() {
        __instance!!.stop()
    }
    open fun cancelByJs() {
        __instance!!.cancel()
    }
    open fun onStartByJs(listener: UTSCallback) {
        // The wrapping lambda is cached in listener.fnJS on first use, so registering the same
        // UTSCallback again passes the same function object rather than a new one; the cast
        // assumes any existing fnJS already has the listener's type.
        __instance!!.onStart((listener!!.fnJS ?: { result: YTLanvatiaManagerOnStartListenerResult -> listener!!.invoke(result) }.also { listener!!.fnJS = it }) as (result: YTLanvatiaManagerOnStartListenerResult) -> Unit)
    }
    open fun onStopByJs(listener: UTSCallback) {
        __instance!!.onStop((listener!!.fnJS ?: { result: YTLanvatiaManagerOnStopListenerResult -> listener!!.invoke(result) }.also { listener!!.fnJS = it }) as (result: YTLanvatiaManagerOnStopListenerResult) -> Unit)
    }
    open fun onCancelByJs(listener: UTSCallback) {
        __instance!!.onCancel((listener!!.fnJS ?: { listener!!.invoke() }.also { listener!!.fnJS = it }) as () -> Unit)
    }
    open fun onErrorByJs(listener: UTSCallback) {
        __instance!!.onError((listener!!.fnJS ?: { result: GeneralCallbackResult -> listener!!.invoke(result) }.also { listener!!.fnJS = it }) as (result: GeneralCallbackResult) -> Unit)
    }
    open fun offStartByJs() {
        __instance!!.offStart()
    }
    open fun offStopByJs() {
        __instance!!.offStop()
    }
    open fun offCancelByJs() {
        __instance!!.offCancel()
    }
    open fun offErrorByJs() {
        __instance!!.offError()
    }
    open fun isAvailableByJs(): Boolean {
        return __instance!!.isAvailable()
    }
}
