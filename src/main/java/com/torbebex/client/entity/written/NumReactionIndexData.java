/*
 * An outer class and three nested static classes, none of which has fields or methods.
 */
package com.torbebex.client.entity.written;

public class NumReactionIndexData {
    public static class DataBean {
        public static class NumberOrYearsBean {
            public static class NumberGroupsBean {
            }
        }
    }
}
