/*
 * Drives the login screen's sign-in paths: phone plus SMS code, an app id with a second id, a user
 * name and password check, a challenge, validate and seccode check, and phone binding with an area
 * id. It also loads the country list, user detail, two configs and a web token. Every request
 * subscribes public final handlers that treat a reply as good only when its message equals
 * "success" and otherwise report the reply message, mostly through view.onError. Sending an SMS
 * code takes two stages: the body is signed on an I/O thread, and the send request is made only
 * after signing completes.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.utils.SignUtils;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.CountryList;
import com.torbebex.client.entity.netbody.BindByPhoneBody;
import com.torbebex.client.entity.netbody.GetVerifyCodeBody;
import com.torbebex.client.entity.netbody.LoginByPhoneBody;
import com.torbebex.client.entity.user.BindUserData;
import com.torbebex.client.entity.user.LoginData;
import com.torbebex.client.entity.user.OneLoginData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.LoginContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    /**
     * Handles the reply of loginByPassword; unlike the other handlers, a failure passes both the
     * message and the reply code, through showMessageWithCode.
     */
    public final void handlePhoneLogin(LoginData data) {
        if ("success".equals(data.getMsg())) {
            view.onLoginResult(data);
        } else {
            view.showMessageWithCode(data.getMsg(), data.getCode());
        }
    }

    /**
     * Stream errors go to onError and not the with-code path, because a throwable carries no reply
     * code.
     */
    public final void handlePhoneLoginError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * A failed result, by message or by stream error, always shows the same fixed code 4 and fixed
     * text, and the server's own message is dropped.
     */
    public final void handleOneLoginResult(OneLoginData data) {
        if ("success".equals(data.getMsg())) {
            view.onOneLoginSuccess(data);
        } else {
            view.showErrorCode(4, "手机号码校验失败");
        }
    }

    public final void handleOneLoginResultError(Throwable throwable) {
        view.showErrorCode(4, "手机号码校验失败");
    }

    /**
     * Behaves the same as handleOneLoginResult; it serves loginByAccount, while that one serves
     * loginByOneKey.
     */
    public final void handleOneLoginCheck(OneLoginData data) {
        if ("success".equals(data.getMsg())) {
            view.onOneLoginSuccess(data);
        } else {
            view.showErrorCode(4, "手机号码校验失败");
        }
    }

    public final void handleOneLoginCheckError(Throwable throwable) {
        view.showErrorCode(4, "手机号码校验失败");
    }

    public final void handleLoginWebToken(InterWebToken data) {
        if ("success".equals(data.getMsg())) {
            view.onTokenLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleLoginWebTokenError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }


    @Override
    public void loginByPhone(String phone, String verifyCode) {
        // LoginByPhoneBody takes the code first and the phone second, the reverse of this method's
        // parameters; the phone is also captured so handleLoginResult can pass it on.
        addDisposable(MeApiFactory.loginByPhone(new LoginByPhoneBody(verifyCode, phone))
                .subscribe(loginData -> handleLoginResult(phone, loginData), throwable -> handleLoginResultError(throwable)));

    }

    @Override
    public void loginByPassword(String appId, String wxId) {
        // Only this login path shows a loading state before its request.
        view.showLoading();
        // The two ids are sent as given, and the reply goes through handlePhoneLogin, so a failure
        // reports its code as well.
        addDisposable(MeApiFactory.loginByWeixin(appId, wxId)
                .subscribe(loginData -> handlePhoneLogin(loginData), throwable -> handlePhoneLoginError(throwable)));
    }

    @Override
    public void loginByAccount(String userName, String password) {
        // The user name and password are sent to loginOneClick, and handleOneLoginCheck reports
        // any failure as the fixed phone check failure.
        addDisposable(MeApiFactory.loginOneClick(userName, password)
        .subscribe(oneLogin -> handleOneLoginCheck(oneLogin), throwable -> handleOneLoginCheckError(throwable)));
    }

    @Override
    public void loginByOneKey(String challenge, String validate, String seccode) {
        addDisposable(MeApiFactory.loginGeetest(challenge, validate, seccode)
                .subscribe(oneLoginData -> handleOneLoginResult(oneLoginData), throwable -> handleOneLoginResultError(throwable)));
    }

    @Override
    public void requestWebToken() {
        addDisposable(MeApiFactory.getZoomToken()
        .subscribe(data -> handleLoginWebToken(data), throwable -> handleLoginWebTokenError(throwable)));
    }

    @Override
    public void bindPhone(String phone, int areaId, String verifyCode) {
        // BindByPhoneBody takes area id, phone and code in that order; the phone is also kept for
        // onBindSuccess.
        addDisposable(MeApiFactory.validatePhoneBinding(new BindByPhoneBody(areaId, phone, verifyCode))
        .subscribe(data -> handleBindPhone(phone, data), throwable -> handleBindPhoneError(throwable)));
    }

    @Override
    public void loadCountryList() {
        addDisposable(MeApiFactory.getCountryList()
        .subscribe(data -> handleCountryList(data), throwable -> handleCountryListError(throwable)));
    }

    /**
     * Sends the body as it is; sendVerifyCode calls this only after the sign has been set, and
     * nothing here checks that a sign is present.
     */
    public final void requestVerifyCode(GetVerifyCodeBody getVerifyCodeBody) {
        addDisposable(MeApiFactory.sendSmsCode(getVerifyCodeBody)
        .subscribe(data -> handleVerifyCode(data), throwable -> handleVerifyCodeError(throwable)));
    }

    @Override
    public void loadLoginConfig() {
        // The three requests start at once and finish independently, so onUserDetailLoaded,
        // onWxConfigLoaded and onAppConfigLoaded may arrive in any order, and one failing does not
        // stop the others.
        addDisposable(MeApiFactory.getUserDetail()
        .subscribe(data -> handleLoginUserDetail(data), throwable -> handleLoginUserDetailError(throwable)));
        addDisposable(MeApiFactory.getWxConfig()
        .subscribe(data -> handleLoginWxConfig(data), throwable -> handleLoginWxConfigError(throwable)));
        addDisposable(MeApiFactory.getAppConfig()
        .subscribe(data -> handleLoginAppConfig(data), throwable -> handleLoginAppConfigError(throwable)));
    }

    @Override
    public void sendVerifyCode(String phone, int code) {
        // The body is built before signing so the sign can be computed from its phone and stored
        // back into it.
        GetVerifyCodeBody verifyCodeBody = new GetVerifyCodeBody(phone, code);
        // Sign the request off the main thread, then send it once signing completes
        Observable observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Signing uses only the phone number; the int passed as code does not enter the
                // sign.
                verifyCodeBody.setSign(SignUtils.getRequestSign(verifyCodeBody.getPhone()));
                // No item is emitted; completion alone signals that the body is signed, which is
                // why onNext is empty.
                emitter.onComplete();
            }
        });
        Observer observer = new Observer<String>(){
            @Override
            public void onNext(String s) {
            }

            // If signing throws, this empty handler swallows the error, no SMS request is sent and
            // nothing is shown to the view.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Runs on the main thread because of observeOn, and starts the actual network
                // request.
                requestVerifyCode(verifyCodeBody);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        };
        // subscribeOn puts the signing on an I/O thread, and observeOn moves completion back to
        // the main thread before the request starts.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public final void handleBindPhone(String phone, BindUserData data) {
        if ("success".equals(data.getMsg())) {
            view.onBindSuccess(data, phone);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleBindPhoneError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleCountryListError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleCountryList(CountryList data) {
        if ("success".equals(data.getMsg())) {
            view.onCountryListLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    /**
     * A successful send reports through view.onLoginFinished.
     */
    public final void handleVerifyCode(BaseData data) {
        if ("success".equals(data.getMsg())) {
            view.onLoginFinished();
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleVerifyCodeError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleLoginUserDetail(UserDetailData data) {
        if ("success".equals(data.getMsg())) {
            view.onUserDetailLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleLoginUserDetailError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleLoginWxConfig(WxConfig data) {
        if ("success".equals(data.getMsg())) {
            view.onWxConfigLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleLoginWxConfigError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleLoginAppConfig(AppConfig data) {
        if ("success".equals(data.getMsg())) {
            view.onAppConfigLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleLoginAppConfigError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * Serves loginByPhone; on success, the phone used to log in is passed along with the reply.
     */
    public final void handleLoginResult(String phone, LoginData data) {
        if ("success".equals(data.getMsg())) {
            view.onLoginSuccess(data, phone);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleLoginResultError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
