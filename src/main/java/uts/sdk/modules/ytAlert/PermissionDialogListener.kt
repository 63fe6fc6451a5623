package uts.sdk.modules.ytAlert

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console

/**
 * The explanation dialog's 去设置: opens the app's settings page, where the permissions named by
 * permissionText (e.g. 相机权限、录音权限) are granted.
 */
open class PermissionDialogListener(private val permissionText: String) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		console.log("去设置:" + permissionText)
		val activity = UTSAndroid.getUniActivity() ?: return
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
		activity.startActivity(intent)
	}
}
