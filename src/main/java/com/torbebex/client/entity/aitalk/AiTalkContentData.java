package com.torbebex.client.entity.aitalk;

/**
 * AI对话框实体类
 *
 */
public class AiTalkContentData {


    //AI消息
    public static final int TYPE_AI = 0;
    //用户消息
    public static final int TYPE_USER = 1;
    //日期
    public static final int TYPE_TIME = 2;
    //模块
    public static final int TYPE_MODULE = 3;
    //开场白
    public static final int TYPE_GREET = 4;
    //错误提示
    public static final int TYPE_ERROR = 5;

}
