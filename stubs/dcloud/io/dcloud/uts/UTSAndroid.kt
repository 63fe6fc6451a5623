// Stand-in for the uni-app runtime's UTSAndroid (io.dcloud.uts, the host program that loads the
// uts plug-ins; not served): the application context and the page's activity that the host hands
// to the plug-ins.
package io.dcloud.uts

import android.app.Activity
import android.content.Context

object UTSAndroid {
    /** The host's application context, set by the host before it calls a plug-in */
    @get:JvmName("appContext")
    var appContext: Context? = null

    /** The activity that shows the uni-app page, set by the host */
    @get:JvmName("uniActivity")
    var uniActivity: Activity? = null

    fun getAppContext(): Context? = appContext

    fun getUniActivity(): Activity? = uniActivity
}
