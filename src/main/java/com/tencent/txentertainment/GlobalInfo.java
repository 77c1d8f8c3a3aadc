package com.tencent.txentertainment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.app.AppContext;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.apputils.httputil.cookieutil.SerializableOkHttpCookies;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.JsonUtil;
import com.tencent.utils.PreferenceUtils;
import com.tencent.bugreport.BugReporter;
import com.tencent.statistics.StatisticsReporter;

import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Holds the current user's state in static fields, mirrored into preferences. The instance getters
 * read those same statics, so every instance reports the same values.
 */
public class GlobalInfo implements Serializable {

    public static final int MALE = 1;
    public static final int FEMALE = 2;
    public static String mUserSessionId = "";
    public static String mOpenId = "";
    public static String mUserName = "";
    public static String mUserUnionId = "";
    public static String mUin = "";
    public static long mUserId = 0;
    public static String mUserAvatarUrl = "";
    public static int mUserType = 0;
    public static String mAppVersionName = "";
    public static String mCityCode = "110000";        //城市选择的城市Id
    public static String mCityName = "北京";        //城市选择的城市名字
    public static String mInteractionMessageTime = "";//互动消息拉取的时间
    public static long mPreTouristUserId = 0;//用于记录游客转正时的旧userId
    public static int mUserAuthType = 0;//用户登录的类型
    public static int mSex = FEMALE;   //性别


    public static boolean isOldUser = false; //是否是老用户

    public static boolean isOldUser() {
        return isOldUser;
    }

    public static void setIsOldUser(boolean isOldUser) {
        GlobalInfo.isOldUser = isOldUser;
    }

    private static String TAG = GlobalInfo.class.getSimpleName();
    private static String KEY_SESSION_ID = "session_id";
    private static String KEY_OPEN_ID = "openid";
    public static String KEY_USER_ID = "userid";
    private static String KEY_UNION_ID = "unionid";
    private static String KEY_UIN = "uin";
    private static String KEY_USER_NAME = "use_name";
    private static String KEY_USER_AVATAR_URL = "user_avatar_url";
    private static String KEY_USER_TYPE = "user_type";
    private static String KEY_CHANNEL = "channel";
    private static String KEY_APP_VERSION_CODE = "app_version_code";
    private static String KEY_USER_SEX = "user_sex";

    public GlobalInfo() {

    }

    public String getUserSessionId() {
        return mUserSessionId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserUnionId() {
        return mUserUnionId;
    }

    public String getUin() {
        return mUin;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserAvatarUrl() {
        return mUserAvatarUrl;
    }

    public int getUserType() {
        return mUserType;
    }

    public int getUserAuthType() {
        return mUserAuthType;
    }

    public int getSex() {
        return mSex;
    }

    public static void initGlobalInfo(Context context) {
        mAppVersionName = AppInfoUtils.getVersionName(context);
        mOpenId = PreferenceUtils
                .getString(context, KEY_OPEN_ID);
        mUserUnionId = PreferenceUtils
                .getString(context, KEY_UNION_ID);
        mUin = PreferenceUtils.getString(context, KEY_UIN);
        mUserName =
                PreferenceUtils.getString(context, KEY_USER_NAME);
        mUserAvatarUrl = PreferenceUtils
                .getString(context, KEY_USER_AVATAR_URL);
        mUserType = PreferenceUtils.getInt(context, KEY_USER_TYPE);
        // A stored 0 keeps the current in-memory id instead of overwriting it with 0.
        mUserId = (PreferenceUtils.getLong(context, KEY_USER_ID) == 0)
                ? mUserId
                : PreferenceUtils.getLong(context, KEY_USER_ID);
        // An empty stored city keeps the field's default ("110000" / "北京"). clearCurrentUserData
        // writes these same defaults back.
        mCityCode = (TextUtils.isEmpty(PreferenceUtils.getString(context, "city_code")))
                ? mCityCode
                : PreferenceUtils.getString(context, "city_code");
        mCityName = (TextUtils.isEmpty(PreferenceUtils.getString(context, "city_name")))
                ? mCityName
                : PreferenceUtils.getString(context, "city_name");
        // Must be read before the current version code is written below. A value of 0 means no
        // version code has been stored yet.
        int lastAppVersionCode = PreferenceUtils.getInt(context, KEY_APP_VERSION_CODE, 0);
        mUserSessionId = PreferenceUtils.getString(context, KEY_SESSION_ID);
        // Must be loaded before compatibleAppVersion, because saveSessionCookie checks
        // mUserAuthType.
        mUserAuthType = PreferenceUtils.getInt(context, KEY_CHANNEL);
        compatibleAppVersion(context, lastAppVersionCode);
        try {
            // Written after the comparison, so the next start sees a non-zero code and isOldUser
            // becomes true. If the lookup throws, nothing is stored and the next start again sees
            // 0.
            int versionCode = AppContext.getContext().getPackageManager().getPackageInfo(
                    AppContext.getContext().getPackageName(), 0).versionCode;
            PreferenceUtils.putInt(AppContext.getContext(), KEY_APP_VERSION_CODE, versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The default 2 is FEMALE.
        mSex = PreferenceUtils.getInt(context, KEY_USER_SEX, 2);
    }

    /**
     * 尚未保存过版本号且已有session时，把session转存为cookie；否则读取序列化存储的session id
     */
    protected static void compatibleAppVersion(Context context, int appVersionCode) {
        // With no stored version code, the raw stored session string is turned into a cookie and
        // re-saved in serialized form. Otherwise the stored value is expected to be serialized,
        // and a null deserialize result clears the session.
        if (0 == appVersionCode && !mUserSessionId.isEmpty()) {
            saveSessionCookie();
        } else {
            String sessionInfo = PreferenceUtils.getString(context, KEY_SESSION_ID);
            String sessionId = (String) JsonUtil.deserialize(sessionInfo);
            if (sessionId == null) {
                mUserSessionId = "";
            } else {
                mUserSessionId = sessionId;
            }
        }
        //保存过的版本号不为0说明是老用户
        isOldUser = 0 != appVersionCode;

    }


    private static void saveSessionCookie() {
        if (mUserAuthType == AuthType.UNKNOW.getCode()) {
            updateUserAuthType(AppContext.getContext(), AuthType.WX.getCode());
        }

        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("bikan_cookies_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String url = "app.example";
        String keyPre = "bk_session_id" + "@";
        String cookieName = keyPre + url;
        Cookie cookie = new Cookie.Builder()
                .domain(url)
                .expiresAt(System.currentTimeMillis() + 15778800000L) //约半年
                .name("bk_session_id")
                .value(mUserSessionId)
                .build();
        editor.putString(url, cookieName);
        String cookieStr = JsonUtil.serialize(new SerializableOkHttpCookies(cookie));
        editor.putString(cookieName, cookieStr);
        editor.apply();

        // Re-saves the session in serialized form, so the next start's deserialize branch can read
        // it.
        updateUserSessionId(AppContext.getContext(), cookie.value());
    }


    public static void updateUserSex(Context context, int sex) {
        mSex = sex;
        PreferenceUtils.putInt(context, KEY_USER_SEX, sex);
    }


    /**
     * Stored serialized, not raw; initGlobalInfo deserializes it.
     */
    public static void updateUserSessionId(Context context, String sessionId) {
        mUserSessionId = sessionId;
        PreferenceUtils.putString(context, KEY_SESSION_ID, JsonUtil.serialize(sessionId));
    }

    public static void updateOpenId(Context context, String openId) {
        mOpenId = openId;
        PreferenceUtils.putString(context, KEY_OPEN_ID, mOpenId);
    }

    public static void updateUserUnionId(Context context, String unionId) {
        mUserUnionId = unionId;
        PreferenceUtils.putString(context, KEY_UNION_ID, mUserUnionId);
    }

    public static void updateUin(Context context, String uin) {
        mUin = uin;
        PreferenceUtils.putString(context, KEY_UIN, mUin);
    }

    /**
     * The reporter label is "name(id)" built from mUserName, so it shows whatever name is set at
     * this moment.
     */
    public static void updateUserId(Context context, long userId) {
        mUserId = userId;
        PreferenceUtils.putLong(context, KEY_USER_ID, mUserId);
        StatisticsReporter.setUserId(mUserId + "");
        BugReporter.setUserName(context, mUserName + "(" + mUserId + ")");
    }

    public static void updateUserName(Context context, String userName) {
        mUserName = userName;
        PreferenceUtils.putString(context, KEY_USER_NAME, mUserName);
        StatisticsReporter.setUserName(userName);
    }

    public static void updateUserAvatarUrl(Context context, String userAvatarUrl) {
        mUserAvatarUrl = userAvatarUrl;
        PreferenceUtils.putString(context, KEY_USER_AVATAR_URL, mUserAvatarUrl);
    }

    public static void updateUserType(Context context, int userType) {
        mUserType = userType;
        PreferenceUtils.putInt(context, KEY_USER_TYPE, mUserType);
    }

    /**
     * Only the preference changes. mCityName keeps its old value until initGlobalInfo runs again.
     */
    public static void updateCityName(Context context, String cityName) {
        PreferenceUtils.putString(context, "city_name", cityName);
    }

    /**
     * Only the preference changes. mCityCode keeps its old value until initGlobalInfo runs again.
     */
    public static void updateCityCode(Context context, String cityCode) {
        PreferenceUtils.putString(context, "city_code", cityCode);
    }

    public static void updateUserAuthType(Context context, int authType) {
        mUserAuthType = authType;
        PreferenceUtils.putInt(context, KEY_CHANNEL, mUserAuthType);
    }

    /**
     * Codes 1, 2 and 3 map to WX, QQ and Tourist. Any other value, including the 0 left by
     * clearing, gives UNKNOW.
     */
    public static AuthType getAuthType() {
        AuthType authType;
        switch (mUserAuthType) {
            case 1:
                authType = AuthType.WX;
                break;
            case 2:
                authType = AuthType.QQ;
                break;
            case 3:
                authType = AuthType.Tourist;
                break;
            default:
                authType = AuthType.UNKNOW;
                break;
        }
        return authType;
    }

    /**
     * Resets both preferences and memory. User type becomes -1 and the channel becomes 0. mUserId,
     * mUin, mSex, the stored uin and the stored version code are left as they are, so isOldUser
     * does not change.
     */
    public static void clearCurrentUserData(Context context) {
        PreferenceUtils.putString(context, KEY_SESSION_ID, "");
        PreferenceUtils.putString(context, KEY_OPEN_ID, "");
        PreferenceUtils.putString(context, KEY_UNION_ID, "");
        PreferenceUtils.putLong(context, KEY_USER_ID, 0L);
        PreferenceUtils.putString(context, KEY_USER_NAME, "");
        PreferenceUtils.putString(context, KEY_USER_AVATAR_URL, "");
        PreferenceUtils.putInt(context, KEY_USER_TYPE, -1);
        PreferenceUtils.putString(context, "city_name", "北京");
        PreferenceUtils.putString(context, "city_code", "110000");
        PreferenceUtils.putInt(context, KEY_CHANNEL, 0);
        mAppVersionName = "";
        mUserSessionId = "";
        mOpenId = "";
        mUserUnionId = "";
        mUserName = "";
        mUserAvatarUrl = "";
        mUserType = -1;
        mCityCode = "110000";
        mCityName = "北京";
        mUserAuthType = 0;
    }

    public static long getPreTouristUserId() {
        return mPreTouristUserId;
    }

    public static void setPreTouristUserId(long preTouristUserId) {
        mPreTouristUserId = preTouristUserId;
    }

    /**
     * Only Tourist counts as logged out; UNKNOW counts as logged in.
     */
    public static boolean isLogin() {
        return getAuthType() == AuthType.Tourist ? false : true;
    }

    private static boolean toolsProcess = false;

    public static boolean isToolsProcess() {
        return toolsProcess;
    }

    public static void setIsToolsProcess(boolean isToolsProcess) {
        toolsProcess = isToolsProcess;
    }


    /**
     * 是否是精选pager
     *
     * @return
     */
    public static boolean isMainTabRecommend() {
        boolean isMainTabRecommend;
        int defaultItem = getDefaultTabItem();
        // The first call persists its choice, so later changes to isOldUser do not alter the
        // result. It depends on initGlobalInfo having already set isOldUser.
        if (defaultItem == -1) {//尚未设置时，老用户默认1，新用户默认0（精选）

            if (isOldUser()) {
                defaultItem = 1;
            } else {
                defaultItem = 0;
            }
            PreferenceUtils.putInt(AppContext.getContext(), "home_main_tab_set", defaultItem);
        }

        if (defaultItem == 0) {
            isMainTabRecommend = true;
        } else {
            isMainTabRecommend = false;
        }
        return isMainTabRecommend;
    }

    /**
     * 读取保存的首页tab设置
     *
     * @return 保存的值，未设置时为-1
     */
    public static int getDefaultTabItem() {
        return PreferenceUtils.getInt(AppContext.getContext(), "home_main_tab_set", -1);
    }
}
