/*
 * Shows one piece of content: an article, a video, or a hot-topic video or audio. Alongside it are
 * comments, a barrage, likes, collection, follow, sharing, reporting and "not interested".
 * onCreate reads the intent to set isHot, isVideo and the static businessInfoType, then asks
 * NewsDetailPresenter for the detail and the first comment page. Every reply comes back through
 * onGetDataSuccess or onGetDataError, keyed by request name. Those handlers build the header, web
 * view or player and update the paging flags. Font choices live in the shared
 * CustomConstants.webviewFontList as three one-digit strings and are saved in onDestroy, together
 * with the reading time summed between onResume and onPause.
 */
package com.velverix.zgby.activities.news;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.ShareActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.adapter.ChannelNewsAdapter;
import com.velverix.zgby.beans.Barrage;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.beans.HotspotDetail;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.NewsDetail;
import com.velverix.zgby.beans.ShareBean;
import com.velverix.zgby.beans.cart.NewDetailGroupItem;
import com.velverix.zgby.beans.eventbus.UpdateVideo;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.beans.requestbean.ReportRequestBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.ForbiddenVideo;
import com.velverix.zgby.eventbus.MaskNewsEvent;
import com.velverix.zgby.eventbus.ReFreshNewsDetailEvent;
import com.velverix.zgby.presenter.DoMissionPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.NewsDetailPresenter;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.util.BitmapUtil;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.MediaUtil;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.barrage.BarrageViewRelativeLayout;
import com.velverix.zgby.util.popwindow.CommonDialogFragment;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.NewsDialogFragmentHelper;
import com.velverix.zgby.util.treerecyclerview.adapter.TreeRecyclerAdapter;
import com.velverix.zgby.util.treerecyclerview.factory.ItemHelperFactory;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.player.MyGSYVideoManager;
import com.velverix.zgby.views.player.MyVideoPlayer;
import com.velverix.zgby.views.recyclerview.ScrollSpeedRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容详情：资讯（INFO）、视频（VIDEO）、热点视频/音频（HOT_VIDEO / HOT_AUDIO）
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements IGetData {

    RelativeLayout root_view;
    MyVideoPlayer videoPlayer;
    ImageView ivVideoBack;
    ImageView ivVideoMore;
    ScrollSpeedRecyclerView rvComment;
    TextView tvMyComment;
    ImageView ivChangeFont;
    ImageView ivCollection;
    ImageView ivDetailShare;
    RelativeLayout flVideo;
    ImageView ivWebViewBack;
    ImageView ivWebViewMore;
    RelativeLayout rlWebViewTitle;
    RelativeLayout rlButton;
    LinearLayout bottmBar;
    ImageView ivLoading;
    RelativeLayout rlInformation;
    TextView tvContinuePlay;
    RelativeLayout rlNOWifi;
    BarrageViewRelativeLayout barrageLayout;
    ImageView ivBarrage;
    ImageView ivComment;
    TextView tvTotalCount;
    View bottom_line;
    RelativeLayout rela_ivChangeFont;
    CircleImageView ivInfoAuthorIcon;
    TextView tvInfoAuthorName;
    TextView tvInfoFollow;
    RelativeLayout rlInfoFollow;
    LinearLayout llAuthorMessage;

    /**
     * 当前详情的业务类型（INFO / HOT），评论、点赞、收藏等请求都带上它，CommentDetailActivity 也读取
     */
    public static String businessInfoType = "INFO";

    /**
     * The content id from the intent. Every presenter call, share and report request is keyed by
     * it.
     */
    private String infomationId;
    /**
     * 0 资讯列表，1 热点，2 视频列表
     */
    private int toNewsDetail;
    /**
     * The raw view type from the intent. VIDEO, HOT_VIDEO and HOT_AUDIO start in video mode;
     * anything else, null included, starts as an article.
     */
    private String viewType;
    /**
     * Can change from false to true once the detail arrives (an INFO whose type is VIDEO, or any
     * hotspot). Nothing in this class sets it back to false.
     */
    private boolean isVideo;
    private boolean isHot;

    private NewsDetail newsDetail;
    private HotspotDetail hotspotDetail;

    private TreeRecyclerAdapter commentAdapter;
    /**
     * All first-level comments loaded so far, across pages. It is replaced on page 1 and prepended
     * on a new comment, so the tree adapter can be rebuilt from it.
     */
    private List<CommentList.CommentFirstLevel> commentList = new ArrayList<>();
    /**
     * The next page to request. refreshComment sets it to 1, and showCommentList advances it only
     * when the reply reports a next page.
     */
    private int commentPageNum = 1;
    private boolean commentHasNext = false;
    /**
     * Stops overlapping page requests from repeated scroll events. Both the success and the error
     * path of getCommentList clear it.
     */
    private boolean isLoadingComment = false;
    private int commentTotalCount = 0;
    /**
     * The id of the comment whose like is pending, matched against commentList when setPraise
     * returns. A newer tap overwrites it, so only the latest id is tracked.
     */
    private String praiseCommentId = "";

    /**
     * The page currently shown in the barrage. It advances only when freshBarrageData swaps in a
     * prefetched page.
     */
    private int barragePageNum = 1;
    private boolean isLoadingBarrage = false;
    /**
     * Tells showBarrage whether a reply is a prefetch to store in nextBarrage or a first page to
     * show.
     */
    private boolean isNextBarrage = false;
    /**
     * A prefetched barrage page waiting to be shown. While it is non-null, getBarrageData starts
     * no further prefetch.
     */
    private Barrage nextBarrage;
    private boolean isBarrageOpen = true;

    private WebView webView;
    private TextView tvLike;
    private ChannelNewsAdapter recommendAdapter;
    /**
     * Image sources pulled from the article HTML with Jsoup. They serve as the gallery that
     * ImageJavascriptInterface opens.
     */
    private ArrayList<String> webImages = new ArrayList<>();

    private boolean isCollection;
    private boolean isLike;
    /**
     * Makes sure saveVideoPlayCount is sent at most once per activity, even if the player prepares
     * again.
     */
    private boolean isPlayCountSaved;

    /**
     * readDuration sums the milliseconds of each resume/pause pair. For example, 40 s and then 25
     * s gives 65000.
     */
    private long resumeTime;
    private long readDuration;

    private SPUtils spUtils;
    private SharePresenter sharePresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtils = new SPUtils(this);
        sharePresenter = new SharePresenter(this);
        // initIntent has to run first, because initFont, initView and loadData depend on isHot,
        // isVideo or businessInfoType, which it sets.
        initIntent();
        initFont();
        initView();
        initNightView();
        loadData();
        mPresenter.requestReportReason();
        mPresenter.requestMaskReason();
    }

    private void initIntent() {
        infomationId = getIntentStringParam();
        toNewsDetail = getIntent().getIntExtra(CustomConstants.TO_NEWSDETAIL, 0);
        viewType = getIntent().getStringExtra(CustomConstants.TO_DETAIL_VIEWTYPE);
        // Only TO_NEWSDETAIL 1 is hot. Both 0 (also the default when the extra is absent) and 2
        // load an ordinary detail.
        isHot = toNewsDetail == 1;
        isVideo = "VIDEO".equals(viewType) || "HOT_VIDEO".equals(viewType) || "HOT_AUDIO".equals(viewType);
        // The field is static, so opening another detail screen, for example from the recommend
        // list, overwrites the value this screen sees.
        businessInfoType = isHot ? "HOT" : "INFO";
    }

    /**
     * 字体设置：样式、大小、背景三位数字，存于 SP_WEB_VIEW_FONT
     */
    private void initFont() {
        // With no stored value, or one shorter than three characters, the code falls back to
        // "121": style 1, size 2, background 1. Only the first three characters are read, so
        // "1213" acts as "121".
        String font = spUtils.get(CustomConstants.SP_WEB_VIEW_FONT);
        if (TextUtils.isEmpty(font) || font.length() < 3) {
            font = "121";
        }
        // The list is a shared static. It is cleared before refilling so that it holds exactly
        // three entries, one per group.
        CustomConstants.webviewFontList.clear();
        for (int i = 0; i < 3; i++) {
            CustomConstants.webviewFontList.add(String.valueOf(font.charAt(i)));
        }
    }

    private void initView() {
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.setImageResource(R.drawable.news_loading_icon);
        rlNOWifi.setVisibility(View.GONE);
        tvTotalCount.setVisibility(View.GONE);
        // showMode uses isVideo as read from the intent. It is called again if the loaded detail
        // turns out to be a video.
        showMode();

        commentAdapter = new TreeRecyclerAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list sizes to its content inside svDetail, and the outer
        // ScrollView does all the scrolling.
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setAdapter(commentAdapter);
        // the comments scroll with the article: the next page loads at the end of the page
        final ScrollView svDetail = findViewById(R.id.svDetail);
        // canScrollVertically(1) turns false once the ScrollView reaches its bottom, so hitting
        // the end of the page asks for the next comment page. loadMoreComment drops the many
        // repeat calls that one scroll produces.
        svDetail.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (!svDetail.canScrollVertically(1)) {
                loadMoreComment();
            }
        });

        // The barrage stays hidden until showBarrage receives its first page.
        barrageLayout.setVisibility(View.GONE);
        ivBarrage.setSelected(isBarrageOpen);
    }

    /**
     * 按资讯 / 视频切换标题栏、播放器和底部按钮
     */
    private void showMode() {
        flVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoPlayer.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        rlWebViewTitle.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        rela_ivChangeFont.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        ivBarrage.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // The author row and follow button are hidden for hotspots; showHotspotDetail sets no
        // author data.
        llAuthorMessage.setVisibility(isHot ? View.GONE : View.VISIBLE);
    }

    /**
     * Reapplies skin colours to the fixed views. It also runs when the font dialog reports a theme
     * change, and then the comment adapter is redrawn to pick up the new colours.
     */
    private void initNightView() {
        root_view.setBackgroundColor(mSkinManager.getColor("background"));
        rlInformation.setBackgroundColor(mSkinManager.getColor("news_detail_two_bg"));
        rvComment.setBackgroundColor(mSkinManager.getColor("news_detail_two_bg"));
        bottmBar.setBackgroundColor(mSkinManager.getColor("view_background"));
        bottom_line.setBackgroundColor(mSkinManager.getColor("segmentation"));
        tvMyComment.setTextColor(mSkinManager.getColor("des_text"));
        tvInfoAuthorName.setTextColor(mSkinManager.getColor("tip_text"));
        // In onCreate, initView has already created the adapter before this runs, so the check
        // only matters for other call orders.
        if (commentAdapter != null) {
            commentAdapter.notifyDataChanged();
        }
    }

    private void loadData() {
        if (isHot) {
            mPresenter.getHotspotDetail(infomationId);
        } else {
            mPresenter.getNewsDetail(infomationId);
        }
        // Comments are requested alongside the detail rather than after it, so the two replies can
        // arrive in either order.
        refreshComment();
    }

    /**
     * Resets paging to page 1 and also reloads the total count. showCommentList then replaces the
     * list instead of appending, because commentPageNum is 1.
     */
    private void refreshComment() {
        commentPageNum = 1;
        // Set before the request, so scroll-driven loadMoreComment calls are ignored until page 1
        // arrives.
        isLoadingComment = true;
        mPresenter.getCommentList(infomationId, commentPageNum, businessInfoType);
        mPresenter.getCommentTotalCount(infomationId, businessInfoType);
    }

    private void loadMoreComment() {
        // Needs both a known next page and no request in flight. commentPageNum already holds the
        // next page number, because showCommentList advanced it.
        if (commentHasNext && !isLoadingComment) {
            isLoadingComment = true;
            mPresenter.getCommentList(infomationId, commentPageNum, businessInfoType);
        }
    }

    /**
     * Click handler for the screen's buttons, chosen by view id. The two "more" buttons open the
     * share sheet with its second row; the bottom share button opens it without.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivVideoBack:
            case R.id.ivWebViewBack:
                onBackPressed();
                break;
            case R.id.ivVideoMore:
            case R.id.ivWebViewMore:
                showShareDialog(true);
                break;
            case R.id.ivDetailShare:
                showShareDialog(false);
                break;
            case R.id.tvMyComment:
                inputComment();
                break;
            case R.id.ivChangeFont:
                showFontDialog();
                break;
            case R.id.ivCollection:
                // Collection, like, follow, comment input and the comment actions all open
                // LoginActivity instead when the user is not logged in.
                if (!checkLogin()) return;
                mPresenter.setCollection(infomationId, businessInfoType);
                break;
            case R.id.tvContinuePlay:
                rlNOWifi.setVisibility(View.GONE);
                // In state 5 the shared player manager is resumed; in any other state playback
                // starts through startPlayLogic.
                if (videoPlayer.getCurrentState() == 5) {
                    MyGSYVideoManager.onResume();
                } else {
                    videoPlayer.startPlayLogic();
                }
                break;
            case R.id.ivBarrage:
                switchBarrage();
                break;
            case R.id.ivComment:
                // Asks the parent ScrollView to bring the whole comment list rectangle into view,
                // which scrolls the page down to the comments.
                rvComment.requestRectangleOnScreen(new Rect(0, 0, rvComment.getWidth(), rvComment.getHeight()), false);
                break;
        }
    }

    private boolean checkLogin() {
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(this, LoginActivity.class);
            return false;
        }
        return true;
    }

    // ---------------- 详情

    private void showNewsDetail(NewsDetail data) {
        // The server's businessInfoType replaces the intent-based value when present. Later
        // comment, like, collection and report calls use the new value.
        newsDetail = data;
        if (!TextUtils.isEmpty(data.getBusinessInfoType())) {
            businessInfoType = data.getBusinessInfoType();
        }
        // An INFO opened as an article switches to video mode here when its type is VIDEO. Nothing
        // switches it back to article mode.
        if (!isVideo && "VIDEO".equals(data.getType())) {
            isVideo = true;
            showMode();
        }
        // These are boxed Booleans, and null is treated as false.
        isCollection = data.getCollection() != null && data.getCollection();
        isLike = data.getLike() != null && data.getLike();
        setCollectionIcon();

        tvInfoAuthorName.setText(data.getAuthorName());
        ImageLoaderUtils.showImage(this, ivInfoAuthorIcon, data.getAuthorIcon(), R.drawable.ic_user, R.drawable.ic_user);
        setFollowText();
        // Reads newsDetail at click time, so the follow request carries the current isAtten value;
        // the setFollowMeida success branch toggles that value.
        rlInfoFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin() || newsDetail.getAuthorId() == null) return;
                mPresenter.setFollowMeida(MediaUtil.requestFollow(String.valueOf(newsDetail.getAuthorId()),
                        newsDetail.getAuthorName(), newsDetail.isAtten()));
            }
        });

        // createHeader clears rlInformation first. Below the title it then rebuilds, in order, the
        // web view (articles only), the like view and the recommend list.
        LinearLayout header = createHeader(data.getTitle(), data.getSource(), data.getPublishTime());
        if (isVideo) {
            String cover = null;
            // The first picture, if any, becomes the video cover. With no pictures the cover stays
            // null and initVideoPlayer loads none.
            if (data.getPictureList() != null && data.getPictureList().size() > 0) {
                cover = data.getPictureList().get(0).getPictureUrl();
            }
            initVideoPlayer(data.getVideoUrl(), data.getTitle(), cover, data.getVideoTimeLength(), false);
        } else {
            addWebView(header, data.getContent(), data.getInfoDetailURL());
        }
        addLikeView(header);
        addRecommendView(header);

        // Recommendations are fetched only on this non-hot path, from the intro and the id. The
        // reply fills recommendAdapter in onGetDataSuccess.
        mPresenter.getRecommentList(data.getIntro(), data.getId());
        mPresenter.saveReadInformation(infomationId, CustomConstants.DeviceCode, businessInfoType);
        // Only videos load the barrage; the article path never starts it.
        if (isVideo) {
            loadBarrage();
        }
    }

    /**
     * Hotspots always go through the player, so isVideo is forced true. No web view, like view or
     * recommend list is built here, so tvLike and recommendAdapter stay null and the updates that
     * check them are skipped.
     */
    private void showHotspotDetail(HotspotDetail data) {
        hotspotDetail = data;
        if (!isVideo) {
            isVideo = true;
            showMode();
        }
        isCollection = data.getCollection() != null && data.getCollection();
        setCollectionIcon();

        LinearLayout header = createHeader(data.getTitle(), data.getSource(), data.getPublishTime());
        if (!TextUtils.isEmpty(data.getContent())) {
            TextView tvContent = new TextView(this);
            // The hotspot body is HTML rendered with Html.fromHtml into a plain TextView rather
            // than a WebView.
            tvContent.setText(Html.fromHtml(data.getContent()));
            tvContent.setTextColor(mSkinManager.getColor("tip_text"));
            tvContent.setPadding(30, 10, 30, 20);
            header.addView(tvContent);
        }
        // Audio is chosen when the intent view type is HOT_AUDIO or the server type is AUDIO. That
        // switches the player to audio cover handling and to the audio length.
        boolean isAudio = "HOT_AUDIO".equals(viewType) || "AUDIO".equals(data.getType());
        initVideoPlayer(data.getLdFileUrl(), data.getTitle(), data.getCoverImageUrl(),
                isAudio ? data.getAudioTimeLength() : data.getVideoTimeLength(), isAudio);

        mPresenter.saveReadInformation(infomationId, CustomConstants.DeviceCode, businessInfoType);
        loadBarrage();
    }

    /**
     * 标题、来源和时间，放在 rlInformation 里
     */
    private LinearLayout createHeader(String title, String source, String publishTime) {
        // Removing the old children makes a reload replace the previous header instead of stacking
        // a second one.
        rlInformation.removeAllViews();
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        rlInformation.addView(header, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvTitle = new TextView(this);
        tvTitle.setText(title);
        tvTitle.setTextSize(20);
        tvTitle.setTextColor(mSkinManager.getColor("home_title"));
        tvTitle.setPadding(30, 20, 30, 10);
        header.addView(tvTitle);

        TextView tvSource = new TextView(this);
        // Joins source and time with two spaces, and an empty source drops the separator. For
        // example, ("", "10:00") gives "10:00" and ("A", null) gives "A  ".
        tvSource.setText((TextUtils.isEmpty(source) ? "" : source + "  ") + (publishTime == null ? "" : publishTime));
        tvSource.setTextColor(mSkinManager.getColor("des_text"));
        tvSource.setPadding(30, 0, 30, 10);
        header.addView(tvSource);
        return header;
    }

    /**
     * Content HTML is preferred over the detail URL. With neither, the web view stays blank,
     * though the font zoom is still applied.
     */
    private void addWebView(LinearLayout header, String content, String url) {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The bridge name imageListener has to match the name the script injected in
        // onPageFinished calls.
        webView.addJavascriptInterface(new ImageJavascriptInterface(), "imageListener");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page load and gives every img element then in the page a click
                // handler that passes its src to openImage.
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imageListener.openImage(this.src);}}})()");
            }
        });
        header.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // webImages is rebuilt from the raw HTML, so the gallery follows the document order of the
        // img tags.
        webImages.clear();
        if (!TextUtils.isEmpty(content)) {
            Document document = Jsoup.parse(content);
            for (Element img : document.select("img")) {
                webImages.add(img.attr("src"));
            }
            // showWebContent reads newsDetail, which showNewsDetail stores before it calls this
            // method.
            showWebContent();
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        // Text zoom is a WebSettings value. It is applied once here, and again only when the size
        // group changes.
        applyFont();
    }

    /**
     * 点击正文图片打开大图
     */
    class ImageJavascriptInterface {
        /**
         * The WebView calls JavaScript interface methods off the UI thread, so the dialog work is
         * posted to the UI thread.
         */
        @JavascriptInterface
        public void openImage(final String src) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Works on a copy so the gallery list itself is not changed. In the page,
                    // this.src is the resolved absolute URL, so a relative src attribute does not
                    // match; that image is appended and opened as the last picture.
                    ArrayList<String> images = new ArrayList<>(webImages);
                    int position = images.indexOf(src);
                    if (position < 0) {
                        images.add(src);
                        position = images.size() - 1;
                    }
                    NewsDialogFragmentHelper.showWebPic(getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String result) {
                        }
                    }, true, images, position);
                }
            });
        }
    }

    /**
     * Rebuilds the whole page from the content with the chosen font family and background. It does
     * nothing for URL-only articles, or before the detail has arrived.
     */
    private void showWebContent() {
        if (webView == null || newsDetail == null || TextUtils.isEmpty(newsDetail.getContent())) {
            return;
        }
        String[] fontFamily = {"KaiTi, STKaiti, serif", "SimSun, STSong, serif", "'Microsoft YaHei', sans-serif"};
        String[] background = {"#ffffff", "#cce8cf", "#f3e7c9"};
        // Group 0 of webviewFontList picks the family and group 2 picks the background; group 1,
        // the size, is handled in applyFont.
        int style = fontIndex(0, fontFamily.length);
        int bg = fontIndex(2, background.length);
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>"
                + "<style>body{font-family:" + fontFamily[style] + ";background:" + background[bg]
                + ";word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>"
                + newsDetail.getContent() + "</body></html>";
        // The detail URL is the base, so relative links and images in the content resolve against
        // it.
        webView.loadDataWithBaseURL(newsDetail.getInfoDetailURL(), html, "text/html", "utf-8", null);
    }

    /**
     * Turns a group's stored 1-based digit into a 0-based index, falling back to 0 when it is out
     * of range. For example, "3" with count 4 gives 2, and "5" with count 3 gives 0. A non-numeric
     * entry makes parseInt throw NumberFormatException.
     */
    private int fontIndex(int group, int count) {
        int index = Integer.parseInt(CustomConstants.webviewFontList.get(group)) - 1;
        return index < 0 || index >= count ? 0 : index;
    }

    /**
     * 字号：小、中、大、超大
     */
    private void applyFont() {
        if (webView == null) return;
        // Index 1 of webviewFontList picks the zoom. The default size digit 2 gives 100 percent,
        // and 1 gives 85.
        int[] zoom = {85, 100, 120, 140};
        webView.getSettings().setTextZoom(zoom[fontIndex(1, zoom.length)]);
    }

    private void showFontDialog() {
        NewsDialogFragmentHelper.showSetFontDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // The theme result only recolours the fixed views; it does not rebuild the web
                // page.
                if (result.equals("chanageTheme")) {
                    initNightView();
                    return;
                }
                // 结果为组号加上从 1 开始的选项号，如 "13" 为字号第三项
                int group = Integer.parseInt(result.substring(0, 1));
                CustomConstants.webviewFontList.set(group, result.substring(1));
                if (group == 1) {
                    applyFont();
                } else {
                    showWebContent();
                }
            }
        }, true);
    }

    /**
     * Writes the three digits back as one string, so ["2","3","1"] becomes "231". initFont reads
     * it on the next detail screen.
     */
    private void saveFont() {
        // Skips saving when the shared list has fewer than three entries, so a partial value is
        // never stored.
        if (CustomConstants.webviewFontList.size() < 3) return;
        spUtils.set(CustomConstants.SP_WEB_VIEW_FONT, CustomConstants.webviewFontList.get(0)
                + CustomConstants.webviewFontList.get(1) + CustomConstants.webviewFontList.get(2));
    }

    private void addLikeView(LinearLayout header) {
        // The like button sits in the header under the body, so it is rebuilt with every header.
        tvLike = new TextView(this);
        tvLike.setPadding(30, 20, 30, 20);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) return;
                mPresenter.setLikeInformation(infomationId, businessInfoType);
            }
        });
        header.addView(tvLike);
        setLikeText();
    }

    private void setLikeText() {
        // Needs both the view and newsDetail, so hotspots never show a like count.
        if (tvLike == null || newsDetail == null) return;
        // The label is the state word plus the count. For example, isLike true with 13 praises
        // gives "已赞 13".
        tvLike.setText((isLike ? "已赞 " : "点赞 ") + newsDetail.getPraiseCount());
        tvLike.setTextColor(isLike ? getResources().getColor(R.color.color_0074ff) : mSkinManager.getColor("des_text"));
    }

    private void addRecommendView(LinearLayout header) {
        RecyclerView rvRecommend = new RecyclerView(this);
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rvRecommend.setNestedScrollingEnabled(false);
        // Starts with no data; the getRecommentList reply fills it through setNewData.
        recommendAdapter = new ChannelNewsAdapter(this, null);
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the ll_item child open a detail, and other child views are ignored.
                if (view.getId() == R.id.ll_item) {
                    toRecommendDetail(recommendAdapter.getData().get(position));
                }
            }
        });
        rvRecommend.setAdapter(recommendAdapter);
        header.addView(rvRecommend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void toRecommendDetail(News news) {
        // Opens another instance of this screen. TO_NEWSDETAIL 0 makes it a non-hot detail, and
        // only type VIDEO starts it in video mode.
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("data", news.getId());
        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
        if ("VIDEO".equals(news.getType())) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
        } else {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
        }
        startActivity(intent);
    }

    private void setCollectionIcon() {
        ivCollection.setImageResource(isCollection ? R.drawable.news_detail_sel_collect : R.drawable.new_collection_gray);
    }

    private void setFollowText() {
        // Reads newsDetail, so it can run only after showNewsDetail has stored the detail.
        tvInfoFollow.setText(newsDetail.isAtten() ? "已关注" : "关注");
    }

    // ---------------- 视频

    private void initVideoPlayer(String url, String title, String cover, String timeLength, boolean isAudio) {
        // The callback is replaced on each call. The first prepare of a non-hot item reports one
        // play; hot content never reports a play count.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (!isPlayCountSaved && !isHot) {
                    isPlayCountSaved = true;
                    mPresenter.saveVideoPlayCount(infomationId);
                }
            }
        });
        // Audio loads its cover into both the inline and the full-screen player. Video loads a
        // cover only when one exists.
        if (isAudio) {
            videoPlayer.loadAudioCoverImage(cover);
            videoPlayer.setFullScreenCoverImage(cover);
        } else if (cover != null) {
            videoPlayer.loadCoverImage(cover);
        }
        // A missing length shows 00:00 on the cover.
        videoPlayer.setCoverTime(TextUtils.isEmpty(timeLength) ? "00:00" : timeLength);
        videoPlayer.setUp(url, true, title);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(NewsDetailActivity.this, false, true);
                videoPlayer.setNoWifiRelative();
            }
        });
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setShowPauseCover(true);
        // When a warning is due, playback waits for tvContinuePlay. Setting SP_WIFI_WARN marks the
        // first warning as shown.
        if (needWifiWarn()) {
            CustomConstants.SP_WIFI_WARN = true;
            rlNOWifi.setVisibility(View.VISIBLE);
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * 移动网络下：首次提示一次，或设置为每次提示（SP_WIFI 为 2）
     */
    private boolean needWifiWarn() {
        // After one warning has been shown, SP_WIFI "1" gives false here and "2" gives true. With
        // NET_STATUS other than 1 it is always false.
        return CustomConstants.NET_STATUS == 1
                && (!CustomConstants.SP_WIFI_WARN || "2".equals(spUtils.get(CustomConstants.SP_WIFI)));
    }

    @Override
    public void onNOWifi() {
        super.onNOWifi();
        // Pauses only a video in player state 2, and only when needWifiWarn allows it. It then
        // shows the overlay that tvContinuePlay dismisses.
        if (isVideo && videoPlayer != null && videoPlayer.getCurrentState() == 2 && needWifiWarn()) {
            CustomConstants.SP_WIFI_WARN = true;
            MyGSYVideoManager.onPause();
            rlNOWifi.setVisibility(View.VISIBLE);
        }
    }

    // ---------------- 弹幕

    private void loadBarrage() {
        // Resets paging and drops any pending prefetch, then asks for page 1. Because
        // isNextBarrage is false, showBarrage displays that reply instead of storing it.
        barragePageNum = 1;
        nextBarrage = null;
        isNextBarrage = false;
        isLoadingBarrage = true;
        mPresenter.getBarrageList(infomationId, barragePageNum, businessInfoType);
    }

    /**
     * 弹幕播到一半时预取下一页
     */
    public void getBarrageData() {
        // Skipped while a request is in flight or a page is already waiting, so at most one page
        // is fetched ahead. It asks for barragePageNum + 1 without advancing the counter.
        if (isLoadingBarrage || nextBarrage != null) return;
        isNextBarrage = true;
        isLoadingBarrage = true;
        mPresenter.getBarrageList(infomationId, barragePageNum + 1, businessInfoType);
    }

    /**
     * 当前页弹幕播完，换上预取的下一页
     */
    public void freshBarrageData() {
        // Does nothing until the prefetch has arrived. The page number advances even while the
        // barrage is closed, so the next prefetch asks for the page after this one.
        if (nextBarrage == null) return;
        Barrage barrage = nextBarrage;
        nextBarrage = null;
        barragePageNum++;
        if (isBarrageOpen) {
            barrageLayout.init(barrage.getList(), barrage.isHasNextPage());
        }
    }

    private void switchBarrage() {
        // Turning the barrage on reloads from page 1 rather than resuming. Turning it off closes
        // and hides the layout, and showBarrage then ignores first-page replies while it stays
        // closed.
        isBarrageOpen = !isBarrageOpen;
        ivBarrage.setSelected(isBarrageOpen);
        if (isBarrageOpen) {
            barrageLayout.setVisibility(View.VISIBLE);
            loadBarrage();
        } else {
            barrageLayout.closeBarrage();
            barrageLayout.setVisibility(View.GONE);
        }
    }

    private void showBarrage(Barrage data) {
        // Cleared first, so a null reply or one with a null list still allows new requests.
        isLoadingBarrage = false;
        if (data == null || data.getList() == null) return;
        // Only loadBarrage resets isNextBarrage. So after the first prefetch, every reply is
        // stored as the next page until the barrage is reloaded.
        if (isNextBarrage) {
            nextBarrage = data;
        } else if (isBarrageOpen) {
            barrageLayout.setVisibility(View.VISIBLE);
            barrageLayout.init(data.getList(), data.isHasNextPage());
        }
    }

    // ---------------- 评论

    private void inputComment() {
        if (!checkLogin()) return;
        // Blank input sends nothing. A comment goes out with the current businessInfoType, and the
        // keyboard closes on dismiss whether or not text was sent.
        NewsDialogFragmentHelper.showInputReplyDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                if (!TextUtils.isEmpty(result)) {
                    AddCommentRequestBean requestBean = new AddCommentRequestBean();
                    requestBean.setContent(result);
                    requestBean.setInfomationId(infomationId);
                    requestBean.setBusinessInfoType(businessInfoType);
                    mPresenter.setComment(requestBean);
                }
            }
        }, true, "", new CommonDialogFragment.OnDialogDimissListener() {
            @Override
            public void onDimiss() {
                closeKeyboard();
            }
        });
    }

    private void showCommentList(CommentList data) {
        isLoadingComment = false;
        // A null reply, or a null list, counts as an empty page.
        List<CommentList.CommentFirstLevel> list = data == null || data.getList() == null
                ? new ArrayList<CommentList.CommentFirstLevel>() : data.getList();
        // commentPageNum is still the page just requested, because it is advanced only below. Page
        // 1 replaces the tree; later pages append only their own items.
        if (commentPageNum == 1) {
            commentList = new ArrayList<>(list);
            commentAdapter.setDatas(ItemHelperFactory.createTreeItemList(commentList, NewDetailGroupItem.class, null));
        } else {
            commentList.addAll(list);
            commentAdapter.addDatas(ItemHelperFactory.createTreeItemList(list, NewDetailGroupItem.class, null));
        }
        // With no next page, the number stays put and loadMoreComment stops asking. For example,
        // page 1 with hasNext true and then page 2 with hasNext false leaves commentPageNum at 2
        // and commentHasNext false.
        commentHasNext = data != null && data.isHasNextPage();
        if (commentHasNext) {
            commentPageNum++;
        }
    }

    private void showCommentCount() {
        if (commentTotalCount > 0) {
            tvTotalCount.setVisibility(View.VISIBLE);
            // The badge is capped above 999, so 1200 shows 999+. A count of zero or less hides it.
            tvTotalCount.setText(commentTotalCount > 999 ? "999+" : String.valueOf(commentTotalCount));
        } else {
            tvTotalCount.setVisibility(View.GONE);
        }
    }

    public void onClickLike(String id) {
        if (!checkLogin()) return;
        // Only one pending id is kept, and the setPraise reply is applied to the comment with that
        // id.
        praiseCommentId = id;
        mPresenter.setPraise(id);
    }

    public void onClickDelete(final String id, final String userId) {
        if (!checkLogin()) return;
        // When the comment's user id matches the logged-in user, a delete dialog appears where
        // result 0 deletes. Other comments offer report (0), shield (1) or block the author (2).
        // Results go through Integer.parseInt, so a non-numeric result throws.
        if (Session.user != null && Session.user.getId().equals(userId)) {
            EditSystemDialogFragmentHelper.showDeleteDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (Integer.parseInt(result) == 0) {
                        mPresenter.deleteComments(id);
                    }
                }
            }, true);
        } else {
            EditSystemDialogFragmentHelper.showDeleteCommentsDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    switch (Integer.parseInt(result)) {
                        case 0:
                            mPresenter.reportComments(id);
                            break;
                        case 1:
                            mPresenter.shieldingComments(id);
                            break;
                        case 2:
                            mPresenter.toblackComments(userId);
                            break;
                    }
                }
            }, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReFreshNewsDetail(ReFreshNewsDetailEvent event) {
        // Any ReFreshNewsDetailEvent reloads comments from page 1, plus the count, on the main
        // thread.
        refreshComment();
    }

    // ---------------- 分享、举报、不感兴趣

    private void showShareDialog(boolean isShowSecond) {
        // Needs a loaded detail, because getShareBean reads newsDetail, or hotspotDetail when
        // newsDetail is null.
        if (newsDetail == null && hotspotDetail == null) return;
        NewsDialogFragmentHelper.showShareDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // Share results carry the target index after a two-character prefix, so "分享3"
                // leads to share(3).
                if (result.startsWith("分享")) {
                    share(Integer.parseInt(result.substring(2)));
                } else if (result.equals("字体设置")) {
                    // Follow-up dialogs go through afterDialog so they open only after this one
                    // has been dismissed.
                    afterDialog(() -> showFontDialog());
                } else if (result.equals("复制链接")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("url", getShareBean().getInfoShareURL()));
                    ToastUtils.showBlackToast("复制成功");
                } else if (result.equals("举报")) {
                    afterDialog(() -> showReportDialog());
                } else if (result.equals("不感兴趣")) {
                    afterDialog(() -> showForbiddenDialog());
                }
            }
        }, getShareBean().getInfoShareURL(), true, isShowSecond, !isHot);
    }

    private ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.setId(infomationId);
        // SharePresenter records 1 as HOT, 0 as INFO
        shareBean.setType("HOT".equals(businessInfoType) ? 1 : 0);
        if (newsDetail != null) {
            shareBean.setTitle(newsDetail.getTitle());
            // Article content falls back to the intro when it is empty.
            shareBean.setContent(TextUtils.isEmpty(newsDetail.getContent()) ? newsDetail.getIntro() : newsDetail.getContent());
            if (newsDetail.getPictureList() != null && newsDetail.getPictureList().size() > 0) {
                shareBean.setImageUrl(newsDetail.getPictureList().get(0).getPictureUrl());
            }
            shareBean.setInfoShareURL(newsDetail.getInfoShareURL());
        } else {
            // This branch needs hotspotDetail to be set; the guard in showShareDialog makes sure
            // one of the two details is loaded.
            shareBean.setTitle(hotspotDetail.getTitle());
            shareBean.setContent(hotspotDetail.getContent());
            shareBean.setImageUrl(hotspotDetail.getCoverImageUrl());
            shareBean.setInfoShareURL(hotspotDetail.getInfoShareURL());
        }
        return shareBean;
    }

    /**
     * 0 QQ，1 微博，2 朋友圈，3 微信，4 QQ空间
     */
    private void share(final int position) {
        final ShareBean shareBean = getShareBean();
        // Positions 0, 1 and 4 share directly. Positions 2 and 3 first download a thumbnail on a
        // LoadPicThread and share from the handler once the bytes arrive.
        if (position == 0) {
            sharePresenter.goShareQQ(this, shareBean);
        } else if (position == 1) {
            sharePresenter.goShareWeibo(this, shareBean);
        } else if (position == 4) {
            sharePresenter.goShareQQZone(this, shareBean);
        } else {
            // new Handler() binds to the calling thread's looper, which is the main thread here,
            // so the share call runs on the UI thread. If the download fails the bytes are null,
            // and the share is still attempted.
            new LoadPicThread(shareBean.getImageUrl(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 2) {
                        shareBean.setShareBytes((byte[]) msg.obj);
                        if (position == 2) {
                            sharePresenter.goShareWechatFriend(NewsDetailActivity.this, shareBean);
                        } else {
                            sharePresenter.goShareWechat(NewsDetailActivity.this, shareBean);
                        }
                    }
                }
            }).start();
        }
    }

    private void showReportDialog() {
        NewsDialogFragmentHelper.showReportDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // The "吐槽" option opens a second input dialog for free text, and empty text sends
                // nothing. Any other result is a preset reason sent as the report content.
                if (result.equals("吐槽")) {
                    afterDialog(() -> NewsDialogFragmentHelper.showComplaintDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                        @Override
                        public void onDataResult(String content) {
                            if (!TextUtils.isEmpty(content)) {
                                reportInformation(content);
                            }
                        }
                    }, true, null));
                } else {
                    reportInformation(result);
                }
            }
        }, true);
    }

    /**
     * 下一个弹框等当前弹框关闭后再显示：NewsDialogFragmentHelper 先回调结果，再关闭它保存的弹框
     */
    private void afterDialog(Runnable next) {
        new Handler(Looper.getMainLooper()).post(next);
    }

    /**
     * 正文选中文字时菜单里加“分享”，用选中的文字打开分享卡片
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Only article pages have a web view. On video and hotspot screens the selection menu is
        // left unchanged.
        if (webView == null) return;
        mode.getMenu().add("分享").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // evaluateJavascript returns the selection as a JSON string literal, so Gson
                // unquotes and unescapes it. An empty selection gives an empty string, and nothing
                // opens.
                webView.evaluateJavascript("window.getSelection().toString()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        String text = new Gson().fromJson(value, String.class);
                        if (!TextUtils.isEmpty(text)) {
                            startActivity(new Intent(NewsDetailActivity.this, ShareActivity.class).putExtra("shareText", text));
                        }
                    }
                });
                // Finishing the mode closes the selection toolbar right after the script is
                // queued; the callback still runs later.
                mode.finish();
                return true;
            }
        });
    }

    private void reportInformation(String content) {
        ReportRequestBean bean = new ReportRequestBean();
        bean.setInfomationId(infomationId);
        bean.setContent(content);
        bean.setBusinessInfoType(businessInfoType);
        // Channel, title and type come from whichever detail is loaded. With neither loaded, only
        // the id, content, business type and nickname go out.
        if (newsDetail != null) {
            bean.setChannelId(String.valueOf(newsDetail.getChannelId()));
            bean.setInfomationTitle(newsDetail.getTitle());
            bean.setInfomationSourceType(newsDetail.getType());
        } else if (hotspotDetail != null) {
            bean.setChannelId(hotspotDetail.getChannelId());
            bean.setInfomationTitle(hotspotDetail.getTitle());
            bean.setInfomationSourceType(hotspotDetail.getType());
        }
        if (Session.user != null) {
            bean.setUserNickName(Session.user.getNickName());
        }
        mPresenter.reportInformation(bean);
    }

    private void showForbiddenDialog() {
        NewsDialogFragmentHelper.showForbiddenDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // Any result, an empty one included, is sent as the reason.
                mPresenter.forbiddenInformation(infomationId, result);
            }
        }, true);
    }

    /**
     * 从资讯列表移除：视频发 ForbiddenVideo，资讯发 MaskNewsEvent，详情未加载时只发 id
     */
    private void postMask() {
        // A video posts ForbiddenVideo and then either the mask event or the bare id. An article
        // posts only the latter.
        if (isVideo) {
            EventBusHelper.post(new ForbiddenVideo(infomationId));
        }
        if (newsDetail != null) {
            EventBusHelper.post(new MaskNewsEvent(newsDetail));
        } else {
            EventBusHelper.post(infomationId);
        }
    }

    // ---------------- 请求结果

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Replies are told apart only by request name, and names with no case are ignored.
        switch (requestName) {
            case "getNewsDetail":
                // The loading icon hides on either detail reply. A null detail leaves the page
                // empty and shows a toast.
                ivLoading.setVisibility(View.GONE);
                if (data == null) {
                    ToastUtils.showBlackToast("内容不存在");
                    return;
                }
                showNewsDetail((NewsDetail) data);
                break;
            case "getHotspotDetail":
                ivLoading.setVisibility(View.GONE);
                if (data == null) {
                    ToastUtils.showBlackToast("内容不存在");
                    return;
                }
                showHotspotDetail((HotspotDetail) data);
                break;
            case "getRecommentList":
                // recommendAdapter exists only after a non-hot detail has built its header.
                if (recommendAdapter != null) {
                    recommendAdapter.setNewData((List<News>) data);
                }
                break;
            case "getCommentList":
                showCommentList((CommentList) data);
                break;
            case "getCommentTotalCount":
                // A null count is shown as zero.
                commentTotalCount = data == null ? 0 : (Integer) data;
                showCommentCount();
                break;
            case "getBarrageList":
                showBarrage((Barrage) data);
                break;
            case "setComment":
                ToastUtils.showBlackToast("评论成功");
                // The new comment goes to the top, and the tree is rebuilt from commentList. For
                // videos it is also handed to the barrage together with the current open state.
                CommentList.CommentFirstLevel comment = (CommentList.CommentFirstLevel) data;
                if (comment != null) {
                    commentList.add(0, comment);
                    commentAdapter.setDatas(ItemHelperFactory.createTreeItemList(commentList, NewDetailGroupItem.class, null));
                    if (isVideo) {
                        barrageLayout.inputData(comment, isBarrageOpen);
                    }
                }
                // The count goes up even when no comment object came back.
                commentTotalCount++;
                showCommentCount();
                // Asks DoMissionPresenter for task list 3 after each successful comment.
                new DoMissionPresenter(this).getTaskList(3);
                break;
            case "setLikeInformation":
                boolean like = (Boolean) data;
                // The reply is the new like state, and the count moves by one only when it differs
                // from the local state, so a repeated reply does not count twice. For example,
                // isLike false with 10 praises and a reply of true shows "已赞 11".
                if (newsDetail != null && like != isLike) {
                    newsDetail.setPraiseCount(newsDetail.getPraiseCount() + (like ? 1 : -1));
                }
                isLike = like;
                setLikeText();
                break;
            case "setCollection":
                isCollection = (Boolean) data;
                setCollectionIcon();
                ToastUtils.showCustView(R.drawable.icon_share_success, isCollection ? "收藏成功" : "已取消收藏");
                break;
            case "setFollowMeida":
                // Toggles the local state instead of reading it from data. The request is sent
                // only from the article's follow button, which exists once newsDetail is set.
                newsDetail.setAtten(!newsDetail.isAtten());
                setFollowText();
                break;
            case "setPraise":
                boolean praised = (Boolean) data;
                for (CommentList.CommentFirstLevel c : commentList) {
                    // Only the matching first-level comment whose state differs is updated;
                    // replies below it are not searched.
                    if (c.getId().equals(praiseCommentId) && c.isPraised() != praised) {
                        c.setPraised(praised);
                        c.setShowPraiseCount(c.getShowPraiseCount() + (praised ? 1 : -1));
                    }
                }
                commentAdapter.notifyDataChanged();
                break;
            // Report, shield, block and delete all reload comments from page 1, so the server's
            // list replaces the local one.
            case "reportComments":
                ToastUtils.showCustView(R.drawable.icon_share_success, "举报成功");
                refreshComment();
                break;
            case "shieldingComments":
                ToastUtils.showCustView(R.drawable.icon_share_success, "已将该条评论屏蔽");
                refreshComment();
                break;
            case "toblackComments":
                ToastUtils.showCustView(R.drawable.icon_share_success, "已拉黑");
                refreshComment();
                break;
            case "deleteComments":
                ToastUtils.showCustView(R.drawable.icon_share_success, "已删除");
                refreshComment();
                break;
            case "reportInformation":
                ToastUtils.showCustView(R.drawable.icon_share_success, "举报成功");
                break;
            case "forbiddenInformation":
                // 失败时 data 为 ""，同样按不感兴趣处理
                postMask();
                ToastUtils.showCustView(R.drawable.icon_share_success, "将减少此类内容推荐");
                finish();
                break;
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // Clearing the loading flags lets the next scroll or barrage prefetch try again. Failures
        // with no case here are silent.
        switch (requestName) {
            case "getNewsDetail":
            case "getHotspotDetail":
                ivLoading.setVisibility(View.GONE);
                ToastUtils.showBlackToast("加载失败");
                break;
            case "getCommentTotalCount":
                tvTotalCount.setVisibility(View.GONE);
                break;
            case "getCommentList":
                isLoadingComment = false;
                break;
            case "getBarrageList":
                isLoadingBarrage = false;
                break;
            case "setComment":
                ToastUtils.showBlackToast("评论失败");
                break;
        }
    }

    // ---------------- 生命周期

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // A video in state 5 resumes only when the no-wifi overlay is not waiting for the user.
        if (isVideo && videoPlayer.getCurrentState() == 5 && rlNOWifi.getVisibility() != View.VISIBLE) {
            MyGSYVideoManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Adds the time since the last onResume to readDuration.
        readDuration += System.currentTimeMillis() - resumeTime;
        if (isVideo) {
            MyGSYVideoManager.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // In window full screen, back first leaves full screen and the activity stays open.
        if (MyGSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The channel id comes from whichever detail was loaded. Without one, no reading time is
        // sent.
        String channelId = null;
        if (newsDetail != null) {
            channelId = String.valueOf(newsDetail.getChannelId());
        } else if (hotspotDetail != null) {
            channelId = hotspotDetail.getChannelId();
        }
        // Under one second nothing is sent. Otherwise the time goes out in whole seconds, so 65400
        // ms becomes "65".
        if (channelId != null && readDuration >= 1000) {
            mPresenter.upReadDuration(infomationId, channelId, String.valueOf(readDuration / 1000));
        }
        // Only when the screen was opened from the video list (TO_NEWSDETAIL 2) are the comment
        // count and, for videos, the playback position posted back.
        if (toNewsDetail == 2) {
            // The position is read before releaseAllVideos below, while the manager still holds
            // it.
            String position = isVideo ? String.valueOf(MyGSYVideoManager.instance().getCurrentPosition()) : "";
            EventBusHelper.post(new UpdateVideo(String.valueOf(commentTotalCount), position));
        }
        // Font choices are saved once here rather than on each change.
        saveFont();
        if (isVideo) {
            MyGSYVideoManager.releaseAllVideos();
        }
        // closeBarrage runs on every screen, including articles whose barrage was never shown.
        barrageLayout.closeBarrage();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * 下载分享缩略图，结果以 what == 2、obj 为字节数组（失败时为 null）发给 handler
     */
    public static class LoadPicThread extends Thread {
        private final String url;
        private final Handler handler;

        public LoadPicThread(String url, Handler handler) {
            this.url = url;
            this.handler = handler;
        }

        @Override
        public void run() {
            // bytes stays null for an empty url, a failed download or an image that cannot be
            // decoded. The message is still sent, so the handler always gets a reply.
            byte[] bytes = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        // Ten-second connect and read timeouts limit how long a share can wait for
                        // the picture.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        InputStream in = connection.getInputStream();
                        try {
                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        connection.disconnect();
                    }
                    byte[] data = out.toByteArray();
                    // The whole download is decoded, then scaled to a fixed 120x120 without
                    // keeping the aspect ratio.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        // 微信缩略图不能超过 32K
                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                        // createScaledBitmap can return the same bitmap when no scaling is needed,
                        // so the source is recycled only when it differs.
                        if (thumb != bitmap) {
                            bitmap.recycle();
                        }
                        bytes = BitmapUtil.bmpToByteArray(thumb, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // obtainMessage(2, bytes) matches the what == 2 check in the handler that share
            // creates.
            handler.obtainMessage(2, bytes).sendToTarget();
        }
    }
}
