/*
 * Exposes a YTStreamTTSManager to JavaScript, with each ByJs method forwarding to the wrapped
 * instance. JSON option objects become typed options, and UTSCallback listeners become Kotlin
 * lambdas. Each listener lambda is built once and cached in the callback's fnJS, so registering
 * the same UTSCallback again hands the manager the identical function object.
 */
package uts.sdk.modules.ytStreamTts

import io.dcloud.uts.UTSCallback

open class YTStreamTTSManagerByJsProxy(ins:YTStreamTTSManager){
    open var __instance: YTStreamTTSManager = ins
    open fun startByJs (
        options: YTStartOptionJSONObject
    ):Unit{
        // Copies the four JS fields one by one into a new YTStartOption; any other keys on the
        // JSON object are not passed on.
        return this.__instance.start (
          YTStartOption(
            voiceType = options.voiceType,
            traceIds = options.traceIds,
            volume = options.volume,
            speed = options.speed
          )
        )
    }
    open fun synthesisByJs (
        text: String
    ):Unit{
        return this.__instance.synthesis (text)
    }
    open fun stopByJs ():Unit{
        return this.__instance.stop ()
    }
    open fun cancelByJs ():Unit{
        return this.__instance.cancel ()
    }
    open fun clearByJs ():Unit{
        return this.__instance.clear ()
    }
    open fun onStartByJs (
        listener: UTSCallback
    ):Unit{
        // The cast turns the untyped fnJS back into the listener's function type; the wrapper
        // forwards each result to the JS callback.
        return this.__instance.onStart ((listener.fnJS ?: run {
          listener.fnJS = { result: YTOnStartResult -> listener.invoke(result) }
          listener.fnJS
        }) as (
          result: YTOnStartResult
        ) -> Unit)
    }
    open fun onStopByJs (
        listener: UTSCallback
    ):Unit{
        return this.__instance.onStop ((listener.fnJS ?: run {
          listener.fnJS = { result: YTOnStopResult -> listener.invoke(result) }
          listener.fnJS
        }) as (
          result: YTOnStopResult
        ) -> Unit)
    }
    open fun onCancelByJs (
        listener: UTSCallback
    ):Unit{
        return this.__instance.onCancel ((listener.fnJS ?: run {
          // Cancel carries no result, so the wrapper invokes the JS callback with no arguments.
          listener.fnJS = { listener.invoke() }
          listener.fnJS
        }) as () -> Unit)
    }
    open fun onErrorByJs (
        listener: UTSCallback
    ):Unit{
        return this.__instance.onError ((listener.fnJS ?: run {
          listener.fnJS = { result: GeneralCallbackResult -> listener.invoke(result) }
          listener.fnJS
        }) as (
          result: GeneralCallbackResult
        ) -> Unit)
    }
    open fun offAllByJs ():Unit{
        return this.__instance.offAll ()
    }
}
