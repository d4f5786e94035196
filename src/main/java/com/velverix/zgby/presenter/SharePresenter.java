/*
 * Drives sharing to WeChat chat and WeChat Moments through ShareSDK, either a ready bitmap as an
 * image or a ShareBean as a web page, while the Weibo, QQ and QQ Zone entry points only show a
 * fixed toast. Each WeChat entry point first sends a logged-out user to LoginActivity, then stops
 * with a toast when no WeChat package is installed, fills Platform.ShareParams, attaches a result
 * listener and only then calls share. When a web-page share completes for a logged-in user, the
 * listener reports it to the server through saveInfomationShare. After any completed share it
 * requests the task list via DoMissionPresenter.
 */
package com.velverix.zgby.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.ShareActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.ShareBean;
import com.velverix.zgby.beans.SharePic;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.ShareModel;
import com.velverix.zgby.util.BitmapUtil;
import com.velverix.zgby.util.FileUtil;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;

public class SharePresenter extends BasePresenter<BaseActivity, ShareModel> {

    private byte[] mBitmap;

    public SharePresenter(BaseActivity view) {
        super(view);
        mModel = new ShareModel();
    }

    /**
     * Maps the string type to the server category: "1" sends HOT, "0" sends INFO, and any other
     * number sends nothing. A non-numeric type makes Integer.parseInt throw NumberFormatException
     * before any request is made. The listener only delegates to the base class, so the result
     * never reaches the view.
     */
    public void saveInfomationShare(String infomationId, String type) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subcriber = new ProgressSubscriber<>(listener, mView, false,  false, false);

        int intType = Integer.parseInt(type);

        switch (intType) {
            case 1:
                mModel.saveInfomationShare(infomationId, "HOT",  subcriber);
                break;

            case 0:
                mModel.saveInfomationShare(infomationId, "INFO",  subcriber);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the share pictures and hands the list to the view under the tag "getSharePic"; the
     * success callback casts mView to ShareActivity, so this presenter must be built with a
     * ShareActivity or a ClassCastException follows.
     */
    public void getSharePic() {
        AbstractSubscriberListener<HttpResult<List<SharePic>>> listener = new AbstractSubscriberListener<HttpResult<List<SharePic>>>() {
            @Override
            public void onSuccess(HttpResult<List<SharePic>> result) {
                super.onSuccess(result);
                ((ShareActivity) mView).onGetDataSuccess(result.getData(), "getSharePic");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> subcriber = new ProgressSubscriber<>(listener, mView, false,  false, false);

        mModel.getSharePic(subcriber);
    }

    /**
     * Shows a fixed toast for 1000 ms and shares nothing; the QQ and QQ Zone overloads below do
     * the same, for both bitmap and ShareBean arguments.
     */
    public void goShareWeibo(Context context, Bitmap shareContent) {
        ToastUtils.showBlackToast("功能暂未开放", 1000);
    }

    public void goShareQQ(Context context, Bitmap shareContent) {
        ToastUtils.showBlackToast( "功能暂未开放", 1000);
    }
    private void deleteFile(String filePath){
        FileUtil.deleteFile(filePath);
    }

    public void goShareQQZone(Context context, Bitmap shareContent) {
        ToastUtils.showBlackToast( "功能暂未开放", 1000);
    }

    /**
     * Shares the bitmap as a plain image to a WeChat chat. The login check runs before the install
     * check, so a logged-out user is sent to log in even without WeChat. No ids are given to
     * processShareResult, so a successful image share is never reported through
     * saveInfomationShare.
     */
    public void goShareWechat(Context context, Bitmap shareContent) {
        // isWeixinInstalled walks every installed package, so this log and the check below scan
        // the list twice.
        Log.e("goShareWechat", isWeixinInstalled(context) + "");
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(context, LoginActivity.class);
            return;
        }
        if (!isWeixinInstalled(context)) {
            ToastUtils.showBlackToast( "未安装微信客户端");
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp = setShareData(sp, shareContent, context);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The listener has to be attached before share() so the platform's callbacks reach it.
        processShareResult(wechat);
        wechat.share(sp);
    }

    /**
     * Same flow as goShareWechat for images, but the target is WeChat Moments through
     * WechatMoments.NAME.
     */
    public void goShareWechatFriend(Context context, Bitmap shareContent) {
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(context, LoginActivity.class);
            return;
        }
        if (!isWeixinInstalled(context)) {
            ToastUtils.showBlackToast( "未安装微信客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp = setShareData(sp, shareContent, context);
        Platform wechatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        processShareResult(wechatFriend);
        wechatFriend.share(sp);
    }

    public void goShareWeibo(Context context, ShareBean mShareBean) {
        ToastUtils.showBlackToast("功能暂未开放", 1000);
    }

    public void goShareQQ(Context context, ShareBean mShareBean) {
        ToastUtils.showBlackToast("功能暂未开放", 1000);
    }

    public void goShareQQZone(Context context, final ShareBean mShareBean) {
        ToastUtils.showBlackToast("功能暂未开放", 1000);
    }

    /**
     * Shares the bean as a web-page card. Its id and its type, turned into a string by
     * concatenation (type 1 becomes "1"), are given to the listener so that a completed share is
     * saved with that type.
     */
    public void goShareWechat(Context context, ShareBean mShareBean) {
        Log.e("goShareWechat", isWeixinInstalled(context) + "");
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(context, LoginActivity.class);
            return;
        }
        if (!isWeixinInstalled(context)) {
            ToastUtils.showBlackToast( "未安装微信客户端");
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp = setShareData(sp, mShareBean, context);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        processShareResult(wechat, mShareBean.getId(), "" + mShareBean.getType());
        wechat.share(sp);
    }

    public void goShareWechatFriend(Context context, ShareBean mShareBean) {
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(context, LoginActivity.class);
            return;
        }
        if (!isWeixinInstalled(context)) {
            ToastUtils.showBlackToast( "未安装微信客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp = setShareData(sp, mShareBean, context);
        Platform wechatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        processShareResult(wechatFriend, mShareBean.getId(), "" + mShareBean.getType());
        wechatFriend.share(sp);
    }

    /**
     * Image shares set only the bitmap; the context is not used.
     */
    private Platform.ShareParams setShareData(Platform.ShareParams sp, Bitmap shareContent, Context context) {
        sp.setImageData(shareContent);
        return sp;
    }

    /**
     * Builds the web-page card from the bean. Share bytes over 32 * 1024 = 32768 are replaced by
     * the ic_logo resource: a 40000-byte thumbnail gets the logo, while 20000 bytes are decoded as
     * they are. Null bytes leave the image data null. When imageUrl is null, that bitmap is then
     * overwritten with share_logo, so the decoded bytes stay only alongside a non-null imageUrl.
     */
    private Platform.ShareParams setShareData(Platform.ShareParams sp, ShareBean mShareBean, Context context) {

        Bitmap shareBitmap = null;
        if (mShareBean.getShareBytes() != null) { //byte 不为空
            if (mShareBean.getShareBytes().length > 32 * 1024) {  //超过32K时使用默认图标
                shareBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
            } else {
                shareBitmap = BitmapFactory
                        .decodeByteArray(mShareBean.getShareBytes(), 0, mShareBean.getShareBytes().length);
            }
        }
        sp.setImageData(shareBitmap);
        if (mShareBean.getImageUrl() != null) {
            sp.setImageUrl(mShareBean.getImageUrl());
        } else {
            sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo));
        }
        sp.setTitle(mShareBean.getTitle());
        if (mShareBean.getContent() != null) {
            // The content is HTML, so Jsoup keeps only its text, which is cut to the first 150
            // characters: a 200-character text sends characters 0 to 149. Null content sets no
            // text.
            String str = Jsoup.parse(mShareBean.getContent()).text();
            if (str.length() > 150) {
                sp.setText(str.substring(0, 150));
            } else {
                sp.setText(str);
            }
        }
        // The same converted URL serves as both the title link and the page link.
        String url1 = QMKXStringUtils.getHttpURL(mShareBean.getInfoShareURL());
        Log.e("ShareURL", url1);

        sp.setTitleUrl(url1);
        sp.setUrl(url1);
        return sp;
    }

    private Platform.ShareParams setShareDataPath(Platform.ShareParams sp, String shareContent, Context context) {
        sp.setImagePath(shareContent);
        return sp;
    }

    private void useDefaultImage(Context context) {
        mBitmap = BitmapUtil.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap
                .ic_launcher), true);
        handler.sendEmptyMessage(0);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    /**
     * Registers the callbacks on the platform. informationId is empty for image shares and holds
     * the id and then the type for web-page shares. The share is saved only when the user is still
     * logged in and ids are present, using index 0 as the id and index 1 as the type. Every
     * completed share then creates a DoMissionPresenter on the same view, calls getTaskList(1) and
     * shows the success toast.
     */
    private void processShareResult(Platform sharePlatform, String... informationId) {
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.e("分享失败", arg2.getMessage());
                ToastUtils.showBlackToast("本次分享失败", 1000);
            }

            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Log.e("分享成功", arg1 + "");
                if (Session.isLogin()) {
                    if (informationId != null && informationId.length > 0) {
                        saveInfomationShare(informationId[0], informationId[1]);
                    }
                }
                DoMissionPresenter present = new DoMissionPresenter(mView);
                present.getTaskList(1);
                ToastUtils.showCustView(R.drawable.icon_share_success, "分享成功");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                ToastUtils.showBlackToast("取消分享", 1000);
            }
        });
    }

    /**
     * Same scan as isWeixinInstalled, matching the package name com.sina.weibo.
     */
    public static boolean isWeiboInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName.toLowerCase(Locale.ENGLISH);
                if (pn.equals("com.sina.weibo")) {

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true as soon as a package name equals com.tencent.mm; lowercasing with
     * Locale.ENGLISH keeps the comparison independent of the device locale. A null list or no
     * match gives false.
     */
    public static boolean isWeixinInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName.toLowerCase(Locale.ENGLISH);
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeixinInstalled, matching the package name com.tencent.mobileqq.
     */
    public static boolean isQQClientInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName.toLowerCase(Locale.ENGLISH);
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
