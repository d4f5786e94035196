/*
 * Shows one media notice inside a WebView. The notice passed in the intent supplies the HTML,
 * which is loaded straight from that string while a spinning loader and a cover layout hide the
 * page. onCreate reads the extras, skins the title bar and cover, asks the presenter for the
 * notice detail with the notice and media ids, starts the loader, then configures and loads the
 * WebView. When the page finishes, the loader stops and the cover is hidden; in the dark skin this
 * waits briefly so a night-mode script runs first. Download links are handed to other apps through
 * a view intent.
 */
package com.velverix.zgby.activities.mine.media;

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
import com.velverix.zgby.beans.MediaNotice;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.presenter.NoticeDetailPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.AnimatorUtil;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailPresenter> {

    /**
     * Filled by NoticeDetailActivity_ViewBinding from R.id.wvAboutUs. ivLoading and rlInformation
     * below come from the same binding, and rlInformation is the cover laid over the page.
     */
    WebView wvAboutUs;
    ImageView ivLoading;
    RelativeLayout rlInformation;
    private String title;
    private boolean isNONews;
    /**
     * Set when a WebView error is a host lookup failure. changeCover reads it to pick the
     * no-network message and then clears it.
     */
    private boolean isBadNet;
    /**
     * Set true by onPageFinished. The early return there calls the Activity's isFinishing()
     * method, which shares this name but does not read this field.
     */
    private boolean isFinishing = false;
    private MediaNotice mediaNotice;
    /**
     * Media id from the "MediaId" extra, or 0 when the extra is absent.
     */
    private int mediaId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the presenter request and setWebView dereference this, so the activity needs a
        // MediaNotice extra.
        mediaNotice = (MediaNotice) getIntent().getSerializableExtra("MediaNotice");
        mediaId = Integer.valueOf(getIntent().getIntExtra("MediaId",0));
        initTitle();
        requestNoticeDetail();
        setLoading();
        setWebView();
    }

    private void requestNoticeDetail(){
        // Ids go through string concatenation and Long.parseLong. Any value whose text is an
        // integer converts, and other text throws NumberFormatException. A missing MediaId arrives
        // here as 0.
        mPresenter.requestNoticeDetail(Long.parseLong(""+mediaNotice.getId()),Long.parseLong(""+mediaId));
    }

    /**
     * 初始化title
     */
    private void initTitle() {
        TitleBarUtils.setTitleBar(this, title);
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        // Colours the cover with the skin's "background" colour so it matches the screen while the
        // WebView loads beneath it.
        rlInformation.setBackgroundColor(SkinManager.getInstance(this).getColor("background"));
    }

    public void setWebView() {
        Log.e("webview媒体公告",mediaNotice.getContent());
        wvAboutUs.setVerticalScrollBarEnabled(false);   //关闭垂直滚动条
        wvAboutUs.setHorizontalScrollBarEnabled(false);//关闭水平滚动条
        WebSettings settings = wvAboutUs.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);//开启
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cache limit.
        settings.setAppCacheMaxSize(1024*1024*8);//设置缓冲大小
        // Loads the notice HTML from the string as UTF-8 text/html with a null base URL.
        // JavaScript has to be enabled above for the night-mode call in onPageFinished to run.
        wvAboutUs.loadDataWithBaseURL(null, mediaNotice.getContent(), "text/html", "utf-8", null);

//设置WebView的DownloadListener

        wvAboutUs.setDownloadListener(new DownloadListener() {  // 设置下载监听

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                //一些获取到的参数
                Log.i("tag", "url=" + url);
                Log.i("tag", "userAgent=" + userAgent);
                Log.i("tag", "contentDisposition=" + contentDisposition);
                Log.i("tag", "mimetype=" + mimetype);
                Log.i("tag", "contentLength=" + contentLength);
                // Instead of downloading inside the WebView, the URL is opened with ACTION_VIEW so
                // another app handles it. If no app can, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        wvAboutUs.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the UI work if the activity is already closing.
                if (isFinishing())
                    return;
                Log.e("内容高度", "" + view.getContentHeight());
                isFinishing =true;

                // In the dark skin the page's change(true) script is called. The loader and cover
                // then stay up for another 100 ms before being removed.
                if(SkinManager.SKIN_TYPE.equals(SkinManager.SKIN_DARK)){
                    wvAboutUs.loadUrl("javascript:change(true)");//设置夜间

                    Log.e("夜间模式","javascript");
                    wvAboutUs.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopAnimotion();
                            removeCover();
                        }
                    },100);
                }else{
                    stopAnimotion();
                    removeCover();
                }


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("onReceivedError", "" + error.getErrorCode());
                // Only ERROR_HOST_LOOKUP marks the network as bad. Other error codes are logged
                // and leave isBadNet unchanged.
                if (error.getErrorCode() == ERROR_HOST_LOOKUP)
                    isBadNet = true;

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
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
        // Shows and spins the loader through AnimatorUtil.viewRotation. stopAnimotion undoes both
        // the visibility and the animation.
        AnimatorUtil.viewRotation(ivLoading, 500);
    }

    private void stopAnimotion() {
        ivLoading.setVisibility(View.GONE);
        AnimatorUtil.stopAnimation();
    }

    private void removeCover() {
        // Hiding the cover layout reveals the WebView under it.
        rlInformation.setVisibility(View.GONE);
    }

    private void changeCover() {
        // Each call builds a fresh error view, skins its colours and adds it into the cover
        // layout.
        final View error = View.inflate(this, R.layout.activity_error, null);
        RelativeLayout rela_err_root = (RelativeLayout) error.findViewById(R.id.rela_err_root);
        TextView tvRetry = (TextView) error.findViewById(R.id.tvRetry);
        TextView tvWarn = (TextView) error.findViewById(R.id.tvWarn);
        ImageView ivPic = (ImageView) error.findViewById(R.id.ivPic);
        rela_err_root.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvWarn.setTextColor(mSkinManager.getColor("tip_text"));
        tvRetry.setTextColor(mSkinManager.getColor("des_text"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("news_detail_like_bg"), 100, tvRetry);
        // A NET_STATUS of 2 or a recorded host-lookup failure shows the no-network picture and
        // text, and anything else shows the load-failed one. isBadNet is reset so a later error is
        // judged anew.
        if (CustomConstants.NET_STATUS == 2 || isBadNet) {
            if (ivPic != null)
                ivPic.setImageResource(R.drawable.no_net);
            tvWarn.setText("网络不给力");
            isBadNet = false;
        } else {
            ivPic.setImageResource(R.drawable.no_reply);
            tvWarn.setText("加载失败");
        }
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only removes this error view from the cover and does not reload the page.
                rlInformation.removeView(error);
            }
        });
        rlInformation.addView(error);
    }

}
