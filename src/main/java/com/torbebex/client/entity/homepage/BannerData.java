/*
 * Holds a list of BannerBean as data; getData returns null until filled.
 */
package com.torbebex.client.entity.homepage;

import java.util.List;

public class BannerData {
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }
}
