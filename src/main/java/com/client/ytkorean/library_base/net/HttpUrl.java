/*
 * Holds the app's shared network and storage settings as static fields: one address per server
 * action, each built by appending a relative path to baseApiUrl, plus mutable values that screens
 * read and write for each other, such as paging, counters, share flags and the signed-in user's
 * profile. Every field is static, so a change made by one screen is seen by all others. Static
 * initializers run top to bottom when the class is first used, so declaration order matters: the
 * base and host strings come before the addresses built from them, and the storage root comes
 * before the video and picture folders. Two helpers finish it off: randomInt draws a random index,
 * and ensureVideoDir creates the video folder when needed.
 */
package com.client.ytkorean.library_base.net;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 请求url
 */

public class HttpUrl {
    // --- 选中索引 ---
    public static int selectedIndex = -1;

    // --- 排序方式 ---
    public static int sortOrder = 1;

    // --- 分页 ---
    public static int pageIndex = 1;

    // --- 会话 token ---
    public static String sessionToken = "";

    // --- 设备 ID ---
    public static String deviceId = "";

    // --- 点赞提示语 ---
    public static List<String> likeTips = new ArrayList<String>() {{
        // Seven tips in all, so randomInt(likeTips.size()), which is randomInt(7), returns 0 to 6
        // and always lands on an entry. The double-brace form builds an anonymous ArrayList
        // subclass whose initializer block runs these adds once, when the class loads. The list
        // stays mutable afterwards.
        add("点赞是一种感觉");
        add("点赞是一种态度");
        add("感谢你的喜欢");
        add("一赞9分屠鸭！");
        add("考鸭所见略同");
        add("努力不白费");
        add("点赞攒人品");
    }};

    // --- 激励语录 ---
    public static List<String> motivationalQuotes = new ArrayList<String>() {{
        // Seventeen quotes, so randomInt(motivationalQuotes.size()) returns 0 to 16. The list is
        // public and mutable. If every entry were removed, that call would pass a bound of 0 and
        // throw.
        add("让努力成为一种习惯。");
        add("现在你不玩命的学，以后命玩你。");
        add("再苦再累也要坚强");
        add("比你优秀的人比你还要努力。");
        add("没有热忱，世间便无进步。");
        add("没有所谓失败，除非你不再尝试。");
        add("现实很近又很冷，梦想很远却很温暖。");
        add("没有人会让我输，除非我不想赢。");
        add("总有人会赢，为什么不能是我呢？");
        add("发奋努力的背后，必有加倍的赏赐。");
        add("\u00a0放弃很简单，坚持却很酷。");
        add("不是人生太难，是你还不够努力");
        add("不怕千万人阻挡，只怕自己投降。");
        add("莫找借口失败，只找理由成功");
        add("只要有信心，人永远不会挫败");
        add("含泪播种的人一定能含笑收获。");
        add("半山腰太挤了，到山顶看看吧");
    }};

    /**
     * Both lists start empty and are shared by every reader. Code that refills them should clear
     * them first, or groups from an earlier load stay next to the new ones.
     */
    public static List<List<List<String>>> nestedCategories = new ArrayList<>();
    public static List<List<String>> categoryGroups = new ArrayList<>();

    /**
     * Energy left per energy type (Constants.VipEnergy), as the server reports it.
     */
    public static Map<Integer, Integer> vipEnergyMap = new HashMap<>();

    /**
     * Course refuel station settings from the app config.
     */
    public static int appointmentSwitch = 0;
    /**
     * These config values default to 0 until something assigns them. advancedCourse starts as an
     * empty string rather than null, so string calls on it do not throw before it is set.
     */
    public static int courseSwitch = 0;
    public static String advancedCourse = "";

    // --- 分享到QQ / 朋友圈 ---
    public static int shareQQ = 0;
    /**
     * These are plain ints defaulting to 0, so a check such as shareQQ == 1 is false until a value
     * is stored.
     */
    public static int shareFriend = 0;
    public static int switchStatus = 0;
    public static int htmlId = 0;
    /**
     * The two study-plan flags start false and are independent. Setting one never changes the
     * other.
     */
    public static boolean studyPlanSaved = false;
    public static boolean studyPlanSubmitted = false;
    // --- 情景练习的练习入口 ---
    public static int goTrainSwitch = 0;

    // --- 当前位置 ---
    public static int currentPosition = 0;

    // --- 项目总数 ---
    public static int totalCount = 0;

    // --- 搜索条件 ---
    public static String searchQuery = "";

    // --- 选中的标签 ---
    public static String selectedTag = "";

    // --- 选中的 ID 列表 ---
    public static List<Integer> selectedIds = new ArrayList<>();

    // --- 重试次数 ---
    public static int retryCount = 0;

    // --- 滚动偏移 ---
    public static int scrollOffset = 0;

    // --- 未读数量 ---
    public static int unreadCount = 0;

    // --- 待处理数量 ---
    public static int pendingCount = 0;

    // --- 最大长度 ---
    public static int maxLength = 0;

    // --- 最小长度 ---
    public static int minLength = 0;

    // --- 是否有加载 ---
    public static boolean hasLoaded = false;

    // --- 购物链接 ---
    public static String shopItemUrl = "https://detail.tmall.com/item.htm?spm=a220z.1000880.0.0.FhsKn9&id=571164773308&sku_properties=174664868:59730";
    // --- 打卡指南 URL ---
    public static String clockGuideUrl = BaseHttpUrl.BaseURL.baseUrl + "appPage/ClockGuide.html";
    // --- 学习指南 URL ---
    public static String studyGuideUrl = "http://web.example/static/appPage/guide/jtgd.html";

    // --- 天数 ---
    public static int dayCount = 0;
    // --- 词数 ---
    public static int wordCount = 0;

    // --- 日期格式 ---
    public static String fullDateFormat = "yyyy/MM/dd";
    /**
     * Read as a Java date pattern, uppercase MM is the month and lowercase mm would be minutes, so
     * keep the case when editing. fullDateFormat gives year/month/day with slashes, and
     * shortDateFormat drops the year.
     */
    public static String shortDateFormat = "MM/dd";


    /**
     * These are bare host names with no scheme or slash. apiHttpsUrl below adds the scheme to
     * apiHost once, at class load, so reassigning apiHost later leaves apiHttpsUrl unchanged.
     */
    public static String apiHost = "api.example";
    public static String webHost = "web.example";
    public static String devHost = "dev.web.example";


    /**
     * Copied once from BaseHttpUrl.BaseURL.baseUrl during class initialization. It must stay above
     * every address that uses it, because Java rejects an initializer that refers by simple name
     * to a static field declared further down. Each address below is fixed at load, so assigning
     * baseApiUrl later does not update them. The appended paths have no leading slash, so the base
     * needs a trailing one: a base of <base>/ gives <base>/api/exam/list.
     */
    public static String baseApiUrl = BaseHttpUrl.BaseURL.baseUrl;
    /**
     * This is the scheme plus apiHost with no trailing slash, unlike baseApiUrl. Any path appended
     * to it needs its own leading slash.
     */
    public static String apiHttpsUrl = "https://" + apiHost;

    // ------------------- 公共|登录模块 -------------------

    /**
     * 获取微信配置
     */
    public static final String wxConfigUrl = baseApiUrl + "api/appIndex/app_wx_config";
    /**
     * 获取所有题型
     */
    public static final String questionTypesUrl = baseApiUrl + "api/questionsType/list";
    /**
     * app版本升级
     */
    public static final String appVersionCheckUrl = baseApiUrl + "api/appVersion/check";
    /**
     * Each address from here on is baseApiUrl plus a fixed relative path, sent exactly as written,
     * so its spelling must match the server route. Final fields cannot be reassigned. Non-final
     * ones can, but only code that reads the field after the change sees the new value.
     */
    public static final String carouselFigureListUrl = baseApiUrl + "api/carouselFigure/list";
    /**
     * 查询所有考试
     */
    public static final String examListUrl = baseApiUrl + "api/exam/list";
    /**
     * 通用execUrl
     */
    public static final String commonExecUrl = baseApiUrl + "exec/common";
    /**
     * 获取抽奖配置
     */
    public static String prizeConfigUrl = baseApiUrl + "api/prize/prizeCfg";


    /**
     * 召回保存激活时间和时间戳
     */
    public static String activationRefluxTimeUrl = baseApiUrl + "api/appActivation/saveActivationRefluxTime";
    /**
     * 召回登出
     */
    public static String logoutUrl = baseApiUrl + "api/user/logoutUser";
    /**
     * These three invite addresses are non-final and can be reassigned while the app runs. A copy
     * taken earlier keeps the old address.
     */
    public static String minByUserUrl = baseApiUrl + "api/inviteCrew/getMinByUser";
    public static String welfareInfoUrl = baseApiUrl + "api/inviteCrew/welfareInfo";
    public static String addInitiatorUrl = baseApiUrl + "api/inviteCrew/addInitiator";


    /**
     * There is no trailing slash here, so a sub-path added to questionsUrl must begin with one, as
     * in questionsUrl + "/" + id.
     */
    public static final String questionsUrl = baseApiUrl + "api/questions";
    /**
     * 查询分类
     */
    public static final String categoriesGetUrl = baseApiUrl + "api/categories/get";
    /**
     * 帖子列表
     */
    public static final String postsListUrl = baseApiUrl + "api/posts/list";

    /**
     * 课程封面列表
     */
    public static final String courseCoverListUrl = baseApiUrl + "api/course/coverlist";

    // ------------------- 登录模块 -------------------

    /**
     * 微信登录
     */
    public static final String loginWxClientUrl = baseApiUrl + "api/auth/loginWxClient";
    /**
     * 获取Token用户信息
     */
    public static final String getUserUrl = baseApiUrl + "api/auth/getUser";
    /**
     * 手机号登录
     */
    public static final String loginPhoneUrl = baseApiUrl + "api/auth/loginPhone";
    /**
     * 验证用户手机号
     */
    public static final String validateUserPhoneUrl = baseApiUrl + "api/auth/validationUserPhone";
    /**
     * Builds the same string as validateUserPhoneUrl, so both fields reach one endpoint. They are
     * still separate fields, so reassigning one would not affect the other, although both are
     * final now.
     */
    public static final String validateUserPhoneBackupUrl = baseApiUrl + "api/auth/validationUserPhone";

    // ------------------- 考试 -------------------

    public static final String examQuestionsUrl = baseApiUrl + "api/exam/questions";
    /**
     * 提交试卷
     */
    public static final String submitExamUrl = baseApiUrl + "api/exam/submitExam";
    /**
     * These exam actions share the api/exam/ segment with examQuestionsUrl and submitExamUrl
     * above. Only the last path segment differs.
     */
    public static final String getExamListUrl = baseApiUrl + "api/exam/getExamList";
    public static final String getQuestionDetailUrl = baseApiUrl + "api/exam/getQuestionDetail";
    public static final String getQuestionUrl = baseApiUrl + "api/exam/getQustion";

    // ------------------- 极验模块 -------------------

    /**
     * 极验登录
     */
    public static final String geetestLoginUrl = baseApiUrl + "api/geetest/login";

    // ------------------- 收藏 -------------------

    public static final String collectionQuestionsListUrl = baseApiUrl + "api/collectionQuestions/list";
    public static final String saveCollectionQuestionsUrl = baseApiUrl + "api/collectionQuestions/save";

    // ------------------- 评论 & 讨论模块 -------------------

    /**
     * 添加评论
     */
    public static final String addCommentUrl = baseApiUrl + "api/comments/add";
    /**
     * 评论点赞
     */
    public static final String likeCommentUrl = baseApiUrl + "api/comments/like";
    /**
     * 评论列表
     */
    public static final String commentListUrl = baseApiUrl + "api/comments/list";
    /**
     * 获取用户评论
     */
    public static final String myCommentsUrl = baseApiUrl + "api/comments/myComments";
    public static final String examQuestionsListUrl = baseApiUrl + "api/examQuestions/list";
    /**
     * 点赞列表
     */
    public static final String myLikeUrl = baseApiUrl + "api/likes/myLike";

    // ------------------- 帖子 -------------------

    /**
     * 新增阅读量
     */
    public static final String addPageViewUrl = baseApiUrl + "api/posts/addpageview";
    /**
     * 收藏帖子
     */
    public static final String collectPostUrl = baseApiUrl + "api/posts/collect";
    public static final String examedPostUrl = baseApiUrl + "api/posts/examed";
    /**
     * 获取帖子内容
     */
    public static final String getPostUrl = baseApiUrl + "api/posts/get";
    /**
     * 点赞帖子
     */
    public static final String likePostUrl = baseApiUrl + "api/posts/like";
    /**
     * 帖子列表（副本）
     */
    public static final String postsListCopyUrl = baseApiUrl + "api/posts/list";
    public static final String readPostUrl = baseApiUrl + "api/posts/read";
    public static final String batchClearReadUrl = baseApiUrl + "api/posts/batchClearRead";

    // ------------------- 个人中心 -------------------

    /**
     * 获取用户收藏列表
     */
    public static final String getCollectUrl = baseApiUrl + "api/user/getCollect";
    /**
     * Ends in a slash and names no action, so callers append one. For example, userBaseUrl +
     * "getCollect" gives the same string as getCollectUrl.
     */
    public static final String userBaseUrl = baseApiUrl + "api/user/";
    /**
     * 获取配置
     */
    public static final String appCfgUrl = baseApiUrl + "api/appIndex/appCfg";
    /**
     * Non-final, unlike most of its neighbours, so it can be swapped while the app runs.
     */
    public static String zoomTokenUrl = baseApiUrl + "api/auth/getZoomToken";
    /**
     * 获取通知消息
     */
    public static final String getPushMessageUrl = baseApiUrl + "api/user/getPushMessage";
    /**
     * 修改为已读状态
     */
    public static final String getReadUrl = baseApiUrl + "api/user/getRead";
    /**
     * 点赞列表
     */
    public static final String myLikesUrl = baseApiUrl + "api/user/myLikes";
    /**
     * 获取阅读信息
     */
    public static final String readCountUrl = baseApiUrl + "api/posts/readCount";
    /**
     * 通过id获取消息内容
     */
    public static final String getPushMessageAltUrl = baseApiUrl + "api/user/getPushMessage";
    /**
     * The final segment is sent exactly as written, so edit it only together with the server
     * route.
     */
    public static final String updateImageAndNickNameUrl = baseApiUrl + "api/user/updateImageAndNikeName";
    public static String privilegeListInfoUrl = baseApiUrl + "api/members/privilege/getListInfo";
    /**
     * 发送短信验证码
     */
    public static final String sendSmsUrl = baseApiUrl + "api/message/sendSms";
    public static final String countryListUrl = baseApiUrl + "api/message/countryList";
    /**
     * 获取收藏列表（备用路径）
     */
    public static final String getCollectAltUrl = baseApiUrl + "api/user/getCollect";

    // ------------------- 动态 -------------------

    /**
     * 动态列表
     */
    public static final String dynamicListUrl = baseApiUrl + "api/dynamic/getList";
    /**
     * 获取等级
     */
    public static final String dynamicHierarchyUrl = baseApiUrl + "api/dynamic/hierarchy";
    /**
     * 新增动态
     */
    public static final String addDynamicUrl = baseApiUrl + "api/dynamic/addDynamic";
    /**
     * 新建论坛帖子
     */
    public static final String addPostUrl = baseApiUrl + "api/dynamic/addPost";
    /**
     * 获取单个论坛帖子
     */
    public static final String getDynamicPostUrl = baseApiUrl + "api/dynamic/getPost";
    /**
     * 获取论坛评论
     */
    public static final String getCommentsByIdUrl = baseApiUrl + "api/dynamic/getCommentsById";
    public static final String addDynamicLikeUrl = baseApiUrl + "api/dynamic/addDynamicLike";
    /**
     * 论坛添加评论
     */
    public static final String addDynamicCommentsUrl = baseApiUrl + "api/dynamic/addComments";
    /**
     * None of these three ends in a slash. An id therefore cannot be appended as a path segment
     * without adding one first.
     */
    public static final String likeDynamicUrl = baseApiUrl + "api/dynamic/like";
    public static final String getDynamicUrl = baseApiUrl + "api/dynamic/getDynamic";
    public static final String delDynamicUrl = baseApiUrl + "api/dynamic/delDynamic";

    // ------------------- 语音识别模块 -------------------

    public static final String addVoiceUrl = baseApiUrl + "api/voice/add";
    /**
     * 新增语音到库
     */
    public static final String addVoiceFileUrl = baseApiUrl + "api/voice/addVoice";
    /**
     * 通过颜色获取语音库
     */
    public static final String getVoiceColorUrl = baseApiUrl + "api/voice/getColor";
    public static final String getVoiceUrl = baseApiUrl + "api/voice/getVoice";
    /**
     * 通过单词匹配语音库
     */
    public static final String getVoiceByWordUrl = baseApiUrl + "api/voice/getByWord";

    // ------------------- 推送 -------------------

    /**
     * 修改推送状态
     */
    public static final String updatePushStatusUrl = baseApiUrl + "api/appPush/updateStatus";

    // ------------------- 会员模块 -------------------

    /**
     * 新建会员信息
     */
    public static final String addMembersUrl = baseApiUrl + "api/members/add";
    public static final String updateMemberCodeUrl = baseApiUrl + "api/members/updateCode";
    /**
     * 获取用户会员信息
     */
    public static final String getMemberByUserIdUrl = baseApiUrl + "api/members/getByUserId";
    public static final String subtractMembersUrl = baseApiUrl + "api/members/subtract";
    public static final String getUserRecommendUrl = baseApiUrl + "api/members/getUserRecommend";
    public static final String addUserUrl = baseApiUrl + "api/auth/addUser";

    // ------------------- 打卡模块 -------------------

    /**
     * 获取打卡卡片
     */
    public static final String getClockCardUrl = baseApiUrl + "api/clock/getCard";
    /**
     * 打卡动态列表
     */
    public static final String clockDynamicListUrl = baseApiUrl + "api/clock/dynamicList";
    /**
     * 动态点赞
     */
    public static final String addClockLikeUrl = baseApiUrl + "api/clock/addLike";
    /**
     * 获取动态
     */
    public static final String clockDynamicInfoUrl = baseApiUrl + "api/clockDynamic/info";
    /**
     * 添加动态评论
     */
    public static final String saveClockCommentUrl = baseApiUrl + "api/clock/saveComment";
    /**
     * 获取评论列表
     */
    public static final String clockCommentListUrl = baseApiUrl + "api/clock/commentList";
    /**
     * 添加打卡动态
     */
    public static final String addClockDynamicUrl = baseApiUrl + "api/clock/addDynamic";
    /**
     * 动态前缀路径
     */
    public static final String clockDynamicPrefixUrl = baseApiUrl + "api/clock/dynamic/";

    /**
     * Prefix addresses end in a slash and are completed by appending an id. With id 42,
     * deleteExperiencePrefixUrl + 42 becomes <base>api/experience/delete/42. Appending an empty
     * value leaves just the prefix.
     */
    public static final String deleteExperiencePrefixUrl = baseApiUrl + "api/experience/delete/";
    /**
     * Completed the same way, as clockCommentPrefixUrl + id.
     */
    public static final String clockCommentPrefixUrl = baseApiUrl + "api/clock/comment/";
    /**
     * 通过口语卡片获取打卡内容
     */
    public static final String getClockByCardUrl = baseApiUrl + "api/clock/getByCard";
    /**
     * 卡片分享
     */
    public static final String getShareCardUrl = baseApiUrl + "api/clock/getShareCard";

    // ------------------- 分类模块 -------------------

    /**
     * 通过id获取分类题目
     */
    public static final String questionByIdUrl = baseApiUrl + "api/ieltsCategory/QuestionById";
    /**
     * termInfo and writingInfo share the api/ieltsCategory/ prefix with questionByIdUrl above.
     * Neither ends in a slash.
     */
    public static final String termInfoUrl = baseApiUrl + "api/ieltsCategory/termInfo";
    public static final String writingInfoUrl = baseApiUrl + "api/ieltsCategory/writingInfo";

    // ------------------- 口语模块 -------------------

    /**
     * 新增打卡
     */
    public static final String addClockUrl = baseApiUrl + "api/clock/addClock";
    /**
     * 获取打卡
     */
    public static final String getClockUrl = baseApiUrl + "api/clock/get";
    public static final String getClockQuestionsUrl = baseApiUrl + "api/clock/getQuestions";
    /**
     * 获取自定义口语题
     */
    public static final String getCustomQuestionsUrl = baseApiUrl + "api/clock/getCustomQuestions";
    /**
     * 添加自定义口语题
     */
    public static final String addClockQuestionsUrl = baseApiUrl + "api/clock/addQuestions";
    /**
     * 获取上次分享时间
     */
    public static final String getSharingTimeUrl = baseApiUrl + "api/clock/getSharingTime";

    // ------------------- 口语预测模块 -------------------

    public static final String myAnswersUrl = baseApiUrl + "api/questionsComment/myAnswers";
    public static final String addExperienceLikeUrl = baseApiUrl + "api/experience/addLike";
    /**
     * Experience URL前缀
     */
    public static final String experiencePrefixUrl = baseApiUrl + "api/experience/";
    public static final String experienceCommentListUrl = baseApiUrl + "api/experience/ExperienceCommentList";
    /**
     * 添加体验评论
     */
    public static final String addExperienceCommentUrl = baseApiUrl + "api/experience/addExperienceComment";
    /**
     * 获取分类列表
     */
    public static final String ieltsCategoryListUrl = baseApiUrl + "api/ieltsCategory/list";
    public static final String ieltsQuestionUrl = baseApiUrl + "api/ieltsCategory/Question";
    public static final String experienceListUrl = baseApiUrl + "api/experience/list";
    public static final String experienceList2Url = baseApiUrl + "api/experience/list2";
    /**
     * 搜索体验
     */
    public static final String searchExperiencePrefixUrl = baseApiUrl + "api/experience/search/";
    /**
     * 拿分类ByType
     */
    public static final String ieltsCategoryListByTypeUrl = baseApiUrl + "api/ieltsCategory/listByType";
    /**
     * 获取分类题型Types
     */
    public static final String ieltsCategoryTypesUrl = baseApiUrl + "api/ieltsCategory/types";
    /**
     * 获取题目列表
     */
    public static final String experienceTopicListUrl = baseApiUrl + "api/experience/topicList";
    /**
     * A prefix: the topic id goes right after the final slash, giving
     * <base>api/experience/getAudiosByTopicId/<id>.
     */
    public static final String audiosByTopicPrefixUrl = baseApiUrl + "api/experience/getAudiosByTopicId/";
    /**
     * 获取体验详情
     */
    public static final String experienceInfoPrefixUrl = baseApiUrl + "api/experience/info/";
    /**
     * Another prefix completed by appending an id after the slash, like experienceInfoPrefixUrl
     * above.
     */
    public static final String userAudioLikePrefixUrl = baseApiUrl + "api/experience/userAudioLike/";
    /**
     * 获取分析结果
     */
    public static final String resultSentencesPrefixUrl = baseApiUrl + "api/experience/resultSentences/";
    /**
     * 获取收藏列表
     */
    public static final String experienceCollectionUrl = baseApiUrl + "api/experience/collection";
    /**
     * 获取考试情况
     */
    public static final String experienceExamedUrl = baseApiUrl + "api/experience/examed";
    /**
     * 获取用户历史录音
     */
    public static final String userRecordUrl = baseApiUrl + "api/experience/userRecord";
    /**
     * 获取题目列表
     */
    public static final String experienceTopicListAltUrl = baseApiUrl + "api/experience/topicList";
    public static final String getExperienceUrl = baseApiUrl + "api/experience/getExperience";
    /**
     * 分类收藏
     */
    public static final String categoryCollectionPrefixUrl = baseApiUrl + "api/categoryCollect/collection/";
    /**
     * 体验分享
     */
    public static final String shareExperienceUrl = baseApiUrl + "api/experience/share";

    // ------------------- 主页模块 -------------------

    /**
     * 设置目标分数
     */
    public static final String addTargetUrl = baseApiUrl + "api/home/addTarget";

    // ------------------- 培训机构模块 -------------------

    /**
     * 获取培训机构状态
     */
    public static final String institutionStateUrl = baseApiUrl + "api/institutions/getState";
    /**
     * 获取机构信息
     */
    public static final String organizationUrl = baseApiUrl + "api/institutions/getOrganization";

    // ------------------- 影子跟读模块 -------------------

    /**
     * 获取候补题库
     */
    public static final String expectListUrl = baseApiUrl + "api/experience/expectList";

    // ------------------- 听力模块 -------------------

    public static final String categoryListenUrl = baseApiUrl + "api/ieltsCategory/categoryListen";
    public static final String gambitTypeListUrl = baseApiUrl + "api/gambitType/list";
    /**
     * 获取词汇详情
     */
    public static final String frequencyWordDetailsUrl = baseApiUrl + "api/frequencywords/details";
    /**
     * 保存词汇判定结果
     */
    public static final String addUserAudioUrl = baseApiUrl + "api/frequencywords/addUserAudio";
    /**
     * 获取词汇判定结果
     */
    public static final String userAudioUrl = baseApiUrl + "api/frequencywords/userAudio";
    /**
     * 移除词汇判定结果
     */
    public static final String delUserAudioUrl = baseApiUrl + "api/frequencywords/delUserAudio";

    // ------------------- 听力 -------------------

    public static final String listenClassifyUrl = baseApiUrl + "api/listencontroller/classify";
    /**
     * 听力封面
     */
    public static final String listenCoverUrl = baseApiUrl + "api/listencontroller/listenCover";
    /**
     * 听力列表
     */
    public static final String listenGetListUrl = baseApiUrl + "api/listencontroller/getList";
    /**
     * 听力收藏
     */
    public static final String listenCollectionUrl = baseApiUrl + "api/listencontroller/collection";
    public static final String listenGetListenListUrl = baseApiUrl + "api/listencontroller/getListenList";
    /**
     * 听力高频词汇
     */
    public static final String listenGetByWordUrl = baseApiUrl + "api/listencontroller/getByWord";
    /**
     * 听力收藏高频词汇
     */
    public static final String collectListenWordUrl = baseApiUrl + "api/listenWords/collect";
    /**
     * 标记高频词汇
     */
    public static final String flagWordUrl = baseApiUrl + "api/listencontroller/flagWord";
    /**
     * 听力分享
     */
    public static final String shareListenUrl = baseApiUrl + "api/listencontroller/share";

    /**
     * This action sits under api/experience/, not api/experienceFrame/ like the frame addresses
     * that follow.
     */
    public static final String quarterListByGambitTypeUrl = baseApiUrl + "api/experience/getQuarterListByGambitType";
    /**
     * 实验框架信息
     */
    public static final String experienceFrameInfoUrl = baseApiUrl + "api/experienceFrame/info";
    /**
     * 根据实验id获取框架列表
     */
    public static final String frameListByExpIdUrl = baseApiUrl + "api/experienceFrame/listByExpId";
    public static final String frameRecordingListByPageUrl = baseApiUrl + "api/experienceFrameRecording/listByPage";
    public static final String saveUserRecordingUrl = baseApiUrl + "api/experienceFrameRecording/saveUserRecording";
    /**
     * The clickLike/, frameClock/ and del/ prefixes here each take an id after the slash. For
     * example, clickLikeRecordingPrefixUrl + 7 ends in clickLike/7.
     */
    public static final String clickLikeRecordingPrefixUrl = baseApiUrl + "api/experienceFrameRecording/clickLike/";
    public static final String saveFrameShareUrl = baseApiUrl + "api/experienceFrameShare/save";
    public static final String frameClockPrefixUrl = baseApiUrl + "api/experience/frameClock/";
    public static final String deleteFramePrefixUrl = baseApiUrl + "api/experienceFrame/del/";

    public static final String topListByTypeUrl = baseApiUrl + "api/gambitType/topListByType";
    /**
     * Also a prefix ending in a slash, completed by appending a value.
     */
    public static final String clockHimtLogSavePrefixUrl = baseApiUrl + "api/clockHimtLog/save/";
    public static final String gambitsUrl = baseApiUrl + "api/gambitCard/gambits";
    public static final String saveClockDynamicUrl = baseApiUrl + "api/clockDynamic/save";
    /**
     * Where a file (a feed video) is uploaded before it is posted; the answer's data is the key
     * (address) the post then carries. The original sent videos to a file-upload host; the app's
     * own server takes them here.
     */
    public static final String uploadFileUrl = baseApiUrl + "api/file/upload";
    public static final String gambitCardInfoUrl = baseApiUrl + "api/gambitCard/info";
    /**
     * A prefix as well. Whatever is appended becomes the last path segment.
     */
    public static final String queryListGroupPrefixUrl = baseApiUrl + "api/experience/queryListGroup/";
    public static final String saveRecallUrl = baseApiUrl + "api/clockDynamic/saveRecall";

    // ------------------- 目标分数模块 -------------------

    /**
     * 获取目标分数
     */
    public static final String targetUrl = baseApiUrl + "api/IeltsTarget/target";
    /**
     * Builds the same string as targetUrl.
     */
    public static final String targetAltUrl = baseApiUrl + "api/IeltsTarget/target";

    // ------------------- 课程模块 -------------------

    public static final String courseListUrl = baseApiUrl + "api/course/list";

    /**
     * onlineCourseGetUrl, onlineCourseGetAltUrl and onlineCourseGetThirdUrl all build
     * <base>api/onlineCourse/get, so any of them reaches the same endpoint.
     */
    public static final String onlineCourseGetUrl = baseApiUrl + "api/onlineCourse/get";
    public static final String allGroupTypeUrl = baseApiUrl + "api/onlineCourse/getAllGroupType";
    /**
     * 要展示的课
     */
    public static final String appCoverListUrl = baseApiUrl + "api/course/appCoverList";
    /**
     * 内容类型
     */
    public static final String contentTypesUrl = baseApiUrl + "api/course/contentTypes";
    // 获取带家族的课程列表
    public static final String listWithFamilyUrl = baseApiUrl + "api/course/getListWithFamily";
    public static final String saveUserWatchedUrl = baseApiUrl + "api/course/saveUserWatched";
    // 获取直播列表
    public static final String livesUrl = baseApiUrl + "api/course/lives";
    // 申请课程
    public static final String applyCourseUrl = baseApiUrl + "api/course/apply";
    public static final String onlineCourseGetAltUrl = baseApiUrl + "api/onlineCourse/get";
    /**
     * dataGroups, feedback and feedbacks are three separate paths under api/dataGroup/. feedback
     * and feedbacks differ by one letter, so choose the field rather than retyping the path.
     */
    public static final String dataGroupsUrl = baseApiUrl + "api/dataGroup/dataGroups";
    public static final String feedbackUrl = baseApiUrl + "api/dataGroup/feedback";
    public static final String feedbacksUrl = baseApiUrl + "api/dataGroup/feedbacks";
    public static final String informationResultUrl = baseApiUrl + "api/clockDynamic/informationResult";
    public static final String getStuUrl = baseApiUrl + "api/lexicon/getStu";
    public static final String inquireByUidUrl = baseApiUrl + "api/lexicon/inquireByUid";
    /**
     * 获取词库列表
     */
    public static final String lexiconListUrl = baseApiUrl + "api/lexicon/getLexiconList";
    /**
     * 词库重置
     */
    public static final String resetLexiconUrl = baseApiUrl + "api/lexicon/reset";
    public static final String getLexiconByWordUrl = baseApiUrl + "api/lexicon/getByWord";
    /**
     * 根据id集合获取单词列表
     */
    public static final String getWordByIdsUrl = baseApiUrl + "api/lexicon/getWordByIds";
    /**
     * 用户签到
     */
    public static final String saveSigInUrl = baseApiUrl + "api/lexicon/saveUserSigIn";
    /**
     * 获取待学习信息
     */
    public static final String getLexiconWordsUrl = baseApiUrl + "api/lexicon/getLexiconWords";
    public static final String submitLexiconUrl = baseApiUrl + "api/lexicon/submit";
    /**
     * 获取学习轮播图和提示
     */
    public static final String studyBannerUrl = baseApiUrl + "api/lexicon/getStudyBanner";
    // 获取词库单词ID列表
    public static final String lexiconWordIdsUrl = baseApiUrl + "api/lexicon/getLexiconWordIds";


    /**
     * The three course refuel actions share the api/courseRefuel/ prefix, and none ends in a
     * slash.
     */
    public static final String courseRefuelCfgUrl = baseApiUrl + "api/courseRefuel/getCourseRefuelCfg";
    public static final String addCourseRefuelUrl = baseApiUrl + "api/courseRefuel/addCourseRefuel";
    public static final String courseRefuelByUserListUrl = baseApiUrl + "api/courseRefuel/courseRefuelByUserList";

    public static final String onlineCourseGetThirdUrl = baseApiUrl + "api/onlineCourse/get";


    public static final String viewPointListUrl = baseApiUrl + "api/viewPoint/list";
    public static final String viewPointInfoUrl = baseApiUrl + "api/viewPoint/info";


    // 文件存储路径
    public static String appDirName = File.separator + "com.torbebex.client" + File.separator;
    /**
     * Built once at class load from the external storage root plus appDirName, which already has a
     * separator on each side. The result looks like "<root>/com.torbebex.client/". Changing
     * appDirName afterwards does not rebuild this path.
     */
    public static String storageRootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + appDirName;
    /**
     * Both folders are built once from storageRootDir and end with a separator, so a file name can
     * be appended directly, as in videoDir + "clip.mp4". storageRootDir calls
     * Environment.getExternalStorageDirectory(), so the first use of any non-constant field in
     * this class runs that call, even when only an address is read.
     */
    public static final String videoDir = storageRootDir + "video" + File.separator;
    public static final String picturesDir = storageRootDir + "pictures"   + File.separator;


    /**
     * Creates a new Random on each call and returns a value from 0 to i - 1, so randomInt(7)
     * yields 0 to 6, a valid index into a 7-item list. A bound of 0 or less makes nextInt throw
     * IllegalArgumentException, which is what an empty list's size would pass.
     */
    public static int randomInt(int i) {
        Random random = new Random();
        int aRandom = random.nextInt(i);
        return aRandom;
    }

    // 创建视频目录（若不存在），返回带结尾分隔符的路径
    public static String ensureVideoDir() {
        // mkdirs also creates any missing parent folders. Its boolean result is not checked, so
        // the same videoDir string is returned whether or not the folder now exists.
        File dir = new File(videoDir);
        if (!dir.exists()) dir.mkdirs();
        // Returning videoDir rather than dir.getPath() keeps the trailing separator, which File
        // drops when it normalizes a path, so callers can append a file name directly.
        return videoDir;
    }

    // --- Read by the older screens, which imported these from the app's own HttpUrl ---
    public static String homePageUrl = baseApiUrl + "api/home/getHomePage";
    /**
     * Non-final like homePageUrl above, so these can be reassigned. They still read baseApiUrl
     * only once, at class load.
     */
    public static String openCardLoggingUrl = baseApiUrl + "api/clock/openCardLogging";
    public static String popupUrl = baseApiUrl + "api/appPush/getWindow";
    /**
     * Starts as an empty string, so checking for a usable share address needs isEmpty() rather
     * than a null test.
     */
    public static String SHARE_URL = "";

    // Profile of the signed-in user, as the older "me" screens keep it
    public static int userId;
    /**
     * The profile's string fields start empty and its int fields start at 0. A profile that was
     * never filled in reads as blank text and zero counts, not null.
     */
    public static String uid = "";
    public static String userName = "";
    public static String nickName = "";
    public static String avatarUrl = "";
    public static String userPhone = "";
    public static String userCountry = "";
    public static int userFlag;
    public static int points;
    public static int vipLevel;
    /**
     * vipLevel and vipExpired default to 0. Nothing in this class keeps them consistent with
     * vipExpireDate, so code that sets one must also set the others.
     */
    public static int vipExpired;
    public static String vipExpireDate = "";
    public static String weixin = "";
    public static String officialAccount = "";
    public static String currentTitle = "";
    public static String currentContent = "";
    public static String currentImageUrl = "";
    /**
     * pageSize defaults to 0 here, while pageIndex starts at 1.
     */
    public static int pageSize;
    public static int knowCircleBadge;
    public static int selectedTabIndex;
    public static int clientMode;
    public static String clockDays = "";
    /**
     * clockTotal is an int and clockDays is a string, so they are stored separately and neither is
     * derived from the other.
     */
    public static int clockTotal;
    public static int wrongCount;

    // Share popups of the speaking screens
    public static String shareUrl;
    /**
     * shareResult, shareScoreId and resumeCode default to 0. shareUrl above has no initializer, so
     * it starts as null, and string calls on it before assignment throw NullPointerException.
     */
    public static int shareResult;
    public static int shareScoreId;
    public static int resumeCode;
    // PTE speaking screens: the share reward shown on return, the share flag, the study-review pop-up
    public static int shareReward;
    /**
     * shareReward and shareFlag default to 0 until assigned.
     */
    public static int shareFlag;
    /**
     * reviewTitle and reviewContent start as empty strings, so the review pop-up text stays blank
     * until they are set.
     */
    public static String reviewTitle = "";
    public static String reviewContent = "";
}
