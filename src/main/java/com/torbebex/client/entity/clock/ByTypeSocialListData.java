/*
 * Carries one gambit as the BaseDataT payload: its background URL, gambit text, intro, page view
 * count, dynamic count, an initiator with image and name, and a list of posts. The payload type is
 * a single DataBean, not a list, so each instance holds one gambit with its posts nested inside
 * it.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ByTypeSocialListData extends BaseDataT<ByTypeSocialListData.DataBean> {
    public static class DataBean {
        private String backgroundUrl;
        /**
         * Reuses UserClockData.DataBean, so each entry here has the same fields and the same
         * getItemType rule as the entries of that class.
         */
        private List<UserClockData.DataBean> clockDynamicDomains;
        /**
         * Nothing here ties dynamicCount to the size of clockDynamicDomains; the two are read
         * separately and may differ.
         */
        private int dynamicCount;
        private String gambit;
        private InitiatorBean initiator;
        private String intro;
        private int pageView;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public List<UserClockData.DataBean> getClockDynamicDomains() {
            return clockDynamicDomains;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public String getGambit() {
            return gambit;
        }

        public InitiatorBean getInitiator() {
            return initiator;
        }

        public String getIntro() {
            return intro;
        }

        public int getPageView() {
            return pageView;
        }

        public static class InitiatorBean {
            private String image;
            private String name;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }
    }
}
