/*
 * Bundles the inputs for one post: extra text, two int wheel values, a date and the picked
 * ImageItem images. All of them are set once through the constructor and then only read.
 */
package com.torbebex.client.entity.social;

import com.lzy.imagepicker.bean.ImageItem;
import java.util.Date;
import java.util.List;

public class SavaPostExpData {
    private Date date;
    private String extraInput;
    private int wheel2;
    private int wheel3;
    private List<ImageItem> iData;

    public Date getDate() {
        return date;
    }

    public String getExtraInput() {
        return extraInput;
    }

    public int getWheel2() {
        return wheel2;
    }

    public int getWheel3() {
        return wheel3;
    }

    public SavaPostExpData(String extraInput, int wheel2, int wheel3, Date date, List<ImageItem> iData) {
        this.extraInput = extraInput;
        this.wheel2 = wheel2;
        this.wheel3 = wheel3;
        this.date = date;
        // The list and the Date are stored by reference, not copied, so later changes the caller
        // makes to either one show through the getters.
        this.iData = iData;
    }

    public List<ImageItem> getiData() {
        return iData;
    }
}
