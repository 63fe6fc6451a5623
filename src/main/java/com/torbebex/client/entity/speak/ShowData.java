/*
 * Pairs an int no with a show flag. The flag's accessors follow the boolean bean form, isShow and
 * setShow.
 */
package com.torbebex.client.entity.speak;

public class ShowData {
    private int no;
    private boolean isShow;

    public ShowData(int no, boolean isShow) {
        this.no = no;
        this.isShow = isShow;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
