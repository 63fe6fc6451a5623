/*
 * Drives Android picture-in-picture for the current uni-app activity and tells registered
 * listeners when it enters or leaves. Listeners sit in one array that onChange appends to and off
 * swaps for an empty one; changed() walks it after a successful enter or an exit request. Entry
 * only runs on API 26 or later, and failures are logged rather than thrown. Exit works by starting
 * the activity again.
 */
package uts.sdk.modules.ytTrtcPipManager

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Rational
import com.torbebex.client.utils.PictureInPictureParamsFactory
import com.torbebex.client.utils.g
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

open class TRTCPIPManager : YTTRTCPIPManager {
    private var onChangeCallbacks: UTSArray<(result: YTPIPManagerOnChangeListenerResult) -> Unit> = UTSArray()

    override fun enableBackgroundDecoding() {
    }

    override fun isPictureInPictureActive():Boolean {
        // The page's activity as the system shows it, whoever put it in PiP
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UTSAndroid.uniActivity?.isInPictureInPictureMode == true
    }

    override fun off() {
        this.onChangeCallbacks = UTSArray<(result: YTPIPManagerOnChangeListenerResult) -> Unit>()
    }

    override fun onChange(listener: (result: YTPIPManagerOnChangeListenerResult) -> Unit) {
        this.onChangeCallbacks.push(listener)
    }

    private fun changed() {
        // The result has no members; the current state is available from isPictureInPictureActive.
        val result = object : YTPIPManagerOnChangeListenerResult {}
        for (listener in this.onChangeCallbacks) {
            listener(result)
        }
    }

    override fun startPictureInPicture(e: YTPIPManagerStartPictureInPictureOptions) {
        try {
            // 确保设备支持画中画
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                g.a();

                // 构建PictureInPictureParams对象
                val params = PictureInPictureParamsFactory.newBuilder()

                // 设置视频宽高比
                val rational = Rational(400, 226) // 根据实际需求调整宽高比
                params.setAspectRatio(rational)

                val currentActivity: Activity? = UTSAndroid.uniActivity
                // 使用当前活动进入PiP模式
                if (currentActivity!!.enterPictureInPictureMode(params.build())) {
                    this.changed()
                }
            }
        } catch (e: Exception) {
            console.log(e)
        }
    }

    override fun stopPictureInPicture() {
        val currentActivity: Activity? = UTSAndroid.uniActivity
        if (currentActivity != null && isPictureInPictureActive()) {
            // Starting the page again: the system brings its task out of PiP, back to full screen
            currentActivity.startActivity(Intent(currentActivity, currentActivity.javaClass).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            // Listeners are notified right after startActivity returns, before the system has
            // finished leaving PiP.
            this.changed()
        }
    }

    override fun updatePictureInPicture(options: YTPIPManagerStartPictureInPictureOptions) {
    }

}
