/*
 * Runs the main screen's network requests. Each request method subscribes to an API factory call,
 * registers the subscription with addDisposable and sends the result to a matching handler.
 * Handlers act only when the response message is "success". Some pass data to the view; others
 * write shared preferences, static fields or EventBus events. Most error handlers do nothing,
 * while collect, like and lookup failures reach view.onError. activateWebApp is gated by a stored
 * flag, and handleSingleWindow caches a pop-up ad and downloads its image.
 */
package com.torbebex.client.ui.main.presenter;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.event.UpdatePLEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.entity.GetSingleWindowBean;
import com.torbebex.client.entity.classes.CourseInfoBean;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.HomeLabelShow;
import com.torbebex.client.entity.homepage.HomeMenuBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.listening.UserGradeBean;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.entity.netbody.WebAppActivateBody;
import com.torbebex.client.entity.netbody.WxTemplateBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.social.SocialCountData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.eventbus.UpdateLabelViewEvent;
import com.torbebex.client.ui.course.CourseApiFactory;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.main.MainApiFactory;
import com.torbebex.client.ui.main.contract.MainContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Handlers that call view are instance methods; the static handlers only write preferences, static
 * fields or EventBus events, or do nothing.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    public final String TAG = MainPresenter.class.getSimpleName();

    public MainPresenter(MainContract.View view) {
        super(view);
    }

    public void loadHomeMenu() {
        addDisposable(MainApiFactory.getHomeMenu()
                .subscribe(homeMenuData -> onHomeMenuResult(homeMenuData), throwable -> onHomeMenuError(throwable)));
    }

    public final void onHomeMenuResult(HomeMenuBean homeMenuData) {
        // Any other message is dropped, so the view hears nothing of a failed menu request.
        if ("success".equals(homeMenuData.getMsg())) {
            view.showHomeMenu(homeMenuData);
        }
    }

    public static void onHomeMenuError(Throwable throwable) {

    }


    public void updateActionType(ActionTypeBody actionTypeBody) {
        addDisposable(MainApiFactory.saveRefluxTime(actionTypeBody)
                .subscribe(baseData -> handleActionType(baseData), throwable -> onActionTypeError(throwable)));
    }

    /**
     * On success stores 1 under "actionType"; a failed or errored request leaves the stored value
     * unchanged.
     */
    public static void handleActionType(BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            SharedPreferenceUtil.getInstance().put("actionType", 1);
        }
    }

    public static void onActionTypeError(Throwable throwable) {
    }

    public void saveUserOperation(SaveUserOperationEvent event) {
        // Both outcomes are ignored, so the operation is sent without any follow-up.
        addDisposable(MainApiFactory.saveUserOperation(event)
                .subscribe(baseData -> handleSaveOperationResult(baseData), throwable -> onSaveOperationError(throwable)));
    }

    public static void handleSaveOperationResult(BaseData baseData) {
    }

    public static void onSaveOperationError(Throwable throwable) {
    }

    public void usePlCount(int messageType) {
        LogUtil.d(TAG, "usePl");
        addDisposable(MainApiFactory.updateNonMemberEnergy(messageType)
                .subscribe(vipResultBean -> handlePlUsage(messageType, vipResultBean), throwable -> onPlUsageError(throwable)));
    }

    /**
     * Keeps HttpUrl.vipEnergyMap, keyed by messageType, in step with the server. A success with
     * data stores the returned energy and posts UpdatePLEvent. A success with null data changes
     * nothing and posts nothing. Any other message posts UpdatePLEvent, and one specific message
     * also zeroes the count; e.g. messageType 3 with that message sets entry 3 to 0.
     */
    public static void handlePlUsage(int messageType, VipResultBean vipResultBean) {
        if ("success".equals(vipResultBean.getMsg())) {
            if (vipResultBean.getData() != null) {
                HttpUrl.vipEnergyMap.put(messageType, vipResultBean.getData().getEnergy());
                EventBus.getDefault().post(new UpdatePLEvent());
            }
        } else {
            // Only this exact message zeroes the cached count; other failure messages keep the old
            // count but still post the event below.
            if ("\u5269\u4f59\u6b21\u6570\u4e0d\u591f".equals(vipResultBean.getMsg())) {
                HttpUrl.vipEnergyMap.put(messageType, 0);
            }
            EventBus.getDefault().post(new UpdatePLEvent());
        }
    }

    public static void onPlUsageError(Throwable throwable) {
        // A network error still posts UpdatePLEvent, so listeners get an event even though the map
        // was not changed.
        EventBus.getDefault().post(new UpdatePLEvent());
    }

    public void sendWxTemplate(WxTemplateBody sendBody) {
        addDisposable(MainApiFactory.sendWxTemplate(sendBody)
                .subscribe(baseData -> onWxTemplateResult(baseData), throwable -> onWxTemplateError(throwable)));
    }

    /**
     * 微信模版推送结果
     */
    public final void onWxTemplateResult(BaseData baseData) {
        // A failed push is not reported to the view.
        if ("success".equals(baseData.getMsg())) {
            view.showWxTemplateResult(baseData);
        }
    }

    public static void onWxTemplateError(Throwable throwable) {
    }


    public void activateWebApp(WebAppActivateBody webAppActivateBody) {
        // Returns at once while the flag is stored as true, so the request goes out only while the
        // flag is absent or false.
        if ((boolean) SharedPreferenceUtil.getInstance().getNotClear("saveH5ByUUID", false)) {
            return;
        }
        // The flag is set before the request rather than on success, so a failed or errored
        // request is not sent again on later calls.
        SharedPreferenceUtil.getInstance().putNotClear("saveH5ByUUID", true);
        addDisposable(MainApiFactory.activateWebApp(webAppActivateBody)
                .subscribe(baseData -> onActivateResult(baseData), throwable -> onActivateError(throwable)));
    }

    public final void onActivateResult(BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            view.showActivateResult(baseData);
        }
    }

    private static void onActivateError(Throwable throwable) {
    }

    /**
     * 添加生词
     *
     * @param wordPhonetic
     */
    public void collectWord(WordPhonetic wordPhonetic) {
        LogUtil.d(TAG, "collectWord");
        // The body takes a list, but only this one word is put in it.
        List<String> strings = new ArrayList<>();
        strings.add(wordPhonetic.getData().getWord());
        CollectWordBody collectWordBody;
        // Flips the current state: isCollection 1 sends 0, and any other value sends 1.
        if (wordPhonetic.getData().getIsCollection() == 1) {
            collectWordBody = new CollectWordBody(0, strings);
        } else {
            collectWordBody = new CollectWordBody(1, strings);
        }
        // The captured wordPhonetic goes to the view on success as it was; its isCollection value
        // is not changed here.
        addDisposable(MainApiFactory.collectWord(collectWordBody).subscribe(baseData -> onCollectWordResult(wordPhonetic, baseData), throwable -> onCollectWordError(throwable)));
    }

    public final void onCollectWordResult(WordPhonetic wordPhonetic, BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            view.showWordCollected(wordPhonetic);
        } else {
            // Server-side failures surface with the server's message, unlike most handlers here.
            view.onError(baseData.getMsg());
        }
    }

    public final void onCollectWordError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
    /**
     * 点赞录音
     *
     * @param recordId
     */
    public void likeRecord(int recordId) {
        addDisposable(ExperienceApiFactory.getRecordLike(recordId)
                .subscribe(recordLikeData -> onLikeResult(recordLikeData), throwable -> onLikeError(throwable)));
    }

    public final void onLikeResult(RecordLikeData recordLikeData) {
        // A successful like produces no view callback; only failures reach the view.
        if (!"success".equals(recordLikeData.getMsg())) {
            view.onError(recordLikeData.getMsg());
        }
    }

    public final void onLikeError(Throwable throwable) {
        view.onError(throwable.getMessage());

    }

    /**
     * 字典查找
     *
     * @param word
     */
    public void lookupWord(String word) {
        LogUtil.d(TAG, "getByWord");
        // Trimming first means an empty or whitespace-only word returns before any request.
        String trim = word.trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        // Input containing Chinese characters is not looked up at all.
        if (StringUtils.containsChinese(trim)) {
            return;
        }
        LogUtil.d(TAG, "word1" + trim);
        // The filtered text, not the trimmed input, is both sent and later written into the
        // result.
        String wordStr = StringUtils.StringFilter(trim);
        LogUtil.d(TAG, "word2" + wordStr);
        addDisposable(MainApiFactory.getWordPhonetic(wordStr)
                .subscribe(wordPhonetic -> onWordLookupResult(wordStr, wordPhonetic), throwable -> onWordLookupError(throwable)));
    }

    public final void onWordLookupResult(String wordStr, WordPhonetic wordPhonetic) {
        if ("success".equals(wordPhonetic.getMsg())) {
            if (wordPhonetic.getData() != null) {
                // The response's word field is replaced with the text that was queried. A success
                // with null data skips this but still reaches the view.
                wordPhonetic.getData().setWord(wordStr);
            }
            view.showWordLookup(wordPhonetic);
        } else {
            view.onError(wordPhonetic.getMsg());
        }
    }

    public final void onWordLookupError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public void loadHomeLabels() {
        addDisposable(MainApiFactory.getHomeLabel()
                .subscribe(homeLabelShow -> MainPresenter.handleHomeLabels(homeLabelShow), throwable -> onHomeLabelError(throwable)));
    }

    public static void handleHomeLabels(HomeLabelShow homeLabelShow) {
        // Only a non-empty label list is posted; an empty or missing list posts nothing.
        if ("success".equals(homeLabelShow.getMsg())
                && homeLabelShow.getData() != null && homeLabelShow.getData().size() > 0) {
            EventBus.getDefault().post(new UpdateLabelViewEvent(homeLabelShow.getData()));
        }
    }

    public static void onHomeLabelError(Throwable throwable) {
    }

    public void loadCourseInfo(int courseId) {
        addDisposable(CourseApiFactory.getMicroCourseDetailSimple(courseId)
                .subscribe(courseInfoBean -> onCourseInfoResult(courseInfoBean), throwable -> onCourseInfoError(throwable)));
    }

    public final void onCourseInfoResult(CourseInfoBean courseInfoBean) {
        // Non-success responses and request errors are both silent for course info.
        if ("success".equals(courseInfoBean.getMsg())) {
            view.showCourseInfo(courseInfoBean);
        }
    }

    public static void onCourseInfoError(Throwable throwable) {
    }

    /**
     * isReserve is not sent to the server; it is only carried through to showSocialCount.
     */
    public void loadSocialCount(boolean isReserve, long userId) {
        addDisposable(MainApiFactory.getSocialCount(userId)
                .subscribe(socialCountData -> onSocialCountResult(isReserve, socialCountData), throwable -> onSocialCountError(throwable)));
    }

    public final void onSocialCountResult(boolean isReserve, SocialCountData socialCountData) {
        if ("success".equals(socialCountData.getMsg())) {
            view.showSocialCount(isReserve, socialCountData);
        }
    }

    public static void onSocialCountError(Throwable throwable) {
    }

    public void loadSingleWindow() {
        addDisposable(MainApiFactory.getSingleWindow()
                .subscribe(getSingleWindowBean -> handleSingleWindow(getSingleWindowBean), throwable -> onSingleWindowError(throwable)));
    }

    /**
     * A null response, null data or empty image path stores "" under "Init_Ad_Data". Otherwise the
     * response JSON is stored at once with the remote image path. It is stored again with the
     * local path once the download finishes, so until then the entry holds the remote path.
     */
    public final void handleSingleWindow(GetSingleWindowBean getSingleWindowBean) {
        if (getSingleWindowBean == null
                || getSingleWindowBean.getData() == null
                || TextUtils.isEmpty(getSingleWindowBean.getData().getImagePath())) {
            SharedPreferenceUtil.getInstance().put("Init_Ad_Data", "");
        } else {
            String imageName = "Init_Ad";
            SharedPreferenceUtil.getInstance().put("Init_Ad_Data", GsonUtil.toJson(getSingleWindowBean));
            String imagePath = getSingleWindowBean.getData().getImagePath();
            // Keeps everything from the path's last dot as the extension, e.g. ".../banner.png"
            // gives "Init_Ad.png"; a path without a dot gives plain "Init_Ad".
            if (imagePath.lastIndexOf(".") != -1) {
                imageName += imagePath.substring(imagePath.lastIndexOf("."));
            }
            // The file name depends only on the extension, so every ad with the same extension is
            // written to the same path.
            String filePath = Constants.getDownloadDir() + imageName;
            DownloadUtil.download(getSingleWindowBean.getData().getImagePath(), filePath, new DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int currentLength) {

                }

                @Override
                public void onFinish(String localPath) {
                    // Mutates the captured bean so that the JSON stored next refers to the
                    // downloaded file instead of the remote path.
                    getSingleWindowBean.getData().setImagePath(localPath);
                    SharedPreferenceUtil.getInstance().put("Init_Ad_Data", GsonUtil.toJson(getSingleWindowBean));
                }

                @Override
                public void onFail(String errorInfo) {

                }
            });
        }
    }

    public static void onSingleWindowError(Throwable throwable) {
        // A request error clears the cached ad the same way an empty response does.
        SharedPreferenceUtil.getInstance().put("Init_Ad_Data", "");
    }

    public void loadUserGrade() {
        addDisposable(DetailListenApiFactory.getUserGradeInfo()
                .subscribe(userGradeBean -> handleUserGrade(userGradeBean), throwable -> onUserGradeError(throwable)));
    }

    public static void handleUserGrade(UserGradeBean userGradeBean) {
        if ("success".equals(userGradeBean.getMsg())) {
            // The grade is kept in the static Constants.User.grade; failures leave the previous
            // grade in place.
            Constants.User.grade = userGradeBean.getData().getGrade();
        }
    }

    public static void onUserGradeError(Throwable throwable) {
    }

    public void loadPopup(int actionType) {
        addDisposable(MainApiFactory.getPopWindow(actionType)
                .subscribe(popwinowBean -> onPopupResult(popwinowBean), throwable -> onPopupError(throwable)));
    }

    public final void onPopupResult(PopwinowBean popwinowBean) {
        // Only a success reaches the view; failures and errors are silent.
        if ("success".equals(popwinowBean.getMsg())) {
            view.showPopup(popwinowBean);
        }
    }

    public static void onPopupError(Throwable throwable) {
    }

    public void loadFirstPopup(int actionType) {
        // actionType is captured so that the view receives the same value that was requested
        // alongside the response.
        addDisposable(MainApiFactory.getFirstPopWindow(actionType)
                .subscribe(popwinowBean -> onFirstPopupResult(actionType, popwinowBean), throwable -> onFirstPopupError(throwable)));
    }

    public final void onFirstPopupResult(int actionType, FirstPopwinowBean popwinowBean) {
        if ("success".equals(popwinowBean.getMsg())) {
            view.showFirstPopup(actionType, popwinowBean);
        }
    }

    public static void onFirstPopupError(Throwable throwable) {
    }
}
