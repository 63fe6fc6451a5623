/*
 * Response wrapper whose data payload, per its BaseDataT type argument, is a single string.
 */
package com.client.ytkorean.netschool.module.livecourse;

import com.client.ytkorean.library_base.module.BaseDataT;

public class EditAvatarBean extends BaseDataT<String> {
}
