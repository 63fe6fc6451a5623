/*
 * Holds process-wide static state in nested holder classes that any code may read or overwrite,
 * with no locking. The mutable String fields start as "" and the numbers start at zero, so code
 * that reads them before they are filled gets empty values, while fields of object type start as
 * null. Some values are built from HttpUrl: the share links are built from its webHost, and the
 * directory getters resolve paths under its storageRootDir and create the folders on each call.
 * initDailyData resets the per-day energy entries kept in HttpUrl.vipEnergyMap.
 */
package com.client.ytkorean.library_base.constants;

import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.HttpUrl;

import java.io.File;

/**
 * Values the whole app shares: the logged-in user, the app configuration, statistics event ids,
 * energy types, preference keys, share links and the local storage directories.
 */
public class Constants {

    /**
     * The logged-in user, filled at login and cleared at logout.
     */
    public static class User {
        public static final String DEFAULT_AVATAR_URL = "";
        /**
         * Any of these text fields that a logout does not reset still holds the previous user's
         * value, since nothing in this class clears them.
         */
        public static String uid = "";
        /**
         * userId is a boxed Integer, so it stays null until it is set. Unboxing it into an int
         * before then throws NullPointerException.
         */
        public static Integer userId;
        public static String nickName = "";
        public static String icon = "";
        public static String phone = "";
        public static String email = "";
        public static String openId = "";
        public static int sex;
        /**
         * This is a separate static field from BaseApplication.token, so assigning one does not
         * change the other.
         */
        public static String token = "";
        public static String uuid = "";
        public static String account = "";
        /**
         * Registration time in ms; a user registered today counts as new.
         */
        public static long createTime;
        /**
         * When the user last logged in, in ms.
         */
        public static long loginTime;
        public static String endTime = "";
        /**
         * userDetail is null until something assigns it, so callers must check for null before
         * they read its members.
         */
        public static UserDetailData.UserDetailBean userDetail;
        /**
         * The live class on now (title and room link), for the pages' live-room button; null until
         * known.
         */
        public static com.torbebex.client.entity.classes.CourseInfoBean liveStatus;
        /**
         * 0 for no VIP; 1 and 2 are the VIP grades.
         */
        public static int vipLevel;
        public static int vipDays;
        public static int vipExpired;
        public static String vipEndDate = "";
        public static int aiTalkCount;
        public static String grade = "";
        public static String gradeText = "";
        public static String scoreBackValue = "";
        public static String scoreGrade = "";
        public static String shadowScore = "";
        public static String targetScore = "";
        public static int showPrice;
        public static int trialStatus;
        public static int useDays;
        public static int userLevel;
        public static int payment;
        public static int tailoredDeals;
    }

    /**
     * The app configuration loaded at start.
     */
    public static class AppConfig {
        /**
         * configData is null until it is assigned, while the String fields below start as "" and
         * the ints start at 0.
         */
        public static WxConfig configData;
        public static String weixin = "";
        public static String officialAccount = "";
        public static String clockWeixin = "";
        public static String clockOfficialAccount = "";
        public static String consultantWechat = "";
        public static int courseHideStatus;
        public static int invitationCodeSwitch;
        public static int isGet;
        public static int userExtendIsGet;
        public static int showCourse;
    }

    /**
     * The festival advert shown at start.
     */
    public static class FestivalAD {
        /**
         * These field names differ from the ones in FestivalADCourse (button against buttonText,
         * miniprogramPath against miniProgramPath), so code moved between the two classes needs
         * them renamed.
         */
        public static String button = "";
        public static String extendString = "";
        public static String jumpUrl = "";
        public static String link = "";
        public static String miniprogramPath = "";
        public static String prizeImage = "";
        public static int prizeOpen;
        public static String shareUrl = "";
    }

    /**
     * The festival advert on the course pages.
     */
    public static class FestivalADCourse {
        /**
         * id stays 0 until an advert is stored.
         */
        public static int id;
        public static String title = "";
        public static String buttonText = "";
        public static String extendString = "";
        public static String jumpUrl = "";
        public static String miniProgramPath = "";
        public static String prizeImage = "";
        public static int prizeOpen;
    }

    /**
     * Course domains whose recorded lessons open only at their start time.
     */
    public static class Domain {
        /**
         * Only 3, 5 and 7 match; any other value, for example 4 or 0, gives false. To add a
         * domain, add it to this test.
         */
        public static boolean isMatch(int domain) {
            return domain == 3 || domain == 5 || domain == 7;
        }
    }

    /**
     * Where a deep link came from, for the way back.
     */
    public static class DeepLink {
        /**
         * Both fields stay "" until a deep link fills them in.
         */
        public static String backUrl = "";
        public static String buttonName = "";
    }

    /**
     * Energy types: the keys of HttpUrl.vipEnergyMap.
     */
    public static class VipEnergy {
        /**
         * These are the five keys, 1 to 5. Every name below is an alias of one of them.
         */
        public static final int FIRST_KEY = 1;
        public static final int SECOND_KEY = 2;
        public static final int THIRD_KEY = 3;
        public static final int FOURTH_KEY = 4;
        public static final int FIFTH_KEY = 5;
        /**
         * The aliases share values, so a map lookup by LISTEN or by LISTENING reaches the same
         * entry. For the same reason, a switch cannot use two aliases of one key as case labels,
         * because Java rejects duplicate case constants.
         */
        public static final int LISTEN = FIRST_KEY;
        public static final int LISTENING = FIRST_KEY;
        public static final int READ = SECOND_KEY;
        public static final int READING = SECOND_KEY;
        public static final int WRITING = THIRD_KEY;
        public static final int IELTS_WRITING = THIRD_KEY;
        public static final int MODEL_ESSAY = FOURTH_KEY;
        public static final int WRITE_EXP = FOURTH_KEY;
        public static final int WRITE_EXPERIENCE = FOURTH_KEY;
        public static final int ORAL_DEMO = FIFTH_KEY;
        public static final int SCENE_PRACTICE = FIFTH_KEY;
    }

    /**
     * Preference key prefixes; the item id follows.
     */
    public static class SP {
        /**
         * The item id is appended to the prefix. For example, HOMEWORK_ANSWER + "42" gives the key
         * "homework_answer_42".
         */
        public static final String HOMEWORK_ANSWER = "homework_answer_";
        public static final String MENU_RED_POINT_KEY = "menu_red_point_";
    }

    /**
     * Share pages; the item id follows.
     */
    public static class ShareUrl {
        /**
         * This is computed once, when ShareUrl is first initialised, so a later change to
         * HttpUrl.webHost does not reach these links.
         */
        private static final String SHARE_PAGE = "https://" + HttpUrl.webHost + "/static/appPage/share/";
        /**
         * The item id goes straight after "id=". For example, IELTS_WRITING + 42 ends in
         * "ieltsWriting.html?id=42".
         */
        public static final String IELTS_WRITING = SHARE_PAGE + "ieltsWriting.html?id=";
        public static final String SHADOW_READING = SHARE_PAGE + "shadowReading.html?id=";
        public static final String SPEAK_EXPERIENCE = SHARE_PAGE + "speakExperience.html?id=";
        public static final String SPEAK_SHARE = SHARE_PAGE + "speakShare.html?id=";
        public static final String WRITE_EXPERIENCE = SHARE_PAGE + "writeExperience.html?id=";
    }

    /**
     * Frames of a video as images, by the storage's video-frame parameter.
     */
    public static class VideoImageParam {
        private static final String FRAME = "?vframe/jpg/offset/1";

        /**
         * The suffix is appended to the url exactly as given, and a null url yields the text
         * "null" followed by the suffix. The four methods below only delegate here, so changing
         * FRAME changes all five.
         */
        public static String getVideoFrameUrl(String videoUrl) {
            return videoUrl + FRAME;
        }

        public static String buildThumbUrl(String videoUrl) {
            return getVideoFrameUrl(videoUrl);
        }

        public static String getCoverUrl(String videoUrl) {
            return getVideoFrameUrl(videoUrl);
        }

        public static String getVideoCover(String videoUrl) {
            return getVideoFrameUrl(videoUrl);
        }

        public static String getVideoThumbUrl(String videoUrl) {
            return getVideoFrameUrl(videoUrl);
        }
    }

    /**
     * Ids of the statistics events sent with AlpacaClickEvent and Umeng.
     */
    public static class StatisticsEventId {
        /**
         * The string value, not the constant's name, is the event id. Most values repeat their
         * name, but a few are short codes (E0, and K0 to O0). Renaming a constant therefore leaves
         * the id unchanged, while editing a value changes it.
         */
        public static final String ACTIVATION = "ACTIVATION";
        public static final String AI_TALK_AI_GENDU = "AI_TALK_AI_GENDU";
        public static final String AI_TALK_AI_SOUND = "AI_TALK_AI_SOUND";
        public static final String AI_TALK_AI_TRANSLATE = "AI_TALK_AI_TRANSLATE";
        public static final String AI_TALK_CHANGE_DIFFICULT = "AI_TALK_CHANGE_DIFFICULT";
        public static final String AI_TALK_CHINESE = "AI_TALK_CHINESE";
        public static final String AI_TALK_CHINESE_SEND = "AI_TALK_CHINESE_SEND";
        public static final String AI_TALK_CHINESE_TRANSLATE = "AI_TALK_CHINESE_TRANSLATE";
        public static final String AI_TALK_CLEAR_CLICK = "AI_TALK_CLEAR_CLICK";
        public static final String AI_TALK_CODE_REDEEM = "AI_TALK_CODE_REDEEM";
        public static final String AI_TALK_CORRECTION = "AI_TALK_CORRECTION";
        public static final String AI_TALK_CORRECTION_GENDU = "AI_TALK_CORRECTION_GENDU";
        public static final String AI_TALK_CORRECTION_SOUND = "AI_TALK_CORRECTION_SOUND";
        public static final String AI_TALK_COUNT = "AI_TALK_COUNT";
        public static final String AI_TALK_DIFFICULT_CLICK = "AI_TALK_DIFFICULT_CLICK";
        public static final String AI_TALK_HELP = "AI_TALK_HELP";
        public static final String AI_TALK_HELP_GENDU = "AI_TALK_HELP_GENDU";
        public static final String AI_TALK_HELP_SEND = "AI_TALK_HELP_SEND";
        public static final String AI_TALK_HELP_SOUND = "AI_TALK_HELP_SOUND";
        public static final String AI_TALK_NEW_TALK = "AI_TALK_NEW_TALK";
        public static final String AI_TALK_POLISH_BUSINESS = "AI_TALK_POLISH_BUSINESS";
        public static final String AI_TALK_POLISH_NATIVE = "AI_TALK_POLISH_NATIVE";
        public static final String AI_TALK_RECORD_SCORE = "AI_TALK_RECORD_SCORE";
        public static final String AI_TALK_SETTING = "AI_TALK_SETTING";
        public static final String AI_TALK_TEXT_SEND = "AI_TALK_TEXT_SEND";
        public static final String AI_TALK_USER_GENDU = "AI_TALK_USER_GENDU";
        public static final String AI_TALK_USER_MESSAGE = "AI_TALK_USER_MESSAGE";
        public static final String AI_TALK_USER_SOUND = "AI_TALK_USER_SOUND";
        public static final String AI_TALK_USER_TRANSLATE = "AI_TALK_USER_TRANSLATE";
        public static final String AI_TALK_VOICE_SEND = "AI_TALK_VOICE_SEND";
        public static final String BACK_FLOW_CLICK = "BACK_FLOW_CLICK";
        public static final String BOUTIQUE_COURSE_CLICK = "BOUTIQUE_COURSE_CLICK";
        public static final String CLOCK_COMMIT = "CLOCK_COMMIT";
        public static final String CLOCK_DONE_CLICK = "CLOCK_DONE_CLICK";
        public static final String CLOCK_FINISH = "CLOCK_FINISH";
        public static final String CLOCK_GROUP_CLICK = "CLOCK_GROUP_CLICK";
        public static final String CLOCK_INVITE_NOW = "CLOCK_INVITE_NOW";
        public static final String CLOCK_NOW = "CLOCK_NOW";
        public static final String CLOCK_SUBMIT = "CLOCK_SUBMIT";
        public static final String CLOCK_TEACHER_COMMENT = "CLOCK_TEACHER_COMMENT";
        public static final String CLOCK_TEACHER_COMMENT_CLICK = "CLOCK_TEACHER_COMMENT_CLICK";
        public static final String CLOCK_TEACHER_REVIEW_CLICK = "CLOCK_TEACHER_REVIEW_CLICK";
        public static final String CLOCK_WECHAT_GROUP = "CLOCK_WECHAT_GROUP";
        public static final String COMMUNITY_GROUP_CLICK = "COMMUNITY_GROUP_CLICK";
        public static final String COMMUNITY_PREPARE_GROUP_CLICK = "COMMUNITY_PREPARE_GROUP_CLICK";
        public static final String CONSULT_CLICK = "CONSULT_CLICK";
        public static final String COUNSELOR_CLICK = "COUNSELOR_CLICK";
        public static final String COURSE_BANNER = "COURSE_BANNER";
        public static final String COURSE_BANNER_CLICK = "COURSE_BANNER_CLICK";
        public static final String COURSE_BUY_CLICK = "COURSE_BUY_CLICK";
        public static final String COURSE_CLICK = "COURSE_CLICK";
        public static final String COURSE_MENU_CLICK = "COURSE_MENU_CLICK";
        public static final String COURSE_TAB_ALL = "COURSE_TAB_ALL";
        public static final String COURSE_TAB_LISTENING = "COURSE_TAB_LISTENING";
        public static final String COURSE_TAB_READING = "COURSE_TAB_READING";
        public static final String COURSE_TAB_SPEAKING = "COURSE_TAB_SPEAKING";
        public static final String COURSE_TYPE_INDEX_CLICK = "COURSE_TYPE_INDEX_CLICK";
        public static final String COURSE_VIDEO_CLICK = "COURSE_VIDEO_CLICK";
        public static final String CUT_WORD_BANNER = "CUT_WORD_BANNER";
        /**
         * This value is E0, not the constant's name.
         */
        public static final String ONE_LOGIN_TIP_LOGIN = "E0";
        public static final String EXAM_LIST_ITEM_CLICK = "EXAM_LIST_ITEM_CLICK";
        public static final String EXAM_MORE_CLICK = "EXAM_MORE_CLICK";
        public static final String EXAM_PRACTICE_CLICK = "EXAM_PRACTICE_CLICK";
        public static final String FESTIVAL_AD_CLICK = "FESTIVAL_AD_CLICK";
        public static final String FESTIVAL_AD_INFORMATION_CLICK = "FESTIVAL_AD_INFORMATION_CLICK";
        public static final String GUIDE_CLICK = "GUIDE_CLICK";
        public static final String HOME_BANNER = "HOME_BANNER";
        public static final String IELTS_WRITING_DETAIL = "IELTS_WRITING_DETAIL";
        public static final String IELTS_WRITING_DETAIL_TAB = "IELTS_WRITING_DETAIL_TAB";
        public static final String JIANYA_LISTENING_CLICK = "JIANYA_LISTENING_CLICK";
        public static final String JIANYA_READING_CLICK = "JIANYA_READING_CLICK";
        public static final String JIANYA_WRITING_CLICK = "JIANYA_WRITING_CLICK";
        /**
         * The AI examiner ids are K0, L0, M0 and N0 here, and AI_EXAMINER_START_TALK further down
         * is O0.
         */
        public static final String AI_EXAMINER_ENTRY = "K0";
        public static final String AI_EXAMINER_TALK_COUNT = "L0";
        public static final String AI_EXAMINER_GET_CODE = "M0";
        public static final String AI_EXAMINER_REDEEM = "N0";
        public static final String NEWEST_COURSE_RESERVE_CLICK = "NEWEST_COURSE_RESERVE_CLICK";
        public static final String NEWEST_LISTENING_CLICK = "NEWEST_LISTENING_CLICK";
        public static final String NEWEST_READING_CLICK = "NEWEST_READING_CLICK";
        public static final String NEWEST_SPEAKING_CLICK = "NEWEST_SPEAKING_CLICK";
        public static final String NEWEST_WRITING_CLICK = "NEWEST_WRITING_CLICK";
        public static final String AI_EXAMINER_START_TALK = "O0";
        public static final String OPEN_COURSE_CLICK = "OPEN_COURSE_CLICK";
        public static final String PUBLIC_CLASS_ASK = "PUBLIC_CLASS_ASK";
        public static final String PUBLIC_CLASS_CLICK = "PUBLIC_CLASS_CLICK";
        public static final String PUBLIC_CLASS_SHARE = "PUBLIC_CLASS_SHARE";
        public static final String PUBLIC_CLASS_VIEW = "PUBLIC_CLASS_VIEW";
        public static final String SHADOW_LISTEN_RESULT = "SHADOW_LISTEN_RESULT";
        public static final String SOCIAL_CLICK = "SOCIAL_CLICK";
        public static final String STUDY_PLAN_BACK_FLOW = "STUDY_PLAN_BACK_FLOW";
        public static final String VIP_CENTER_JUMP = "VIP_CENTER_JUMP";
        public static final String VIP_CLICK = "VIP_CLICK";
        public static final String VIP_ENERGY_CLICK = "VIP_ENERGY_CLICK";
        public static final String VIP_ENTRANCE_CLICK = "VIP_ENTRANCE_CLICK";
        public static final String VIP_ENTRY_CLICK = "VIP_ENTRY_CLICK";
        public static final String VIP_EQUITY_USE_CLICK = "VIP_EQUITY_USE_CLICK";
        public static final String VIP_JUMP = "VIP_JUMP";
        public static final String VIP_OPEN = "VIP_OPEN";
        public static final String VIP_PAGE_AGREEMENT = "VIP_PAGE_AGREEMENT";
        public static final String VIP_PAGE_ALI_BUY = "VIP_PAGE_ALI_BUY";
        public static final String VIP_PAGE_BUY = "VIP_PAGE_BUY";
        public static final String VIP_PAGE_EXCHANGE = "VIP_PAGE_EXCHANGE";
        public static final String VIP_PAGE_EXCHANGE_NOW = "VIP_PAGE_EXCHANGE_NOW";
        public static final String VIP_PAGE_HELP = "VIP_PAGE_HELP";
        public static final String VIP_PAGE_SHOW = "VIP_PAGE_SHOW";
        public static final String VIP_PAGE_WX_BUY = "VIP_PAGE_WX_BUY";
        public static final String VIP_PRODUCT_CLICK = "VIP_PRODUCT_CLICK";
        public static final String VIP_COURSE_CLICK = "VIP_COURSE_CLICK";
        public static final String VIP_UPGRADE_CLICK = "VIP_UPGRADE_CLICK";
        public static final String WRITE_DETAIL_CLICK = "WRITE_DETAIL_CLICK";
        public static final String WRITE_DETAIL_TAB_CLICK = "WRITE_DETAIL_TAB_CLICK";
        public static final String WRITE_EXPERIENCE_CORRECT_CLICK = "WRITE_EXPERIENCE_CORRECT_CLICK";
        public static final String WRITE_EXP_COMMIT = "WRITE_EXP_COMMIT";
        public static final String WRITE_EXP_DETAIL_RECORD_PRIVILEGE = "WRITE_EXP_DETAIL_RECORD_PRIVILEGE";
        public static final String WRITE_VIDEO_VIP_CLICK = "WRITE_VIDEO_VIP_CLICK";
        public static final String WRITE_VIEWPOINT_CORRECT_CLICK = "WRITE_VIEWPOINT_CORRECT_CLICK";
        public static final String WRITING_DETAIL_COMMIT = "WRITING_DETAIL_COMMIT";
        public static final String WRITING_DETAIL_RECORD_PRIVILEGE = "WRITING_DETAIL_RECORD_PRIVILEGE";
        /**
         * These four constants are camelCase, and each value matches its name.
         */
        public static final String floatAdClick = "floatAdClick";
        public static final String onlineTestBackFlow = "onlineTestBackFlow";
        public static final String receiveWelfareClick = "receiveWelfareClick";
        public static final String shadowListenInto = "shadowListenInto";
    }

    public static final String USER_AGREEMENT_URL = "http://app.example/static/appPage/userAgreement-ielts.html";
    public static final String PRIVACY_POLICY_URL = "http://app.example/static/appPage/privacyPolicy-ielts.html";
    /**
     * These aliases are compile-time constants, so Java copies their text into the classes that
     * use them. If USER_AGREEMENT_URL or PRIVACY_POLICY_URL changes, those classes must be
     * recompiled to pick up the new text.
     */
    public static final String userAgreementUrl = USER_AGREEMENT_URL;
    public static final String userRuleUrl = USER_AGREEMENT_URL;
    public static final String privacyPolicyUrl = PRIVACY_POLICY_URL;
    public static final String privacyRuleUrl = PRIVACY_POLICY_URL;

    /**
     * The cities with IELTS test centres, each with its centres.
     */
    public static final String EXAM_ADDRESS_JSON = "{\"addressDataList\":["
            + "{\"city\":\"北京\",\"address\":[\"北京语言大学\",\"北京外国语大学\"]},"
            + "{\"city\":\"上海\",\"address\":[\"上海外国语大学\",\"上海交通大学\"]},"
            + "{\"city\":\"广州\",\"address\":[\"中山大学\",\"华南理工大学\"]}]}";

    /**
     * Because getApkDir() ends in a separator, getApkDir() + apkName gives a file path inside the
     * apk folder.
     */
    public static final String apkName = "ytTorbebex.apk";
    public static final String apkFileName = apkName;

    /**
     * Seconds of the request being signed, see SignUtils.
     */
    public static long requestTime;
    /**
     * contractImageWidth is 0 until it is assigned.
     */
    public static int contractImageWidth;
    /**
     * 1 shows the writing translation, 0 hides it.
     */
    public static int transMode;

    /**
     * Resets what counts per day: the energy left of each type.
     */
    public static void initDailyData() {
        // Clearing removes the stored entries for all five energy types at once, and nothing in
        // this class refills the map.
        HttpUrl.vipEnergyMap.clear();
    }

    /**
     * Builds the folder path storageRootDir + name, creates the folder if it is missing, and
     * returns the absolute path with a trailing separator, so callers can append a file name
     * directly.
     */
    private static String dir(String name) {
        // name is appended to storageRootDir with no separator between them. File drops doubled
        // separators, so an empty last part resolves to the parent folder. For example,
        // getQuestionFileDir("") returns the shared question folder itself.
        File dir = new File(HttpUrl.storageRootDir + name + File.separator);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders. For getQuestionCacheDir("7"), that
            // means cache, then question, then 7.
            dir.mkdirs();
        }
        // Because of the trailing separator, getSaveDir() + "a.mp3" is a valid file path.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getSaveDir() {
        return dir("save");
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    /**
     * Returns the same folder as getDownloadDir.
     */
    public static String getDownloadPath() {
        return getDownloadDir();
    }

    public static String getApkDir() {
        return dir("apk");
    }

    public static String getRecordDir() {
        return dir("record");
    }

    public static String getFileDir() {
        return dir("file");
    }

    /**
     * Nests the folder under file. For example, getFileDir("pdf") resolves to storageRootDir +
     * "file/pdf/" where the separator is "/".
     */
    public static String getFileDir(String name) {
        return dir("file" + File.separator + name);
    }

    /**
     * Each question gets its own folder, such as "question/12/", and a null id becomes a folder
     * named "null".
     */
    public static String getQuestionFileDir(String questionId) {
        return dir("question" + File.separator + questionId);
    }

    /**
     * Question caches are kept under cache/question/<id>/, apart from the question folders that
     * getQuestionFileDir returns.
     */
    public static String getQuestionCacheDir(String questionId) {
        return dir("cache" + File.separator + "question" + File.separator + questionId);
    }

    /**
     * Each work id gets its own folder under work, such as "work/5/".
     */
    public static String getWorkFileDir(String workId) {
        return dir("work" + File.separator + workId);
    }
}
