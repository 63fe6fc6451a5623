/*
 * Lists score bands: each ItemsBean pairs a color string with int level and value fields; the
 * class neither sorts the items nor looks one up by score.
 */
package com.torbebex.client.entity.oral;

import java.util.List;

public class ScoreColorBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String color;
        private int level;
        private int value;

        public String getColor() {
            return color;
        }

        public int getLevel() {
            return level;
        }

        public int getValue() {
            return value;
        }
    }
}
