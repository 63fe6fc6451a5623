/*
 * Reply model whose BaseDataT payload is a bare list of Integer values.
 */
package com.torbebex.client.entity.word;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class WordIdListDataNew extends BaseDataT<List<Integer>> {
}
