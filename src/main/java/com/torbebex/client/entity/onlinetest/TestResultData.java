/*
 * Declares a response whose payload type is a boxed Integer, which can be null; unboxing a null to
 * int throws NullPointerException.
 */
package com.torbebex.client.entity.onlinetest;

import com.client.ytkorean.library_base.module.BaseDataT;

public class TestResultData extends BaseDataT<Integer> {
}
