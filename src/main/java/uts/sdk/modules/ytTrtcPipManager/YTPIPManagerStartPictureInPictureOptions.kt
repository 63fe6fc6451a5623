/*
 * Options naming the user and picture type for starting or updating picture-in-picture.
 */
package uts.sdk.modules.ytTrtcPipManager

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class YTPIPManagerStartPictureInPictureOptions(
    @JsonNotNull
    //用户id
    open var userId: String,
    @JsonNotNull
    //画面类型
    open var type: Number
) : UTSObject()
