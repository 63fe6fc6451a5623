package com.torbebex.client.entity.aitalk;

/**
 * AI对话框实体类
 *
 */
public class AiTalkDialogData {


    //语法纠错
    public static final int TYPE_GRAMMAR = 0;
    //回答批改
    public static final int TYPE_ANSWER = 1;
    //跟读
    public static final int TYPE_GENDU = 2;
    //录音结果
    public static final int TYPE_RECORD_RESULT = 3;
    //假的数据后面的留白
    public static final int TYPE_BOTTOM_TEXT = 4;

}
