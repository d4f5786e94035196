/*
 * Runs the invite screen: it fetches invite reward data and a "first money" string through the
 * model, and it shows a share dialog that turns a view into an image and sends it to ShareSDK
 * platforms or copies an invite text. Each network call wraps a callback in a ProgressSubscriber,
 * and results go back to the activity tagged with the request name. A share goes from
 * showShareDialog to a dialog click, then a permission check, then getShareBitmap (which draws the
 * view and saves it to a file), then one goShare method, then processShareResult, then
 * Platform.share. The dialog and the bitmap are fields that are created lazily once and reused.
 */
package com.velverix.zgby.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.InviteActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Invite;
import com.velverix.zgby.model.InviteModel;
import com.velverix.zgby.util.BitmapUtil;
import com.velverix.zgby.util.FileUtil;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.dlg.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class InvitePresenter extends BasePresenter<InviteActivity, InviteModel> {

    /**
     * Drawn at the first share click and kept from then on, so changes to the view after that
     * first click never reach later shares.
     */
    private Bitmap shareBitmap;
    /**
     * Created on the first showShareDialog call only, so its click listener keeps the invite code
     * captured by that first call even if later calls pass a different code.
     */
    private ShareDialog shareDialog;

    public InvitePresenter(InviteActivity view) {
        super(view);
        // Built here so mModel is non-null before any request method can run.
        mModel = new InviteModel();
    }

    /**
     * On success the Invite payload goes to onGetDataSuccess, and on failure onGetDataError is
     * called, both with the tag "getInviteRewards" so the activity can tell which request
     * finished.
     */
    public void getInviteRewards() {
        AbstractSubscriberListener<HttpResult<Invite>> callback = new AbstractSubscriberListener<HttpResult<Invite>>() {
            @Override
            public void onSuccess(HttpResult<Invite> Btopup) {
                super.onSuccess(Btopup);
                mView.onGetDataSuccess(Btopup.getData(), "getInviteRewards");
            }

            @Override
            public void onFailure(String code, String errMsg) {
                super.onFailure(code, errMsg);
                mView.onGetDataError("getInviteRewards");
            }
        };
        ProgressSubscriber<HttpResult<Invite>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false, false);
        // The model runs the request and delivers its result through this subscriber, which
        // forwards it to the callback above.
        mModel.getInviteRewards(progressSubscriber);
    }

    /**
     * Same pattern as getInviteRewards with a String payload and the tag "getFirstMoney".
     */
    public void getFirstMoney() {
        AbstractSubscriberListener<HttpResult<String>> callback = new AbstractSubscriberListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> Btopup) {
                super.onSuccess(Btopup);
                mView.onGetDataSuccess(Btopup.getData(), "getFirstMoney");
            }

            @Override
            public void onFailure(String code, String errMsg) {
                super.onFailure(code, errMsg);
                mView.onGetDataError("getFirstMoney");
            }
        };
        ProgressSubscriber<HttpResult<String>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false, false);
        mModel.getFirstMoney(progressSubscriber);
    }

    public void showShareDialog(final View view, final String invitCode) {
        // Defers the work to the view's UI message queue. Reading the anchor's on-screen rectangle
        // and showing the dialog both happen there.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mView);
                    shareDialog.setListener(new ShareDialog.OnClickButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int position) {
                            // Without storage write permission the click only triggers a
                            // permission request and returns. The click is not replayed, so the
                            // user must tap the share target again after granting.
                            if (ActivityCompat.checkSelfPermission(mView, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                                ActivityCompat.requestPermissions(mView,
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.REQUEST_INSTALL_PACKAGES},
                                        1);
                                return;
                            }
                            // The local name hides the field, but getShareBitmap fills and returns
                            // that same field. The bitmap is built even for the copy option.
                            Bitmap shareBitmap = getShareBitmap(mView.getShareRl());
                            // position is the view id of the tapped icon in ShareDialog.
                            switch (position) {
                                case R.id.iv_share_sina:
                                    goShareWeibo(mView, shareBitmap);
                                    break;
                                case R.id.iv_share_qq:
                                    goShareQQ(mView, shareBitmap);
                                    break;
                                case R.id.iv_share_qqzone:
                                    goShareQQZone(mView, shareBitmap);
                                    break;
                                // The circle icon goes to goShareWechatFriend, which posts to
                                // WechatMoments. The wechat icon below goes to the Wechat
                                // platform.
                                case R.id.iv_share_circle:
                                    goShareWechatFriend(mView, shareBitmap);
                                    break;
                                case R.id.iv_share_wechat:
                                    goShareWechat(mView, shareBitmap);
                                    break;
                                case R.id.iv_share_copy:
                                    // Fills the invite_share string resource with the invite code.
                                    // This is the only branch that uses invitCode.
                                    String pasteInfo = String.format(Locale.CHINESE, mView.getResources().getString(R.string.invite_share), invitCode);
                                    QMKXStringUtils.copyText(mView, pasteInfo);
                                    ToastUtils.showBlackToast("已将邀请内容复制到剪切板");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                Rect outRect1 = new Rect();
                view.getGlobalVisibleRect(outRect1);
                // Positions the dialog above the anchor. For example, if the anchor's visible top
                // is 800 px and AutoUtils scales 120 to 180 px, the dialog top is 620.
                int top = outRect1.top - AutoUtils.getPercentHeightSize(120);
                shareDialog.showAt(top);
            }
        });
    }

    private Bitmap getShareBitmap(View v) {
        if (shareBitmap == null) {
            // Uses the view's current size. A width or height of 0 makes Bitmap.createBitmap throw
            // an IllegalArgumentException, so the view must already be laid out.
            shareBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(shareBitmap);
            v.draw(c);
            // The QQ and QZone shares read this saved file rather than the in-memory bitmap, so
            // they depend on this save having run.
            BitmapUtil.saveBitmapToSDCard(shareBitmap, FileUtil.getRootPath() + "/myimage");
        }
        return shareBitmap;

    }

    private void goShareWeibo(final Context context, final Bitmap shareContent) {
        if (!isWeiboInstalled(context)) {
            ToastUtils.showBlackToast("未安装新浪客户端");
        }
        // The Weibo params carry the bitmap in memory and set no share type.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp = setShareData(sp, shareContent, context);
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);

        // The listener is attached before share() so the result callbacks reach the handlers in
        // processShareResult.
        processShareResult(wb);
        //执行分享
        wb.share(sp);
    }

    private void goShareQQ(final Context context, final Bitmap shareContent) {
        if (!isQQClientInstalled(context)) {
            ToastUtils.showBlackToast("未安装QQ客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // Points to the file written by getShareBitmap, using the same root path plus "/myimage".
        sp = setShareDataPath(sp, FileUtil.getRootPath() + "/myimage", context);

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        processShareResult(qq);
        qq.share(sp);
    }

    private void goShareQQZone(final Context context, final Bitmap shareContent) {
        if (!isQQClientInstalled(context)) {
            ToastUtils.showBlackToast("未安装QQ客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // Same file-path approach as goShareQQ, sent to the QZone platform instead.
        sp = setShareDataPath(sp, FileUtil.getRootPath() + "/myimage", context);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        processShareResult(qzone);
        qzone.share(sp);
    }

    private void goShareWechat(final Context context, final Bitmap shareContent) {
        // Logs the result of the WeChat install check before the same check decides whether to
        // continue.
        Log.e("goShareWechat", isWeixinInstalled(context) + "");
        if (!isWeixinInstalled(context)) {
            ToastUtils.showBlackToast("未安装微信客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        // WeChat and Moments pass the bitmap as image data together with the SHARE_IMAGE type.
        sp = setShareData(sp, shareContent, context);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        processShareResult(wechat);
        wechat.share(sp);
    }

    private void goShareWechatFriend(final Context context, final Bitmap shareContent) {
        if (!isWeixinInstalled(context)) {
            ToastUtils.showBlackToast("未安装微信客户端");
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp = setShareData(sp, shareContent, context);

        Platform wechatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        processShareResult(wechatFriend);
        wechatFriend.share(sp);
    }

    private Platform.ShareParams setShareData(Platform.ShareParams sp, Bitmap shareContent, Context context) {
        // Changes the given params and returns the same instance, so the caller's reassignment
        // keeps the same object.
        sp.setImageData(shareContent);
        return sp;
    }

    private Platform.ShareParams setShareDataPath(Platform.ShareParams sp, String shareContent, Context context) {
        // Sets a file path instead of bitmap data on the same params object.
        sp.setImagePath(shareContent);
        return sp;
    }

    private void processShareResult(Platform sharePlatform) {
        // Each call replaces the platform's listener, so only the most recent share's handlers are
        // active.
        sharePlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // String.valueOf turns a null message into the text "null" instead of failing.
                Log.e("分享失败", String.valueOf(throwable.getMessage()));
                ToastUtils.showBlackToast("本次分享失败", 1000);

            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Log.e("分享成功", action + "");
                // A new DoMissionPresenter bound to the same activity is created for each
                // completed share, and its getTaskList is called with 1.
                new DoMissionPresenter(mView).getTaskList(1);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showBlackToast("取消分享", 1000);
            }
        });
    }

    //检测是否安装了微博客户端
    private static boolean isWeiboInstalled(Context context) {
        // Checks every installed package for an exact match of the Weibo package name.
        // Lower-casing with Locale.ENGLISH keeps the device's locale case rules out of the
        // comparison. A null list counts as not installed.
        PackageInfo tempPakageInfo = null;
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                tempPakageInfo = pinfo.get(i);
                if (tempPakageInfo.packageName.toLowerCase(Locale.ENGLISH).equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    //检测是否安装了微信客户端
    private static boolean isWeixinInstalled(Context context) {
        // Same linear scan as isWeiboInstalled, matching the WeChat package name.
        PackageInfo tempPakageInfo = null;
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                tempPakageInfo = pinfo.get(i);
                if (tempPakageInfo.packageName.toLowerCase(Locale.ENGLISH).equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    //判断QQ是否安装
    private static boolean isQQClientInstalled(Context context) {
        // Same linear scan, matching the QQ package name. goShareQQ and goShareQZone both use this
        // check.
        PackageInfo tempPakageInfo = null;
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                tempPakageInfo = pinfo.get(i);
                if (tempPakageInfo.packageName.toLowerCase(Locale.ENGLISH).equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {

        // Only delegates to the base class. The cached bitmap and dialog fields are left as they
        // are.
        super.onDestroy();
    }

}
