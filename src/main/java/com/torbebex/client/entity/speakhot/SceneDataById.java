/*
 * Describes one scene under BaseDataT. It holds a theme, a gambitCard string, a GambitTypeBean
 * with only a name, and experienceFrameMaps typed as ScenePracticeListData.DataBean.
 */
package com.torbebex.client.entity.speakhot;

import com.client.ytkorean.library_base.module.BaseDataT;

public class SceneDataById extends BaseDataT<SceneDataById.DataBean> {
    public static class DataBean {
        private ScenePracticeListData.DataBean experienceFrameMaps;
        private String gambitCard;
        /**
         * gambitType is an object, so getGambitType().getName() throws NullPointerException when
         * gambitType is null.
         */
        private GambitTypeBean gambitType;
        private String theme;

        public ScenePracticeListData.DataBean getExperienceFrameMaps() {
            return experienceFrameMaps;
        }

        public String getGambitCard() {
            return gambitCard;
        }

        public GambitTypeBean getGambitType() {
            return gambitType;
        }

        public String getTheme() {
            return theme;
        }

        public static class GambitTypeBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
