/*
 * Wraps a reply whose data holds an energy value and an id. Both read 0, and data reads null, when
 * absent.
 */
package com.torbebex.client.entity.scores;

public class GetBack {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int energy;
        private int id;

        public int getEnergy() {
            return energy;
        }

        public int getId() {
            return id;
        }
    }
}
