/*
 * Base OkGo callback that ties a request to a host activity or fragment held weakly, or to no host
 * at all. convertResponse turns the body into the subclass's type argument. It first checks the
 * server's code and msg fields and throws SqException for error replies. onError maps each failure
 * to a code and message and hands it to dealError. Before any result reaches onCallResponse,
 * onCallError or onAfter, judgeActStatus checks that the host still exists, so results for a
 * collected host are dropped silently.
 */
package com.torbebex.client.net;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.torbebex.client.entity.DataErrorMes;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class NetCallback<T> extends AbsCallback<T> {

    private static final String TAG = "NetCallback";
    private StringConvert convert;
    /**
     * Message of the SqException thrown when the JSON cannot be turned into T; setErrMes replaces
     * it for a single callback.
     */
    protected String mErrMes = "解释数据错误";
    /**
     * Weak references let a pending request outlive its host without keeping the host in memory;
     * only the reference matching the constructor used is set.
     */
    private WeakReference<MvpBaseActivity> mActivityWeakReference;
    private WeakReference<MvpBaseFragment> mFragmentWeakReference;
    private boolean isFra;
    /**
     * When true the callback has no host, and every result is delivered.
     */
    private boolean isNotActOrFra = false;
    private boolean isAct;


    public NetCallback(MvpBaseActivity activity) {
        super();
        isAct = true;
        mActivityWeakReference = new WeakReference<>(activity);
        convert = new StringConvert();
    }

    public NetCallback(MvpBaseFragment fragment) {
        super();
        isFra = true;
        mFragmentWeakReference = new WeakReference<>(fragment);
        convert = new StringConvert();
    }

    /**
     * The argument is not read; this constructor always makes a host-free callback.
     */
    public NetCallback(boolean isNotConvert) {
        super();
        isNotActOrFra = true;
        convert = new StringConvert();
    }

    public void setErrMes(String errMes) {
        this.mErrMes = errMes;
    }


    /**
     * 解析响应：String 类型直接返回字符串，否则先解析 code 和 msg 判断是否出错，再转换为目标类型
     *
     * @param response
     * @return
     * @throws SqException
     */
    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (judgeActStatus()) {
            // Works only when the runtime class directly extends NetCallback with a concrete class
            // argument, as in an anonymous new NetCallback<Foo>(activity){}; otherwise these casts
            // fail.
            Type genType = getClass().getGenericSuperclass();
            Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
            Class clazz = (Class) params[0];
            if (clazz == String.class) {
                return (T) convert.convertResponse(response);
            } else {
                // The body is read once as text, so the error check and the Gson conversion both
                // work on the same string.
                String json = convert.convertResponse(response);
                DataErrorMes dataErrorMes = parseResponseHandler(json);
                if (dataErrorMes == null) {
                    throw new SqException(-108, "解释数据错误");
                } else if (dataErrorMes.getCode() != -1 && dataErrorMes.getMsg() != null && (dataErrorMes.getCode() != 0 && !dataErrorMes.getMsg().equals("success"))) {
                    throw new SqException(dataErrorMes.getCode(), dataErrorMes.getMsg());
                } else if (dataErrorMes.getCode() == -1 && !TextUtils.isEmpty(dataErrorMes.getMsg())) {
                    throw new SqException(-1, dataErrorMes.getMsg());
                }
                try {
                    Object t = GsonUtil.getGson().fromJson(json, clazz);
                    return (T) t;
                } catch (Exception e) {
                    throw new SqException(-108, mErrMes);
                }
            }
        } else {
            // When the host is gone, the body is not parsed and null is returned.
            return null;
        }
    }


    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // A request that got no HTTP response arrives with code -1 and no message; it is given a
        // fixed connection-failure message.
        if (response.code() == -1 && response.message() == null) {
            dealError(response.code(), "网络连接失败，请稍后重试",
                    response.getRawCall(), (Exception) response.getException());
            LogUtil.d(TAG, "response:" + response.toString());
        } else if (response.getException() instanceof SqException) {
            SqException sqException = (SqException) response.getException();
            dealError(sqException.getErrorCode(), sqException.getErrorMessage(), response.getRawCall(), sqException);
        } else {
            dealError(response.code(), response.message(),
                    response.getRawCall(), (Exception) response.getException());
        }

    }


    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // Only the body is forwarded, and nothing happens once the host is gone.
        if (judgeActStatus()) {
            onCallResponse(response.body());
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Exceptions thrown by onAfter are caught and printed, so they do not reach OkGo.
        try {
            if (judgeActStatus()) {
                if (isAct) {
                    MvpBaseActivity activity = mActivityWeakReference.get();
                    if (activity != null) {
                        onAfter();
                    }
                } else if (isFra) {
                    MvpBaseFragment fragment = mFragmentWeakReference.get();
                    if (fragment != null) {
                        onAfter();
                    }
                } else {
                    onAfter();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理错误的方法
     */
    public void dealError(int code, String s, Call call, Exception e) {
        try {
            if (judgeActStatus()) {
                if (isAct) {
                    MvpBaseActivity activity = mActivityWeakReference.get();
                    if (activity != null) {
                        // The host's onReceiveValue sees the error first; returning true means the
                        // host handled it, and onCallError is skipped.
                        if (!activity.onReceiveValue(code, s)) {
                            // For activity hosts only, codes 404 and 502, in either sign, reach
                            // onCallError with a generic server-trouble message.
                            if (code == 404 || code == -404) {
                                s = "服务器开了个小差";
                            }
                            if (code == 502 || code == -502) {
                                s = "服务器开了个小差";
                            }
                            onCallError(code, s, call, e);
                            return;
                        }
                    }
                } else if (isFra) {
                    MvpBaseFragment fragment = mFragmentWeakReference.get();
                    if (fragment != null) {
                        if (!fragment.onReceiveValue(code, s)) {
                            onCallError(code, s, call, e);
                        }
                    }
                } else {
                    onCallError(code, s, call, e);
                }
            }
        } catch (Exception e1) {
            // Exceptions from the host handler or from onCallError end here and are only printed.
            e1.printStackTrace();
        }
    }

    protected abstract void onCallResponse(T t);


    protected abstract void onCallError(int code, String msg, Call call, Exception e);

    protected abstract void onAfter();

    //----检查宿主activity或者fragment是否仍然存在
    private boolean judgeActStatus() {
        // Activity or fragment callbacks return true only while their weak reference still yields
        // the host.
        if (isNotActOrFra) {
            return true;
        } else {
            if (isAct) {
                MvpBaseActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    return true;
                }
            } else {
                MvpBaseFragment fragment = mFragmentWeakReference.get();
                if (fragment != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * --------解析错误信息 code msg
     *
     * @param json 解析错误信息
     * @return 错误信息
     */
    public DataErrorMes parseResponseHandler(String json) {
        try {
            // Any parse failure yields null, which convertResponse turns into SqException -108.
            return GsonUtil.fromJson(json, DataErrorMes.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WeakReference<MvpBaseFragment> getFragmentWeakReference() {
        return mFragmentWeakReference;
    }

    public WeakReference<MvpBaseActivity> getActivityWeakReference() {
        return mActivityWeakReference;
    }

}
