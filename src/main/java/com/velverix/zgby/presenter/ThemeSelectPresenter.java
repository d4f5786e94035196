/*
 * Shares an image from the theme screen to social platforms through ShareSDK. Each goShare method
 * first scans the installed packages for the matching client and shows a toast when it is absent.
 * It then fills a Platform.ShareParams, either with the in-memory Bitmap (SinaWeibo, Wechat,
 * WechatMoments) or with an image file path under FileUtil.getRootPath() (QQ, QZone).
 * processShareResult attaches the result listener to the platform before share is called, so the
 * outcome of that share is reported through toasts. The three install checks are static and need
 * only a Context.
 */
package com.velverix.zgby.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.theme.ThemeSelectActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.ShareModel;
import com.velverix.zgby.util.BitmapUtil;
import com.velverix.zgby.util.FileUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ThemeSelectPresenter extends BasePresenter<ThemeSelectActivity, ShareModel> {

    /**
     * Holds the launcher icon as bytes once useDefaultImage has run.
     */
    private byte[] mBitmap;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the presenter.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };


    /**
     * The base constructor takes only the view, so the ShareModel is set afterwards.
     */
    public ThemeSelectPresenter(ThemeSelectActivity view) {
        super(view);
        this.mModel = new ShareModel();
    }

    /**
     * Builds a listener that keeps the default success and failure handling of
     * AbstractSubscriberListener and wraps it in a ProgressSubscriber tied to the activity.
     */
    public void saveInfomationShare(String id){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> o) {
                super.onSuccess(o);

            }

            @Override
            public void onFailure(String codeKey, String message) {
                super.onFailure(codeKey, message);
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber(listener,mView,false,false,false);
    }


    /**
     * Shares the given Bitmap as raw image data on the SinaWeibo platform.
     */
    public void goShareWeibo(final Context mContext, final Bitmap shareContent) {
        if (!isWeiboInstalled(mContext)) {
            ToastUtils.showBlackToast("未安装新浪客户端");
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp = setShareData(sp, shareContent,mContext);
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Register the listener before share so that this share's callback reaches it.
        processShareResult(wb);
        wb.share(sp);
    }

    /**
     * qq好友分享
     *
     * @param mContext
     * @param shareContent
     */
    public void goShareQQ(final Context mContext, final Bitmap shareContent) {
        if (!isQQClientInstalled(mContext)) {
            ToastUtils.showBlackToast("未安装QQ客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_IMAGE marks the share as a picture, which is read from the file
        // FileUtil.getRootPath() + "/myimage", so that file must exist before this is called.
        sp.setShareType(Platform.SHARE_IMAGE);

        sp = setShareDataPath(sp,FileUtil.getRootPath()+ "/myimage",mContext);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        processShareResult(qq);
        qq.share(sp);
    }

    /**
     * 删除文件
     * @param path
     */
    private void deleteFile(String path){
        FileUtil.deleteFile(path);
    }

    /**
     * qq空间分享
     *
     * @param mContext
     * @param shareContent
     */
    public void goShareQQZone(final Context mContext, final Bitmap shareContent) {

        if (!isQQClientInstalled(mContext)) {
            ToastUtils.showBlackToast("未安装QQ客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // Same image flow as goShareQQ, but the file read is FileUtil.getRootPath() + "/data",
        // which must hold the picture when share runs.
        sp = setShareDataPath(sp,FileUtil.getRootPath()+ "/data",mContext);
        Platform qqZone = ShareSDK.getPlatform(QZone.NAME);
        processShareResult(qqZone);
        qqZone.share(sp);
    }

    /**
     * 微信好友分享
     *
     * @param mContext
     * @param shareContent
     */
    public void goShareWechat(final Context mContext, final Bitmap shareContent) {
        Log.e("goShareWechat",""+isWeixinInstalled(mContext));
        if (!isWeixinInstalled(mContext)) {
            ToastUtils.showBlackToast("未安装微信客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // The Bitmap goes in as image data, so this platform needs no file on disk.
        sp = setShareData(sp, shareContent,mContext);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        processShareResult(wechat);
        wechat.share(sp);
    }

    /**
     * 微信朋友圈
     *
     * @param mContext
     * @param shareBytes
     */
    public void goShareWechatFriend(final Context mContext,  final Bitmap shareContent,final byte[] shareBytes) {
        if (!isWeixinInstalled(mContext)) {
            ToastUtils.showBlackToast("未安装微信客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp = setShareData(sp, shareContent,mContext);
        Platform wechatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        processShareResult(wechatFriend);
        wechatFriend.share(sp);
    }

    /**
     * 设置分享数据
     *
     * @param sp
     * @param shareContent
     */
    private Platform.ShareParams setShareData(Platform.ShareParams sp, Bitmap shareContent, Context mContext) {
        sp.setImageData(shareContent);
        return sp;
    }

    /**
     * Path counterpart of setShareData: the string is taken as the image file's path.
     */
    private Platform.ShareParams setShareDataPath(Platform.ShareParams sp, String shareContent, Context mContext) {
        sp.setImagePath(shareContent);
        return sp;
    }

    /**
     * Decodes the launcher mipmap, converts it to a byte array with BitmapUtil into mBitmap, then
     * sends an empty message with what 0 to handler.
     */
    private void useDefaultImage(Context mContext){
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        mBitmap=BitmapUtil.bmpToByteArray(bitmap,true);
        handler.sendEmptyMessage(0);
    }
    /**
     * Installs one listener per platform. onComplete logs the action code, toasts success and then
     * calls Session.isLogin(). onError logs the throwable's message and toasts a failure, and
     * onCancel only toasts. Each toast passes 1000 as its duration argument.
     */
    private void processShareResult(Platform sharePlatform) {
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e("分享成功",""+i);

                ToastUtils.showBlackToast("分享成功",1000);
                    Session.isLogin();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // getMessage() may return null; concatenating it with "" turns it into the text
                // "null" instead of throwing.
                Log.e("分享失败",""+throwable.getMessage());
                ToastUtils.showBlackToast("本次分享失败",1000);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showBlackToast("取消分享",1000);
            }
        });
    }
    /**
     * Gets the installed packages with flags 0 and compares each package name, lowercased, to the
     * client's name. It returns true on the first match and false when the list is null or has no
     * match. isWeixinInstalled and isQQClientInstalled repeat this scan with their own package
     * names.
     */
    public static boolean	isWeiboInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // Lowercasing with Locale.ENGLISH keeps the comparison independent of the device
                // locale, whose case rules can differ, for example the Turkish dotted i.
                if (pn.toLowerCase(Locale.ENGLISH).equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWeixinInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isQQClientInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.toLowerCase(Locale.ENGLISH).equals("com.tencent.mobileqq")) {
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
