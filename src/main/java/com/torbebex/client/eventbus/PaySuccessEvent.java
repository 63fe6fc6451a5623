package com.torbebex.client.eventbus;

//支付成功
public class PaySuccessEvent {
}
