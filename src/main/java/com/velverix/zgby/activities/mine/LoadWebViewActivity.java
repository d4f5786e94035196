/*
 * Shows a web page in the app, with a spinning loader over a cover layout until the page finishes.
 * onCreate splits the intent parameter into a title and a URL, sets the title bar, starts the
 * loader, then configures and loads the WebView. The WebViewClient records main-frame errors in
 * flags while loading. onPageFinished reads those flags and either inflates an error view with a
 * retry action or removes the cover. In the dark skin, the cover comes off only after the page has
 * been asked to switch mode. Download links are handed to another app through an ACTION_VIEW
 * intent.
 */
package com.velverix.zgby.activities.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.AnimatorUtil;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;

public class LoadWebViewActivity extends BaseActivity<BasePresenter> {

    WebView wvAboutUs;
    ImageView ivLoading;
    RelativeLayout rlInformation;
    private String aboutUsUrl;
    private String isFrom;
    private String title;
    private boolean isFinishing = false;
    private boolean isBadNet;
    private boolean isNONews;
    private boolean isLoadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameter is read as "title,url", so "About,x" gives title "About" and URL "x". A
        // parameter without a comma throws when index 1 is read, and any comma after the first is
        // dropped from the URL.
        String param = (String) getIntentParam();
        String[] result = param.split(",");
        title = result[0];
        aboutUsUrl = result[1];
        initTitle();
        setLoading();
        setWebView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, title);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        rlInformation.setBackgroundColor(SkinManager.getInstance(this).getColor("background"));
        wvAboutUs.setBackgroundColor(mSkinManager.getColor("view_background"));
    }

    public void setWebView() {
        wvAboutUs.setVerticalScrollBarEnabled(false);//设置垂直不滚动
        wvAboutUs.setHorizontalScrollBarEnabled(false);//设置水平不滚动
        WebSettings settings = wvAboutUs.getSettings();
        // JavaScript must be on for the javascript:change(true) call made in onPageFinished.
        settings.setJavaScriptEnabled(true);
        //设置参数。使缩放变为正常
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // Wide viewport plus overview mode lays the page out at its own width and then zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        wvAboutUs.loadUrl(aboutUsUrl);
        LogUtils.e("webview加载", "" + aboutUsUrl);
        wvAboutUs.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.i("tag", "url=" + url);
                Log.i("tag", "userAgent=" + userAgent);
                Log.i("tag", "contentDisposition=" + contentDisposition);
                Log.i("tag", "mimetype=" + mimetype);
                Log.i("tag", "contentLength=" + contentLength);
                // The file is not downloaded in-process; its URL is opened by whichever app
                // handles ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        wvAboutUs.setWebViewClient(new WebViewClient() {
            //重定向
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            //页面加载结束
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips all cover and loader work if the activity is already closing when the page
                // finishes.
                if (isFinishing())
                    return;
                Log.e("内容高度", "" + view.getContentHeight());
                isFinishing = true;
                // The flag is reset here so that a retry which loads cleanly reaches removeCover
                // on its next onPageFinished.
                if (isLoadError) {
                    isLoadError = false;
                    stopAnimotion();
                    changeCover();
                    return;
                }
                // In the dark skin, the page's change function is called first, and the loader and
                // cover stay for another 100 ms before being removed.
                if (SkinManager.SKIN_TYPE.equals(SkinManager.SKIN_DARK)) {
                    wvAboutUs.loadUrl("javascript:change(true)");
                    Log.e("夜间模式", "javascript");
                    wvAboutUs.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopAnimotion();
                            removeCover();
                        }
                    }, 100);
                } else {
                    stopAnimotion();
                    removeCover();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("onReceivedError", "" + error.getErrorCode());
                // Only main-frame failures lead to the error view; a failed image or script on an
                // otherwise loaded page is ignored.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
                // Error code -2 also sets isBadNet, which makes changeCover show the no-network
                // picture and text.
                if (error.getErrorCode() == -2) {
                    isBadNet = true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Keeps the default response and only logs each requested URL.
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                Log.e("InterceptRequest", "load intercept request:" + url);
                return response;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }

    private void setLoading() {
        ivLoading.setVisibility(View.VISIBLE);
        AnimatorUtil.viewRotation(ivLoading, 500);
    }

    private void stopAnimotion() {
        ivLoading.setVisibility(View.GONE);
        AnimatorUtil.stopAnimation();
    }

    private void removeCover() {
        rlInformation.setVisibility(View.GONE);
    }

    private void changeCover() {
        // A fresh error view is inflated on every failure, and the retry click removes that same
        // instance.
        final View error = View.inflate(this, R.layout.activity_error, null);
        RelativeLayout rela_err_root = (RelativeLayout) error.findViewById(R.id.rela_err_root);
        TextView tvRetry = (TextView) error.findViewById(R.id.tvRetry);
        TextView tvWarn = (TextView) error.findViewById(R.id.tvWarn);
        ImageView ivPic = (ImageView) error.findViewById(R.id.ivPic);
        rela_err_root.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvWarn.setTextColor(mSkinManager.getColor("tip_text"));
        tvRetry.setTextColor(mSkinManager.getColor("des_text"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("news_detail_like_bg"), 100, tvRetry);
        // The network message is chosen when NET_STATUS is 2 or isBadNet is set. isBadNet is
        // cleared so that a later, different failure gets the generic message.
        if (CustomConstants.NET_STATUS == 2 || isBadNet) {
            if (ivPic != null) {
                ivPic.setImageResource(R.drawable.no_net);
            }
            tvWarn.setText("网络不给力");
            isBadNet = false;
        } else {
            ivPic.setImageResource(R.drawable.no_reply);
            tvWarn.setText("加载失败");
        }
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads the stored URL without calling setLoading, so the spinner is not
                // shown again during the reload.
                wvAboutUs.loadUrl(aboutUsUrl);
                rlInformation.removeView(error);
            }
        });
        // The error view is added on top of rlInformation's existing children, so it stays inside
        // the cover that removeCover later hides.
        rlInformation.addView(error);
    }

}
