/*
 * Holds one blank's character span in the question text, with end exclusive, plus its standard
 * answer.
 */
package com.torbebex.client.widgets.fillbank;

/**
 * 记录空白填写位置信息
 */
public class AnswerRange {
    public int start;//开始位置
    public int end;//结束位置
    public String answer;//标准答案

    public AnswerRange(int start, int end){
        this.start=start;
        this.end=end;
    }
}
