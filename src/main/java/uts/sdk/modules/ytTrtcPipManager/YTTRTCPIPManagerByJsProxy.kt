/*
 * Bridges a YTTRTCPIPManager to JavaScript by forwarding each call to the wrapped instance. Option
 * objects are rebuilt as YTPIPManagerStartPictureInPictureOptions with only userId and type. Each
 * change listener is wrapped once per UTSCallback and cached in its fnJS.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.UTSCallback

open class YTTRTCPIPManagerByJsProxy(ins:YTTRTCPIPManager){
    open var __instance: YTTRTCPIPManager = ins
    open fun enableBackgroundDecodingByJs ():Unit{
        return this.__instance.enableBackgroundDecoding ()
    }
    open fun isPictureInPictureActiveByJs ():Boolean{
        return this.__instance.isPictureInPictureActive ()
    }
    open fun offByJs ():Unit{
        return this.__instance.off ()
    }
    open fun onChangeByJs (
        listener: UTSCallback
    ):Unit{
        // Because the cached fnJS is reused, a UTSCallback registered twice hands onChange the
        // same lambda both times, and each call still reaches onChange.
        return this.__instance.onChange ((listener.fnJS ?: run {
          listener.fnJS = { result: YTPIPManagerOnChangeListenerResult -> listener.invoke(result) }
          listener.fnJS
        }) as (
          result: YTPIPManagerOnChangeListenerResult
        ) -> Unit)
    }
    open fun startPictureInPictureByJs (
        options: YTPIPManagerStartPictureInPictureOptionsJSONObject
    ):Unit{
        return this.__instance.startPictureInPicture (
          YTPIPManagerStartPictureInPictureOptions(
            userId = options.userId,
            type = options.type
          )
        )
    }
    open fun stopPictureInPictureByJs ():Unit{
        return this.__instance.stopPictureInPicture ()
    }
    open fun updatePictureInPictureByJs (
        options: YTPIPManagerStartPictureInPictureOptionsJSONObject
    ):Unit{
        // Builds the same options as startPictureInPictureByJs; both read the lateinit fields, so
        // a field that was never assigned throws here.
        return this.__instance.updatePictureInPicture (
          YTPIPManagerStartPictureInPictureOptions(
            userId = options.userId,
            type = options.type
          )
        )
    }
}
