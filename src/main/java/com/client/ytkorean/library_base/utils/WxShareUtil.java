package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * WeChat through its SDK (BaseApplication.wxApi): sharing a link or a picture to a chat (scene 1)
 * or to Moments (scene 2), opening the app's mini program, a one-time subscription, opening WeChat.
 */
public class WxShareUtil {
    /**
     * The original id ("gh_...") of the app's mini program and the subscription template id are
     * not in the source; the SDK refuses a request without them.
     */
    private static final String MINI_PROGRAM_ID = "";
    private static final String SUBSCRIBE_TEMPLATE_ID = "";
    private static final int THUMB_SIZE = 150;

    /**
     * The mini program page of the business-cooperation entry; empty opens its home page.
     */
    public static String companyLinkPath = "";

    /**
     * The web page of a shared practice score, followed by the score's id; the screens name it
     * three ways.
     */
    public static String shareUrl = Constants.ShareUrl.SPEAK_SHARE;
    public static String shareUrlPrefix = shareUrl;
    public static String baseShareUrl = shareUrl;

    private static int wxScene(int scene) {
        return scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    }

    /**
     * A thumbnail small enough for WeChat (under 32 KB).
     */
    private static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    private static void sendWebPage(String title, String content, String url, int scene, Bitmap thumb, String transaction) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        if (thumb != null) {
            message.thumbData = thumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TextUtils.isEmpty(transaction) ? "webpage" + System.currentTimeMillis() : transaction;
        req.message = message;
        req.scene = wxScene(scene);
        send(req);
    }

    /**
     * Hands the request to WeChat; without WeChat on the phone the SDK refuses it and the user is
     * told so.
     */
    private static void send(SendMessageToWX.Req req) {
        if (!BaseApplication.wxApi.sendReq(req)) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    ToastUtil.showToastShort(BaseApplication.getContext(), "您还未安装微信"));
        }
    }

    /**
     * Shares a web page to a chat with the app icon.
     */
    public static void shareUrl(Activity activity, String title, String content, String url) {
        shareUrl(activity, title, content, url, 1);
    }

    /**
     * Shares a web page to scene with the app icon.
     */
    public static void shareUrl(Activity activity, String title, String content, String url, int scene) {
        Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon);
        sendWebPage(title, content, url, scene, icon, "");
    }

    /**
     * Shares a web page to a chat with the drawable thumbRes as its picture.
     */
    public static void shareUrl(Activity activity, String title, String content, String url, int thumbRes, String transaction) {
        sendWebPage(title, content, url, 1, BitmapFactory.decodeResource(activity.getResources(), thumbRes), transaction);
    }

    /**
     * Shares a web page to a chat with the picture at imageUrl.
     */
    public static void shareUrl(String title, String content, String url, String imageUrl, String transaction) {
        shareUrlWithImage(title, content, url, 1, imageUrl, transaction);
    }

    /**
     * Shares a web page to scene with the picture at imageUrl.
     */
    public static void shareUrl(String title, String content, String url, int scene, String imageUrl) {
        shareUrlWithImage(title, content, url, scene, imageUrl, "");
    }

    /**
     * Loads the picture off the main thread; the page is shared without one if it cannot load.
     */
    private static void shareUrlWithImage(String title, String content, String url, int scene, String imageUrl, String transaction) {
        ThreadManager.executeOnNetWorkThread(() -> {
            Bitmap thumb = null;
            try {
                thumb = Glide.with(BaseApplication.getContext()).asBitmap().load(imageUrl)
                        .submit(THUMB_SIZE, THUMB_SIZE).get();
            } catch (Exception e) {
                LogUtil.e("WxShareUtil", "share picture not loaded: " + imageUrl);
            }
            sendWebPage(title, content, url, scene, thumb, transaction);
        });
    }

    public static void sharePicToWx(int scene, Bitmap bitmap) {
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.thumbData = thumbData(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = wxScene(scene);
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * Shares a picture of the activity's screen.
     */
    public static void sharePicToWx(Activity activity, int scene) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        sharePicToWx(scene, bitmap);
    }

    /**
     * Opens page path of the app's mini program.
     */
    public static void openMiniProgram(String path) {
        launchMiniProgram(MINI_PROGRAM_ID, path, null);
    }

    /**
     * Opens page path of the app's mini program; url and extendString go along as its extra data.
     */
    public static void openMiniProgram(String path, String url, String extendString) {
        launchMiniProgram(MINI_PROGRAM_ID, path, "url=" + url + "&extendString=" + extendString);
    }

    /**
     * Opens the home page of the mini program with the original id miniProgramId.
     */
    public static void openMiniProgramHome(String miniProgramId) {
        launchMiniProgram(miniProgramId, "", null);
    }

    private static void launchMiniProgram(String userName, String path, String extData) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        req.extData = extData;
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * Asks first in a dialog (title, tip and button text), then opens page path of the mini program.
     */
    public static void openDialogMiniProgram(Activity activity, String path, String title, String tip, String button) {
        new DialogCurrency.Builder(activity)
                .withTitleText(title)
                .withTipText(tip)
                .withOkText(button)
                .withSingleButton(true)
                .withOneBtClickListener(v -> openMiniProgram(path))
                .build()
                .show();
    }

    /**
     * A one-time subscription message; its scene is the id the caller put in HttpUrl.retryCount.
     */
    public static void oneSubscription() {
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = HttpUrl.retryCount;
        req.templateID = SUBSCRIBE_TEMPLATE_ID;
        BaseApplication.wxApi.sendReq(req);
    }

    public static void openWx(Context context) {
        BaseApplication.wxApi.openWXApp();
    }

    public static void goToWeCaht(Context context) {
        openWx(context);
    }

    public static boolean isWxInstalled(Activity activity) {
        return BaseApplication.wxApi.isWXAppInstalled();
    }

    public static boolean isWxAppInstalled(Activity activity) {
        return isWxInstalled(activity);
    }

    /**
     * WeChat is there and new enough to show a mini program card.
     */
    public static boolean canShareMiniProgram(Activity activity) {
        return isWxInstalled(activity) && BaseApplication.wxApi.getWXAppSupportAPI() >= Build.MINIPROGRAM_SUPPORTED_SDK_INT;
    }

    public static boolean supportsMiniProgram(Activity activity) {
        return canShareMiniProgram(activity);
    }

    public static boolean isMiniProgramSupported(Activity activity) {
        return canShareMiniProgram(activity);
    }

    public static boolean isMiniProgramAvailable(Activity activity) {
        return canShareMiniProgram(activity);
    }

    /**
     * Shares the score page url to scene (1 chat, 2 Moments) with the drawable thumbRes.
     */
    public static void shareWeb(Activity activity, String title, String description, String url, int scene, int thumbRes) {
        sendWebPage(title, description, url, scene, BitmapFactory.decodeResource(activity.getResources(), thumbRes), "");
    }

    public static void shareWebPage(Activity activity, String title, String description, String url, int scene, int thumbRes) {
        shareWeb(activity, title, description, url, scene, thumbRes);
    }

    public static void shareWebLink(Activity activity, String title, String description, String url, int scene, int thumbRes) {
        shareWeb(activity, title, description, url, scene, thumbRes);
    }

    /**
     * Shares practice score shareId of question type type to a chat as a card of the app's mini
     * program (older WeChat shows the score's web page).
     */
    public static void shareMiniProgram(Activity activity, int shareId, String type, String title, String description) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = shareUrl + shareId;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData(BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + shareId;
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        send(req);
    }

    public static void shareMiniProgram(Fragment fragment, int shareId, String type, String title, String description) {
        shareMiniProgram(fragment.requireActivity(), shareId, type, title, description);
    }

    public static void shareRecord(Activity activity, int shareId, String type, String title, String description) {
        shareMiniProgram(activity, shareId, type, title, description);
    }
}
