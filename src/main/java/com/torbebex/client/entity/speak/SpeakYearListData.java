/*
 * Types a BaseDataT response whose payload is a plain list of strings.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class SpeakYearListData extends BaseDataT<List<String>> {
}
