/*
 * Lists practice sections. Unlike the other wrappers, BaseDataT's type argument here is a List of
 * DataBean, so the payload is a list of entries rather than one object. Each entry has an id, cam,
 * test and section numbers, a title, a type name and original text. It also keeps collection, new,
 * over and read flags.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class HearPracticeData extends BaseDataT<List<HearPracticeData.DataBean>> {
    public static class DataBean {
        private int camNum;
        private boolean collection;
        private int id;
        /**
         * The field isNew is read through isNew(). It defaults to false when absent.
         */
        private boolean isNew;
        private String original;
        private boolean over;
        private boolean read;
        private int sectionNum;
        private String sectionTitle;
        private int testNum;
        private String typeName;

        public int getCamNum() {
            return camNum;
        }

        public boolean isCollection() {
            return collection;
        }

        /**
         * Lets a caller flip the collection flag locally after parsing.
         */
        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        public int getId() {
            return id;
        }

        public boolean isNew() {
            return isNew;
        }

        public String getOriginal() {
            return original;
        }

        public boolean isOver() {
            return over;
        }

        /**
         * read has a setter but no getter in this class, so the flag can be written here but not
         * read back through it.
         */
        public void setRead(boolean read) {
            this.read = read;
        }

        public int getSectionNum() {
            return sectionNum;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        public int getTestNum() {
            return testNum;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
