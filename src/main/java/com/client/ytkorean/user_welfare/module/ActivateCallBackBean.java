/*
 * Response model for activation whose data payload is typed as a String.
 */
package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseDataT;

public class ActivateCallBackBean extends BaseDataT<String> {
}
