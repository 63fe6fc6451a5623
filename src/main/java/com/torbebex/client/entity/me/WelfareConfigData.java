/*
 * Holds a DataBean with one welfarePic string; getData returns null until that field is filled.
 */
package com.torbebex.client.entity.me;

public class WelfareConfigData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String welfarePic;

        public String getWelfarePic() {
            return welfarePic;
        }
    }
}
