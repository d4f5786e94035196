/*
 * Lets the user choose the reader's font size, typeface and background, kept together as one
 * three-character preference string. initSP splits the stored string into single-digit codes, and
 * setCurrentShow turns each code into a Chinese label. Each row's dialog rewrites one code and
 * refreshes the labels. setSpFont, called from onDestroy, joins the codes back in the same order
 * and saves them.
 */
package com.velverix.zgby.activities.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;

/**
 * 字体设置
 */
public class SetFontActivity extends BaseActivity {


    TextView tvTitle;
    ImageButton btnLeft;
    TextView tvFontSize;
    RelativeLayout rlFontSize;
    TextView tvSetFont;
    RelativeLayout rlSetFont;
    TextView tvSetBackground;
    RelativeLayout rlSetBackground;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initSP must run before setCurrentShow, which parses the codes that initSP fills in.
        initTitle();
        initSP();
        setCurrentShow();
    }

    private void setCurrentShow() {
        // A code outside the listed cases leaves the label as it was, while a non-digit code makes
        // parseInt throw NumberFormatException.
        switch (Integer.parseInt(size)) {
            case 1:
                tvFontSize.setText("小");
                break;
            case 2:
                tvFontSize.setText("中");
                break;
            case 3:
                tvFontSize.setText("大");
                break;
            case 4:
                tvFontSize.setText("超大");
                break;
        }

        switch (Integer.parseInt(style)) {
            case 1:
                tvSetFont.setText("楷体");
                break;
            case 2:
                tvSetFont.setText("宋三");
                break;
            case 3:
                tvSetFont.setText("雅黑");
                break;
        }

        switch (Integer.parseInt(background)) {
            case 1:
                tvSetBackground.setText("白");
                break;
            case 2:
                tvSetBackground.setText("墨绿");
                break;
            case 3:
                tvSetBackground.setText("皮革");
                break;
        }
    }

    /**
     * Each setting is a single-character code held as a string, so the three can be concatenated
     * straight back into the stored value.
     */
    private String size;
    private String style;
    private String background;
    private String font;

    SPUtils spUtils;

    // The stored setting holds three digits: style, size, background
    private void initSP() {
        spUtils = new SPUtils(this);
        // The stored value must be at least three characters long, or charAt throws.
        font = spUtils.get(CustomConstants.SP_WEB_VIEW_FONT);
        char c1 = font.charAt(0);
        style = String.valueOf(c1);
        char c2 = font.charAt(1);
        size = String.valueOf(c2);
        char c3 = font.charAt(2);
        background = String.valueOf(c3);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_font;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this,"字体设置");
    }

    /**
     * Routes a click by row id to the dialog that edits that setting.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlFontSize:
                showFontSize();
                break;
            case R.id.rlSetFont:
                showFontStyle();
                break;
            case R.id.rlSetBackground:
                showBackgroundStyle();
                break;
        }
    }

    private void showFontSize() {
        EditSystemDialogFragmentHelper.showFontSizeDialog(getSupportFragmentManager(),
                new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        // Size dialog indices run opposite to the codes: index 0 gives 4 (超大) and
                        // index 3 gives 1 (小). A pick at index 1 therefore stores 3, and the label
                        // shows 大.
                        switch (Integer.parseInt(result)) {
                            case 0:
                                size = "4";
                                break;
                            case 1:
                                size = "3";
                                break;
                            case 2:
                                size = "2";
                                break;
                            case 3:
                                size = "1";
                                break;
                        }
                        setCurrentShow();
                    }
                },
                true);
    }

    private void showFontStyle() {
        EditSystemDialogFragmentHelper.showFontStyleDialog(getSupportFragmentManager(),
                new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        // Style indices map to the index plus one, so index 0 stores 1 (楷体). An
                        // index outside 0 to 2 keeps the old code but still refreshes the labels.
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
                        }
                        setCurrentShow();
                    }
                },
                true);
    }

    private void showBackgroundStyle() {
        EditSystemDialogFragmentHelper.showBackgroundStyleDialog(getSupportFragmentManager(),
                new IDialogResultListener<String>() {
                    @Override
                    public void onDataResult(String result) {
                        // Background indices also map to the index plus one, so index 2 stores 3
                        // (皮革).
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
                        }
                        setCurrentShow();
                    }
                },
                true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving runs after the base teardown, so choices made on this screen are stored only when
        // it is destroyed.
        setSpFont();
    }

    public void setSpFont() {
        // The order must match initSP: style, then size, then background. For example, style 2,
        // size 3 and background 1 give "231".
        font = style + size + background;
        spUtils.set(CustomConstants.SP_WEB_VIEW_FONT, font);
        Log.e("onDestroy", font);
    }



}
