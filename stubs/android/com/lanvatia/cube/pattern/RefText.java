// Stand-in for the lanvatia speech-scoring SDK's RefText: the reference answers of an open-answer exam.
package com.lanvatia.cube.pattern;

import java.util.ArrayList;
import java.util.List;

public class RefText {
    private List<LmText> lmTextList = new ArrayList<>();

    public List<LmText> getLmTextList() {
        return lmTextList;
    }

    public void setLmTextList(List<LmText> lmTextList) {
        this.lmTextList = lmTextList;
    }
}
