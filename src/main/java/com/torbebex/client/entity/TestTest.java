/*
 * Groups ArtcleData.OriginalListBean items in two levels: a list of Duanluo, each Duanluo wrapping
 * one list of those items.
 */
package com.torbebex.client.entity;

import com.torbebex.client.entity.ielts.ArtcleData;

import java.io.Serializable;
import java.util.List;

public class TestTest implements Serializable {

    private List<Duanluo> duanluos;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getDuanluos.
     */
    public TestTest(List<Duanluo> duanluos) {
        this.duanluos = duanluos;
    }

    public List<Duanluo> getDuanluos() {
        return duanluos;
    }

    public void setDuanluos(List<Duanluo> duanluos) {
        this.duanluos = duanluos;
    }

    public static class Duanluo{
        private List<ArtcleData.OriginalListBean> originalListBeans;

        /**
         * Also stores the given list by reference.
         */
        public Duanluo(List<ArtcleData.OriginalListBean> originalListBeans) {
            this.originalListBeans = originalListBeans;
        }

        public List<ArtcleData.OriginalListBean> getOriginalListBeans() {
            return originalListBeans;
        }

        public void setOriginalListBeans(List<ArtcleData.OriginalListBean> originalListBeans) {
            this.originalListBeans = originalListBeans;
        }
    }

}
