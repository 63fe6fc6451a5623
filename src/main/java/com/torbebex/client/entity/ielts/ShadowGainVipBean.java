/*
 * Declares no members; its BaseDataT type argument is a single Integer.
 */
package com.torbebex.client.entity.ielts;

import com.client.ytkorean.library_base.module.BaseDataT;

public class ShadowGainVipBean extends BaseDataT<Integer> {
}
