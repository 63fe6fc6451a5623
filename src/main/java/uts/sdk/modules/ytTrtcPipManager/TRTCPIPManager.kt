package uts.sdk.modules.ytTrtcPipManager

import android.app.Activity
import android.os.Build
import android.util.Rational
import com.torbebex.client.utils.f
import com.torbebex.client.utils.g
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

open class TRTCPIPManager : YTTRTCPIPManager {
    /**
     * Listeners are kept in registration order, and duplicates are not filtered.
     */
    private var onChangeCallbacks: UTSArray<(result: YTPIPManagerOnChangeListenerResult) -> Unit> = UTSArray()

    override fun enableBackgroundDecoding() {
    }

    override fun isPictureInPictureActive():Boolean {
        return false
    }

    override fun off() {
        // Replaces the whole list, dropping every listener at once.
        this.onChangeCallbacks = UTSArray<(result: YTPIPManagerOnChangeListenerResult) -> Unit>()
    }

    override fun onChange(listener: (result: YTPIPManagerOnChangeListenerResult) -> Unit) {
        this.onChangeCallbacks.push(listener)
    }

    /**
     * Does nothing below API 26. Exceptions are only logged, so the JS caller sees no error.
     */
    override fun startPictureInPicture(e: YTPIPManagerStartPictureInPictureOptions) {
        try {
            // 确保设备支持画中画
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                g.a();

                // 构建PictureInPictureParams对象
                val params = f.a()

                // 设置视频宽高比
                val rational = Rational(400, 226) // 根据实际需求调整宽高比
                // 400:226 is about 1.77:1. Android rejects ratios outside roughly 2.39:1 to
                // 1:2.39.
                params.setAspectRatio(rational)

                // PiP applies to the whole host activity window, not to a single view.
                val currentActivity: Activity? = UTSAndroid.uniActivity
                // 使用当前活动进入PiP模式
                currentActivity!!.enterPictureInPictureMode(params.build())
            }
        } catch (e: Exception) {
            console.log(e)
        }
    }

    override fun stopPictureInPicture() {
    }

    override fun updatePictureInPicture(options: YTPIPManagerStartPictureInPictureOptions) {
    }

}
