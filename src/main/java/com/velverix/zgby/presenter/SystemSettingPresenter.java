/*
 * Backs the system settings screen by loading app init info, editing the reader font preference
 * and logging the user out. The font preference is one three-digit string stored through SPUtils
 * under SP_WEB_VIEW_FONT, split into style, size and background digits when the presenter is
 * built. The three dialogs change those digits in memory and refresh the labels through
 * setCurrentShow, and only saveFontConf writes them back. Logout clears local session state only
 * after the server call succeeds.
 */
package com.velverix.zgby.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.SystemSettingModel;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.JpushUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

public class SystemSettingPresenter extends BasePresenter<SystemSettingActivity, SystemSettingModel> {

    private SPUtils mSPUtils;


    /**
     * The constructor reads the stored font and sets the labels at once, so the view's label
     * getters must already return their text views when the presenter is created.
     */
    public SystemSettingPresenter(SystemSettingActivity view) {
        super(view);
        mModel = new SystemSettingModel();
        mSPUtils = new SPUtils(mView);
        initFontDefautSputil();
    }

    /**
     * On success the InitApp data goes to the view under the tag "getInitAppInfo"; failures are
     * left to the base listener.
     */
    public void getInitAppInfo() {
        AbstractSubscriberListener<HttpResult<InitApp>> listener = new AbstractSubscriberListener<HttpResult<InitApp>>() {
            @Override
            public void onSuccess(HttpResult<InitApp> result) {
                super.onSuccess(result);
                mView.onGetDataSuccess(result.getData(), "getInitAppInfo");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<InitApp>> subcriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getInitAppInfoModel(subcriber);
    }

    /**
     * font is the three single-digit fields below joined in the order style, size, background.
     */
    private String font;//123
    private String style; //1,2,3
    private String size;//1,2,3,4
    private String background; //1,2,3

    /**
     * A missing or empty stored value falls back to "121" (style 1, size 2, background 1), and
     * that default is written back. The stored string needs at least three characters, or charAt
     * throws StringIndexOutOfBoundsException. The SPUtils created here replaces the one built in
     * the constructor.
     */
    private void initFontDefautSputil() {
        mSPUtils = new SPUtils(mView);

        font = mSPUtils.get(CustomConstants.SP_WEB_VIEW_FONT);
        if (TextUtils.isEmpty(font)) {
            font = "121";
            mSPUtils.set(CustomConstants.SP_WEB_VIEW_FONT, "121");
        }
        style = String.valueOf(font.charAt(0));
        size = String.valueOf(font.charAt(1));
        background = String.valueOf(font.charAt(2));
        setCurrentShow();
    }

    /**
     * Each digit selects one label; a digit outside the listed cases leaves that label unchanged,
     * and a non-digit makes parseInt throw.
     */
    private void setCurrentShow() {

        switch (Integer.parseInt(size)) {
            case 1:
                mView.getTvFontSize().setText("小");
                break;
            case 2:
                mView.getTvFontSize().setText("中");
                break;
            case 3:
                mView.getTvFontSize().setText("大");
                break;
            case 4:
                mView.getTvFontSize().setText("超大");
                break;
            default:
                break;
        }

        switch (Integer.parseInt(style)) {
            case 1:
                mView.getTvSetFont().setText("楷体");
                break;
            case 2:
                mView.getTvSetFont().setText("宋三");
                break;
            case 3:
                mView.getTvSetFont().setText("雅黑");
                break;
            default:
                break;
        }

        switch (Integer.parseInt(background)) {
            case 1:
                mView.getTvSetBackground().setText("白");
                break;
            case 2:
                mView.getTvSetBackground().setText("墨绿");
                break;
            case 3:
                mView.getTvSetBackground().setText("皮革");
                break;
            default:
                break;
        }

    }


    /**
     * The dialog returns a zero-based index that becomes the one-based size digit: result "2"
     * gives size "3" and the third size label. Other indexes keep the old size, and nothing is
     * stored until saveFontConf.
     */
    public void showFontSize() {
        EditSystemDialogFragmentHelper.showFontSizeDialog(mView.getSupportFragmentManager(),
                new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        switch (Integer.parseInt(result)) {
                            case 0:
                                size = "1";
                                break;

                            case 1:
                                size = "2";
                                break;
                            case 2:
                                size = "3";
                                break;
                            case 3:
                                size = "4";
                                break;
                            default:
                                break;
                        }
                        setCurrentShow();

                    }
                }, true);

    }


    /**
     * Same index-to-digit mapping for the font style, with three choices.
     */
    public void showFontStyle() {
        EditSystemDialogFragmentHelper.showFontStyleDialog(mView.getSupportFragmentManager(),
                new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        switch (Integer.parseInt(result)) {
                            case 0:
                                style = "1";
                                break;

                            case 1:
                                style = "2";
                                break;
                            case 2:
                                style = "3";
                                break;
                            default:
                                break;
                        }
                        setCurrentShow();

                    }
                }, true);

    }

    /**
     * Same index-to-digit mapping for the background, with three choices.
     */
    public void showBackgroundStyle() {
        EditSystemDialogFragmentHelper.showBackgroundStyleDialog(mView.getSupportFragmentManager(),
                new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        switch (Integer.parseInt(result)) {
                            case 0:
                                background = "1";
                                break;

                            case 1:
                                background = "2";
                                break;
                            case 2:
                                background = "3";
                                break;
                            default:
                                break;
                        }
                        setCurrentShow();

                    }
                }, true);

    }

    /**
     * Joins the digits in the order they are read: style "2", size "3" and background "1" store
     * "231", which initFontDefautSputil splits the same way the next time the screen opens.
     */
    public void saveFontConf() {
        font = style + size + background;
        mSPUtils.set(CustomConstants.SP_WEB_VIEW_FONT, font);
        Log.e("onDestroy", font);
    }

    /**
     * On success the view drops the other account, the stored user is emptied, Session and its
     * authMediaResult are cleared and the push tag is set to "0". The screen then closes before
     * HomePageActivity opens. On failure only the server message is shown, and local state is
     * kept.
     */
    public void logout() {
        ProgressSubscriber<HttpResult<Void>> subcriber = new ProgressSubscriber<>(new AbstractSubscriberListener<HttpResult<Void>>() {
            @Override
            public void onSuccess(HttpResult<Void> result) {
                super.onSuccess(result);
                mView.exitOtherAccount();
                mSPUtils.set("user", "");
                Session.clear();
                Session.authMediaResult = "";
                JpushUtils.setTag("0");

                mView.finish();
                IntentUtils.gotoActivity(mView, HomePageActivity.class);
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                ToastUtils.showBlackToast(message);
            }
        },
                mView, false);
        // The subscription returned by the model is handed to addToCompose from BasePresenter.
        addToCompose(mModel.logout(subcriber));
    }
}
