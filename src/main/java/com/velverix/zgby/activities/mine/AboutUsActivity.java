/*
 * Shows an about page in a WebView, with rows linking to the user and privacy agreements. onCreate
 * reads a "title,url" string from the launching intent, colours the views for the current skin,
 * starts a spinning loading icon over a cover layout and loads the page. The WebViewClient records
 * main-frame and host-lookup failures in isLoadError and isBadNet. onPageFinished reads those
 * flags and either lifts the cover or adds an error panel with a retry button to it. Downloads the
 * page starts are handed to another app through an ACTION_VIEW intent.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.AnimatorUtil;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.QMKXStringUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;

public class AboutUsActivity extends BaseActivity<BasePresenter> {

    private String aboutUsUrl;

    private String title;

    private boolean isFinishing = false;

    WebView wvAboutUs;
    ImageView ivLoading;
    RelativeLayout rlInformation;
    TextView userAgreementText;
    LinearLayout userAgreementLinear;
    TextView privacyAgreementText;
    LinearLayout privacyAgreementLinear;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the WebView and its client drive everything on this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameter must contain a comma: a value such as "About,example.com/about" gives the
        // title "About" and hands "example.com/about" to getHttpURL for the address. With no
        // comma, strings[1] throws; with more than one comma, only the text up to the second comma
        // is used.
        String p = (String) getIntentParam();
        String[] strings = p.split(",");
        title = strings[0];
        aboutUsUrl = QMKXStringUtils.getHttpURL(strings[1]);
        LogUtils.e("webview关于我们", "" + aboutUsUrl);
        // Both agreement rows are made visible here, before the page starts loading.
        userAgreementLinear.setVisibility(View.VISIBLE);
        privacyAgreementLinear.setVisibility(View.VISIBLE);
        // Skinning and the loading icon are set up before setWebView starts the load, so the cover
        // is already coloured and showing when the WebView callbacks come to hide it.
        initTitle();
        setLoading();
        setWebView();
    }

    private boolean isNONews;
    private void initTitle() {
        TitleBarUtils.setTitleBar(this, title);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        // rlInformation is the cover over the page: onPageFinished hides it through removeCover,
        // or changeCover adds the error panel to it.
        rlInformation.setBackgroundColor(SkinManager.getInstance(this).getColor("background"));
        userAgreementLinear.setBackgroundColor(mSkinManager.getColor("view_background"));
        privacyAgreementLinear.setBackgroundColor(mSkinManager.getColor("view_background"));
        wvAboutUs.setBackgroundColor(mSkinManager.getColor("view_background"));
        userAgreementText.setTextColor(mSkinManager.getColor("tip_text"));
        privacyAgreementText.setTextColor(mSkinManager.getColor("tip_text"));
    }


    public void setWebView() {
        Log.e("webview关于我们", aboutUsUrl);
        wvAboutUs.setVerticalScrollBarEnabled(false);
        wvAboutUs.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = wvAboutUs.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 1024 * 1024 * 8 = 8,388,608 bytes, that is 8 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        wvAboutUs.loadUrl(aboutUsUrl);
        // A link the page serves as a download is not fetched inside the WebView: its details are
        // logged and its URL is opened with ACTION_VIEW, so the system picks an app to handle it.
        wvAboutUs.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Log.i("tag", "url=" + url);
                Log.i("tag", "userAgent=" + userAgent);
                Log.i("tag", "contentDisposition=" + contentDisposition);
                Log.i("tag", "mimetype=" + mimetype);
                Log.i("tag", "contentLength=" + contentLength);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        wvAboutUs.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView load every link itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isFinishing() here is the Activity's own check, not the boolean field of the
                // same name; it stops any UI work once the screen is closing.
                if (isFinishing()) {
                    return;
                }
                Log.e("内容高度", "" + view.getContentHeight());
                isFinishing = true;
                // isLoadError is set by onReceivedError before this callback. It is cleared here,
                // so a retried load that then succeeds lifts the cover normally.
                if (isLoadError) {
                    isLoadError = false;
                    stopAnimotion();
                    changeCover();
                    return;
                }
                // In the dark skin the page is asked to switch through its change(true) script.
                // The loading icon and cover then stay up for another 100 ms before they are
                // removed.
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
                // Only a failure of the page itself marks the load as failed; errors for images,
                // scripts or frames inside it are only logged.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
                // A host-lookup failure makes changeCover show the no-network picture and text,
                // even when NET_STATUS is not 2.
                if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP) {
                    isBadNet = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Logs each resource URL and returns the default response unchanged.
                WebResourceResponse response = super.shouldInterceptRequest(view, url);
                Log.e("InterceptRequest", "load intercept request:" + url);
                return response;
            }
        });
    }

    private void setLoading() {
        ivLoading.setVisibility(View.VISIBLE);
        // Stopped by stopAnimotion on every path through onPageFinished that gets past the closing
        // check.
        AnimatorUtil.viewRotation(ivLoading, 500);
    }

    private void stopAnimotion() {
        ivLoading.setVisibility(View.GONE);
        AnimatorUtil.stopAnimation();
    }

    private void removeCover() {
        rlInformation.setVisibility(View.GONE);
    }

    private boolean isBadNet;
    private boolean isLoadError;

    /**
     * Builds the error panel from activity_error, colours it for the current skin and adds it to
     * the cover, which stays visible. Retry reloads aboutUsUrl and removes the panel. The next
     * onPageFinished then either lifts the cover or adds a fresh panel.
     */
    private void changeCover() {
        final View error = View.inflate(this, R.layout.activity_error, null);
        RelativeLayout rela_err_root = (RelativeLayout) error.findViewById(R.id.rela_err_root);
        TextView tvRetry = (TextView) error.findViewById(R.id.tvRetry);
        TextView tvWarn = (TextView) error.findViewById(R.id.tvWarn);
        ImageView ivPic = (ImageView) error.findViewById(R.id.ivPic);

        rela_err_root.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvWarn.setTextColor(mSkinManager.getColor("tip_text"));
        tvRetry.setTextColor(mSkinManager.getColor("des_text"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("news_detail_like_bg"), 100, tvRetry);
        // NET_STATUS other than 2 with no host-lookup failure gives "加载失败" with no_reply.
        // Otherwise the panel shows "网络不给力" with no_net, and isBadNet is reset so the next failure
        // is judged again.
        if (CustomConstants.NET_STATUS != 2 && !isBadNet) {
            ivPic.setImageResource(R.drawable.no_reply);
            tvWarn.setText("加载失败");
        } else {
            if (ivPic != null) {
                ivPic.setImageResource(R.drawable.no_net);
            }
            tvWarn.setText("网络不给力");
            isBadNet = false;
        }
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wvAboutUs.loadUrl(aboutUsUrl);
                rlInformation.removeView(error);
            }
        });
        rlInformation.addView(error);
    }

    /**
     * Reached through the view binding for both agreement rows. Each row opens LoadWebViewActivity
     * with a "title,url" string of the same form onCreate here splits.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_agreement_linear:
                IntentUtils.gotoActivityWithData(this, LoadWebViewActivity.class, "用户协议,https://app.example/user__agreement.html");
                break;
            case R.id.privacy_agreement_linear:
                IntentUtils.gotoActivityWithData(this, LoadWebViewActivity.class, "隐私协议,https://app.example/privacy__agreement.html");
                break;
            default:
                break;
        }
    }
}
