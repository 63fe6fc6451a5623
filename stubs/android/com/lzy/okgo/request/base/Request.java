// Stand-in for OkGo 3.x request.base.Request: url, tag, parameters and headers of one call; execute runs it on OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** Builds the OkHttp request with the method and body of this kind of request. */
    protected abstract okhttp3.Request.Builder generateRequest();

    private okhttp3.Request buildRequest() {
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> entry : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.tag(tag).build();
    }

    /**
     * Runs the request asynchronously. The body is converted on the network thread; onSuccess or
     * onError, then onFinish, run on the main thread. A cancelled call gets no callback.
     */
    public void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        } catch (final IllegalArgumentException e) {
            // A malformed URL fails like a request that got no response.
            OkGo.getInstance().getDelivery().post(() -> {
                callback.onError(com.lzy.okgo.model.Response.error(e, null, null));
                callback.onFinish();
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, com.lzy.okgo.model.Response.error(e, call, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(callback, com.lzy.okgo.model.Response.error(
                            new IOException("network error, code " + code), call, response), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, com.lzy.okgo.model.Response.success(body, call, response), true);
                } catch (Throwable t) {
                    response.close();
                    deliver(callback, com.lzy.okgo.model.Response.error(t, call, response), false);
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final com.lzy.okgo.model.Response<T> response,
                         final boolean success) {
        // Posted under the tag, so that cancelTag also drops a reply that came but is not handed on yet
        OkGo.getInstance().getDelivery().postAtTime(() -> {
            if (response.getRawCall() != null && response.getRawCall().isCanceled()) {
                return;
            }
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        }, tag, android.os.SystemClock.uptimeMillis());
    }
}
