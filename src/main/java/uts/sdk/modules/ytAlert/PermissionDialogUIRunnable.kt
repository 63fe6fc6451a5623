/*
 * Builds and shows an explanation dialog for a list of Android permission names, using the current
 * uni activity as its host. `run` composes the message with `changeToPermissionTextForDialog`,
 * which reuses `changeToPermissionText` for the category names. The same category text goes to the
 * positive button's listener. The shown dialog is kept in `dialog` so that
 * `dismissPermissionDialog` can close it later. `run` must be called on a thread that may create
 * UI.
 */
package uts.sdk.modules.ytAlert

import android.app.AlertDialog
import android.view.Gravity
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

open class PermissionDialogUIRunnable(permissionList: UTSArray<String>) : Runnable {

	override fun run() {
		// `permissionList` is read from the mutable property when `run` executes, so a list
		// reassigned after construction is the one shown.
		val activity = UTSAndroid.getUniActivity()
		val builder = AlertDialog.Builder(activity).setTitle("权限使用说明").setMessage(changeToPermissionTextForDialog(
			permissionList)).setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("去设置", PermissionDialogListener(changeToPermissionText(permissionList))).setNegativeButton("取消", null)
		dialog = builder.show()

		if (dialog != null) {
			val dialogWindow = dialog?.getWindow()
			console.log("dialogWindow")
			// Moves the dialog window to the top of the screen instead of its default centred
			// position.
			dialogWindow?.let {
				console.log("p")
				val p = it.getAttributes()
				p.gravity = Gravity.TOP
				it.setAttributes(p)
			}

		}
	}
	
	open var permissionList = permissionList
	open var dialog: AlertDialog? = null
	init{
		console.log(permissionList)
	}
	/**
	 * Dismisses the dialog and clears the reference, so a second call does nothing.
	 */
	open fun dismissPermissionDialog() {
		if (this.dialog != null) {
			this.dialog?.dismiss()
			this.dialog = null
		}
	}

	/**
	 * Maps permissions to category labels, each followed by a separator; calendar and storage
	 * labels are added once however many matching permissions appear. For example, READ_CALENDAR,
	 * WRITE_CALENDAR and CAMERA give the calendar label, then the camera label. A null or empty
	 * list gives an empty string.
	 */
	private fun changeToPermissionText(permissionList: UTSArray<String>?): String {
		if (permissionList == null || permissionList.length == 0) {
			return ""
		}

		val builder = StringBuilder()

		for (permission in permissionList) {
			when (permission) {
				"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR" -> {
					if (!builder.toString().contains("日历权限、")) {
						builder.append("日历权限、")
					}
				}
				"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
					if (!builder.toString().contains("存储权限、")) {
						builder.append("存储权限、")
					}
				}
				"android.permission.CAMERA" -> {
					builder.append("相机权限、")
				}
				"android.permission.RECORD_AUDIO" -> {
					builder.append("录音权限、")
				}
				else -> {
					builder.append("对应权限、")
				}
			}
		}
		// Drops the trailing separator left by the last label.
		if (builder.length > 0) {
			return builder.substring(0, builder.length - 1)
		}

		return ""
	}

	/**
	 * Wraps the feature labels in a fixed opening and closing sentence, with the category text
	 * from `changeToPermissionText` in between. Unlike that method, permissions outside the listed
	 * cases add nothing here. Every label is checked with `contains` before it is appended, so
	 * features shared by several permissions appear once.
	 */
	private fun changeToPermissionTextForDialog(
		permissionList: UTSArray<String>
	): String {
		val builder = StringBuilder()

		builder.append("当您使用APP时，会在")
		for (permission in permissionList) {
			when (permission) {
				"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR" -> {
					if (!builder.toString().contains("学习提醒、")) {
						builder.append("学习提醒、")
					}
				}
				"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE" -> {
					if (!builder.toString().contains("影子跟读、")) {
						builder.append("影子跟读、")
					}
					if (!builder.toString().contains("口语机经、")) {
						builder.append("口语机经、")
					}
					if (!builder.toString().contains("打卡计划、")) {
						builder.append("打卡计划、")
					}
					if (!builder.toString().contains("写作精批、")) {
						builder.append("写作精批、")
					}
					if (!builder.toString().contains("举报、")) {
						builder.append("举报、")
					}
					if (!builder.toString().contains("直播课、")) {
						builder.append("直播课、")
					}
					if (!builder.toString().contains("资料编辑、")) {
						builder.append("资料编辑、")
					}
					if (!builder.toString().contains("更新APP、")) {
						builder.append("更新APP、")
					}
				}
				"android.permission.CAMERA" -> {
					if (!builder.toString().contains("资料编辑、")) {
						builder.append("资料编辑、")
					}
					if (!builder.toString().contains("举报、")) {
						builder.append("举报、")
					}
					if (!builder.toString().contains("直播课、")) {
						builder.append("直播课、")
					}
				}
				"android.permission.RECORD_AUDIO" -> {
					if (!builder.toString().contains("影子跟读、")) {
						builder.append("影子跟读、")
					}
					if (!builder.toString().contains("口语机经、")) {
						builder.append("口语机经、")
					}
					if (!builder.toString().contains("打卡计划、")) {
						builder.append("打卡计划、")
					}
					if (!builder.toString().contains("直播课、")) {
						builder.append("直播课、")
					}
				}
			}
		}
		var shouldDel = false
		// When no feature was appended, the text ends with the opening phrase rather than a
		// separator, so nothing is removed.
		if (builder.toString().endsWith("、")) {
			shouldDel = true
		}
		if (shouldDel) {
			builder.replace(0, builder.length, builder.substring(0, builder.length - 1))
		}
		builder.append("时访问").append(changeToPermissionText(permissionList))
			.append("。不授权上述权限，不影响APP其他功能使用。")
		return builder.toString()
	}
}
