// Stands for the BR class the data-binding compiler writes for the rvhelper SDK: ids of its layout variables (as its DataBinderMapperImpl lists them).
package com.rallavel.lib.rvhelper;

public class BR {
    public static final int _all = 0;
    public static final int item = 1;
    public static final int onLongClickListener = 2;
    public static final int itemClick = 3;
    public static final int itemLongClick = 4;
    public static final int position = 5;
    public static final int clickListener = 6;
}
