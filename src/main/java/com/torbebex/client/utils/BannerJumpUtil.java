/*
 * Turns a tapped banner into navigation. dealBannerData records the tap as a
 * SaveUserOperationEvent and then routes on dynamicData. Web links open in PlayVideoWebActivity or
 * an external viewer, custom-scheme links go out as ACTION_VIEW intents, and an empty value opens
 * the banner's mini-program path. dealJump parses an action and a JSON data parameter from a path
 * and starts the matching detail screen.
 */
package com.torbebex.client.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.homepage.JumpExperienceData;
import com.torbebex.client.entity.homepage.JumpPracticeData;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class BannerJumpUtil {

    private static String TAG="BannerJumpUtil";
    public static void dealBannerData(BannerBean bannerData, MvpBaseActivity activity) {
        if(ValidateUtil.isValid(bannerData)){
            // The event is posted before any routing, so it is sent even when the user is sent to
            // the login screen instead.
            EventBus.getDefault().post(new SaveUserOperationEvent("banner",bannerData.getExtendString()));
            String dynamicData = bannerData.getDynamicData();
            if(!TextUtils.isEmpty(dynamicData)){
                if(dynamicData.startsWith("http:")||dynamicData.startsWith("https:")){
                    // adType 0 keeps web links inside the app; any other value hands the URL to
                    // whichever app handles ACTION_VIEW.
                    if(bannerData.getAdType()==0){
                        // Prize banners need a logged-in user. The uid is appended as a query
                        // parameter, along with a fixed type parameter when the URL has none,
                        // joined with ? or & depending on whether a query already exists.
                        if(bannerData.getPrizeOpen()==1){
                          if(AppContext.isLoggedIn){
                              if(!dynamicData.contains("type=")){
                                  dynamicData+=(dynamicData.contains("?")?"&":"?")+"type=alpacaielts&uid="+Constants.User.uid;
                              }else{
                                  dynamicData+="&uid="+Constants.User.uid;
                              }
                          }else{
                              //没有登录进入授权登录界面
                              OneLoginActivity.startFromActivity(activity,true);
                              return;
                          }
                        }
                      Bundle bundle=new Bundle();
                      bundle.putString("url",dynamicData);
                      bundle.putString("title",bannerData.getTitle());
                      if(!TextUtils.isEmpty(bannerData.getMiniprogramPath())) bundle.putString("miniprogramPath","" + bannerData.getMiniprogramPath());
                      if(!TextUtils.isEmpty(bannerData.getExtendString())){
                          bundle.putString("extendString",bannerData.getExtendString());
                      }
                      // A non-empty button text adds the wx code, the button content and htmlId
                      // for the web screen's button.
                      if(bannerData.getBtnText()!=null&&!TextUtils.isEmpty(bannerData.getBtnText())){
                          bundle.putString("wechatCode",bannerData.getWx());
                          bundle.putString("content",bannerData.getBtnText());
                          bundle.putInt("htmlId",bannerData.getHtmlId());
                      }
                        activity.navigateWithExtras(PlayVideoWebActivity.class,bundle);
                    }else{
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(dynamicData));
                        activity.startActivity(intent);
                    }

                }else if(dynamicData.startsWith("alpacaielts://")){
                    Intent intent = new Intent();
                    if(dynamicData.contains("ftypeId")){
                       // Skips the seven letters of ftypeId plus one separator, so a link ending
                       // in ftypeId=12 yields 12. The number must run to the end of the string, or
                       // parseInt throws NumberFormatException.
                       String s= dynamicData.substring(dynamicData.indexOf("ftypeId")+8,dynamicData.length());
                        int ftypeId = Integer.parseInt(s);
                        intent.putExtra("ftypeId",ftypeId);
                    }
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(dynamicData));
                    activity.startActivity(intent);
                }else if(dynamicData.startsWith("alpacaielts://open/sharevip")){
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(dynamicData)));
                }
            }else{
                // With no dynamicData, the banner is treated as a mini-program target.
                WxShareUtil.openMiniProgram(bannerData.getMiniprogramPath());
            }
        }
    }

    /**
     * Expects a path like action=3&data={...}: the action is the text between action= and &data,
     * and the JSON is everything after the last data=. If either marker is missing, substring
     * throws. Action 2, and any action other than 1, 3 and 4, does nothing.
     */
    private static void dealJump(String path, MvpBaseActivity activity) {
        int index1 = path.indexOf("action=");
        int index2 = path.indexOf("&data");
        String substring1 = path.substring(index1 + 7, index2);
        int indexOf = path.lastIndexOf("data=");
        if(indexOf==0||path.length()==0) return;
        String jsonStr=path.substring(indexOf,path.length()).replace("data=","").trim();
        switch (substring1){
            case "1":
               JumpPracticeData jumpPracticeData = GsonUtil.fromJson(jsonStr, JumpPracticeData.class);
                dealJumpPractice(jumpPracticeData,activity);
                break;
            case "3":
                JumpExperienceData jumpExperience3 = GsonUtil.fromJson(jsonStr, JumpExperienceData.class);
                if(ValidateUtil.isValid(jumpExperience3)){
                    // postId, categories and type are strings parsed with Integer.valueOf, so a
                    // non-numeric value throws NumberFormatException.
                    ExperienceDetailActivity.start(activity, Integer.valueOf(jumpExperience3.getPostId()).intValue());
                }else{
                    // An unparseable or invalid payload shows an error toast instead of
                    // navigating.
                    activity.showToast("解释数据错误，请联系管理员");
                }
                break;
            case "4":
                JumpExperienceData jumpExperience4 = GsonUtil.fromJson(jsonStr, JumpExperienceData.class);
                if(ValidateUtil.isValid(jumpExperience4)){
                    PracticeDetailActivity.start(activity,"", Integer.valueOf(jumpExperience4.getPostId()).intValue(),Integer.valueOf(jumpExperience4.getCategories()).intValue(),Integer.valueOf(jumpExperience4.getType()).intValue());
                }else{
                    activity.showToast("解释数据错误，请联系管理员");
                }
                break;
            case "2":
                break;
        }
    }

    private static void dealJumpPractice(JumpPracticeData practiceData,MvpBaseActivity activity) {
        ValidateUtil.isValid(practiceData);
    }
}
