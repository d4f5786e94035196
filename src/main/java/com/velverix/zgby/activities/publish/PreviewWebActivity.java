/*
 * Shows a preview of an article, built from a PvwBaen passed in through the launch intent.
 * onCreate colours the views by the current skin and configures the WebView. It fills the cover,
 * title, author name and avatar from the bean and Session.user, then loads the article body as
 * HTML wrapped in a text colour chosen by skin type. After each page load, a script caps image
 * widths so the images fit the screen.
 */
package com.velverix.zgby.activities.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.PvwBaen;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;

public class PreviewWebActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.root_view)
    LinearLayout llRoot;
    @BindView(R.id.webView)
    WebView webview;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_articlename)
    TextView tv_articlename;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.view_line)
    View view_line;
    private PvwBaen pvwBaen;



    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // 启用JavaScript
        WebSettings webSettings = webview.getSettings();
        // JavaScript must stay on for the image-sizing script injected in onPageFinished to run.
        webSettings.setJavaScriptEnabled(true);
        // 禁止缩放
        webSettings.setSupportZoom(false);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 限制图片宽度以适应屏幕
                String js = "javascript:(function(){"
                        + "var objs = document.getElementsByTagName('img'); "
                        + "for(var i=0;i<objs.length;i++) "
                        + " {"
                        + "var img = objs[i];   "
                        + " img.style.maxWidth = '100%';img.style.height='auto';" + "}" + "})()";
                // Passing a javascript: URL to loadUrl runs the script in the loaded page. It sets
                // each img to max-width 100% and height auto, so images keep their aspect ratio
                // while shrinking to fit.
                webview.loadUrl(js);
            }
        });

        // The launch intent must carry a PvwBaen; the cast fails on any other type.
        pvwBaen = ((PvwBaen) getIntentParam());
        // A null or empty cover URL hides the cover image instead of loading it.
        if (TextUtils.isEmpty(pvwBaen.getCover()))
            iv_cover.setVisibility(View.GONE);
        else
            ImageLoaderUtils.showImage(this, iv_cover, pvwBaen.getCover());
        tv_articlename.setText(pvwBaen.getTitle());
        // The author name and avatar come from Session.user, not from the bean, so Session.user
        // must be set before this screen opens.
        tv_name.setText(Session.user.getMediaName());
        ImageLoaderUtils.showImage(this, iv_avatar, Session.user.getMediaIcon());
        String html;
        // The day skin shows the body in black (#000). Every other skin type gets grey (#999).
        if (SkinManager.SKIN_TYPE.equals(SkinManager.SKIN_DAY)) {
            html = "<div style='color:#000'>"+pvwBaen.getContent() + "</div>";
        } else {
            html = "<div style='color:#999'>"+pvwBaen.getContent() + "</div>";
        }
        // The body is loaded as an HTML string in UTF-8, with no history URL.
        webview.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    /**
     * The views must already be bound, because this colours llRoot, the WebView, both text views
     * and the divider. It uses the skin manager's background, tip_text and segmentation colours.
     */
    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "预览");
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        webview.setBackgroundColor(mSkinManager.getColor("background"));
        tv_name.setTextColor(mSkinManager.getColor("tip_text"));
        tv_articlename.setTextColor(mSkinManager.getColor("tip_text"));
        view_line.setBackgroundColor(mSkinManager.getColor("segmentation"));

    }

    /**
     * Returns no presenter, and nothing in this class calls one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
