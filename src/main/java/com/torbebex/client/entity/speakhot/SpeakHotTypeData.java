/*
 * Reply model whose BaseDataT payload is a list of DataBean entries, each with an id, a theme, a
 * gambit card and a result audio string. isSelection is the only field with a setter, so it is the
 * one value the app changes after parsing.
 */
package com.torbebex.client.entity.speakhot;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SpeakHotTypeData extends BaseDataT<List<SpeakHotTypeData.DataBean>> {
    public static class DataBean {
        private String gambitCard;
        private int id;
        private int isSelection;
        private String resultAudio;
        private String theme;

        public String getGambitCard() {
            return gambitCard;
        }

        public int getId() {
            return id;
        }

        public int getIsSelection() {
            return isSelection;
        }

        public void setIsSelection(int isSelection) {
            this.isSelection = isSelection;
        }

        public String getResultAudio() {
            return resultAudio;
        }

        public String getTheme() {
            return theme;
        }
    }
}
