/*
 * Declares a response type that fixes its generic base class's type parameter to String.
 */
package com.torbebex.client.entity.vip;

import com.client.ytkorean.library_base.module.BaseDataT;

public class PayALiEntity extends BaseDataT<String> {
}
