/*
 * Reply model whose BaseDataT payload is a list of BannerBean entries, with no fields of its own.
 */
package com.torbebex.client.entity.word;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.homepage.BannerBean;
import java.util.List;

public class WordAdvData extends BaseDataT<List<BannerBean>> {
}
