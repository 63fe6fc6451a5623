/*
 * Stops each OkHttp request before it is sent when CommonUtil finds no available network, and
 * throws RallaVelException with code -100 instead. The check reads its context from
 * ConfigurationUtil, so init must have run first.
 */
package com.torbebex.client.ui.frame.net;

import com.torbebex.client.ui.frame.util.CommonUtil;
import com.torbebex.client.ui.frame.util.ConfigurationUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 无网络时直接中断请求。
 */
final class NetworkCheckInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!CommonUtil.isNetworkAvailable(ConfigurationUtil.getContext())) {
            throw new RallaVelException(-100, "网络连接失败，请开启您的网络连接，并重试！");
        }

        return chain.proceed(chain.request());
    }
}
