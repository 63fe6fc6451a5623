/*
 * Its BaseDataT payload is a list of DataBean rows, each holding a nameZh string and an int
 * phonecode.
 */
package com.torbebex.client.entity.me;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class CountryList extends BaseDataT<List<CountryList.DataBean>> {
    public static class DataBean {
        private String nameZh;
        /**
         * As an int, it cannot keep leading zeros.
         */
        private int phonecode;

        public String getNameZh() {
            return nameZh;
        }

        public int getPhonecode() {
            return phonecode;
        }
    }
}
