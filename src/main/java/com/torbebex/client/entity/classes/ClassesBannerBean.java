/*
 * Binds BaseDataT's type parameter to a list of BannerBean entries.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.homepage.BannerBean;

import java.util.List;

public class ClassesBannerBean extends BaseDataT<List<BannerBean>> {
}
