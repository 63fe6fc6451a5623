// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the text of a text message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
