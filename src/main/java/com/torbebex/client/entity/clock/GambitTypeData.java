/*
 * Provides BaseDataT with a Serializable list of gambit entries. Each entry has an activityType, a
 * gambit text, an id and an isSelection int.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.io.Serializable;
import java.util.List;

public class GambitTypeData extends BaseDataT<List<GambitTypeData.DataBean>> implements Serializable {
    public static class DataBean implements Serializable {
        private int activityType;
        private String gambit;
        private int id;
        private int isSelection;

        public int getActivityType() {
            return activityType;
        }

        public String getGambit() {
            return gambit;
        }

        public void setGambit(String gambit) {
            this.gambit = gambit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsSelection() {
            return isSelection;
        }

        /**
         * gambit, id and isSelection have setters, so entries can be built or edited in code;
         * activityType has none and stays 0 on an entry made with new.
         */
        public void setIsSelection(int isSelection) {
            this.isSelection = isSelection;
        }
    }
}
