/*
 * Keeps the app's session state in static fields and its fixed keys in the nested Constant
 * interface. Login state comes from these fields: isLogin checks user and isGuestLogin checks
 * guest. The two checks are independent, so both can be true at once. clear resets only the
 * login-related fields and leaves the rest, including guest and the cached lists, unchanged.
 */
package com.velverix.zgby.constants;

import android.app.Activity;

import com.velverix.zgby.application.QmkxApplication;
import com.velverix.zgby.beans.AdverCacheBean;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.beans.PlayerBean;
import com.velverix.zgby.beans.ReportReason;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.beans.auth.AuthMessageEditRequestbean;
import com.velverix.zgby.beans.auth.AuthMessageResponsebean;
import com.velverix.zgby.beans.auth.AuthMessageSaveRequestbean;
import com.velverix.zgby.views.player.MyTopRadusVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class Session {

    /**
     * Fields declared in an interface are implicitly public static final, so every class that
     * reads Session.Constant shares these values.
     */
    public interface Constant {
        boolean IS_DEBUG = true;
        String CLIENT_TYPE = "ANDROID";  //客户端类型
        String SERVER_URL = "https://app.example/";

        /*****
         * 密钥
         */
        String ScretKey = "YOUR_SECRET_KEY";
        String AUTO_SKIN_ATNIGHT = "auto_skin_atnight";

        /**
         * 皮肤相关保存
         */
        String SP_SKIN_TYPE = "atnight";
        /**
         * 广告开屏
         */
        String SP_ADVERTISING = "advertising_json";
        // 存一下theme值
        String SP_THEME_TYPE = "app_theme";
        String SP_KEY_USER = "user";
        String SP_KEY_GUEST = "guest";


        String MSG_NETWORK_UNALIABLE = "网络不可用";

        String KEY_DATA = "data";
        String KEY_DATA_1 = "data1";
        String KEY_DATA_2 = "data2";

        /**
         * These are the paging defaults: pages are numbered from 1 and hold 10 items. For example,
         * page 3 covers items 21 to 30.
         */
        int PAGE_SIZE = 10;
        int PAGE_START = 1;
        String INIT_APP_DATA = "InitAppData";
        String SP_DOWNLOAD_APK_ID = "DOWNLOAD_APK_ID";

        String FILE_NAME_SEARCH_HISTORY = "search_history";


        /**
         * 权限
         */
        String[] CAMERA_PERMISSIONS = new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        /**
         * The array reference is final, but its elements are not. Code that writes into this array
         * changes it for every reader.
         */
        String[] STORAGE_PERMISSIONS = new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        /**
         * 发送验证码类
         */
        String REQUEST_LOGIN_SEND_VERFYCODE = "SEND_LOGIN";  //登录发送验证码
        String REQUEST_BIND_MOBILE_SEND_VERFYCODE = "UP_SEND_MOBILE";  //修改手机号发送验证码

        String REQUEST_BIND_WALLET_SEND_MOBILE = "BIND_WALLET_SEND_MOBILE";  //发送绑定钱包号码


    }

    public static User user;
    public static PlayerBean playerBean;
    public static MyTopRadusVideoPlayer FloatVideoPlayer;
    public static long timeDv;
    public static String authMediaResult = "";
    public static String authorization;
    public static QmkxApplication app;
    public static String unReadMessage = "0";
    /**
     * Starts as an empty list, and clear does not touch it.
     */
    public static List<Activity> publishList = new ArrayList<>();
    public static Guest guest = null;
    public static AuthMessageSaveRequestbean authMessageRequestbean;
    public static AuthMessageEditRequestbean authMessageEditRequestbean;
    public static AuthMessageResponsebean authMessageResponsebean;
    /**
     * adverCache, reportReasonList and maskReasonList keep their values across clear. The two
     * lists start as null rather than empty.
     */
    public static AdverCacheBean adverCache = null;
    public static List<ReportReason> reportReasonList;
    public static List<MaskReason> maskReasonList;


    /**
     * Resets user, playerBean, timeDv, authorization and unReadMessage, so isLogin returns false
     * afterwards. guest, the auth beans, FloatVideoPlayer and publishList keep their values, so
     * isGuestLogin is unaffected.
     */
    public static void clear() {
        user = null;
        playerBean = null;
        timeDv = 0;
        authorization = null;
        // Set back to the text 0 rather than null, which matches its initial value.
        unReadMessage = "0";
    }

    /**
     * Returns true whenever a User object is held, even if authorization is null.
     */
    public static boolean isLogin() {
        return user != null;
    }

    public static boolean isGuestLogin() {
        return guest != null;
    }
}
