/*
 * Contract of the picture-in-picture manager: start, update and stop PiP with user and type
 * options, ask whether it is active, and add or remove a state-change listener.
 */
package uts.sdk.modules.ytTrtcPipManager

/**
 * 画中画管理类
 */
interface YTTRTCPIPManager {
    fun enableBackgroundDecoding()
    fun isPictureInPictureActive(): Boolean
    /**
     * 移除画中画状态监听
     */
    fun off()
    /**
     * 监听画中画状态变化
     */
    fun onChange(listener: (result: YTPIPManagerOnChangeListenerResult) -> Unit)
    //进入画中画
    fun startPictureInPicture(e: YTPIPManagerStartPictureInPictureOptions)
    //退出画中画
    fun stopPictureInPicture()
    fun updatePictureInPicture(options: YTPIPManagerStartPictureInPictureOptions)
}
