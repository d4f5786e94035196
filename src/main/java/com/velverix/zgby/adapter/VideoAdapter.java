/*
 * Binds a list of video items into RecyclerView rows, each holding an embedded player, title,
 * source and date, plus either share controls or, on a personal page, collect, praise and status
 * controls. All rows come from one layout, and each row's root forwards taps to an item listener
 * using the position stored in its tag. Playback across rows is steered by position fields for the
 * overlay, play and update steps. Callers set these through public methods, each followed by a
 * full notifyDataSetChanged, so the matching row acts on its next bind. The play and update
 * markers are cleared once applied. Collect, praise, takedown, delete and share requests go to
 * presenters along with the row position or item id.
 */
package com.velverix.zgby.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.activities.publish.PublishArticleActivity;
import com.velverix.zgby.beans.EditorDraftsBean;
import com.velverix.zgby.beans.ShareBean;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.MyVideoFragmentPresenter;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.PerfectClickListener;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.views.dlg.ArticleStatusDialog;
import com.velverix.zgby.views.player.MyGSYVideoManager;
import com.velverix.zgby.views.player.MyVideoPlayer;

import java.util.List;

/**
 * Serves as both the adapter and the click listener set on every row's root view; onClick turns
 * the root's Integer tag into a position.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Doubles as the player tag for rows and as the marker stored on a no-Wi-Fi overlay this
     * adapter showed, so the rebind logic can tell that overlay apart from the player's own.
     */
    public static final String TAG = "VideoAdapter";

    private Context context;
    /**
     * Held by reference: replaceData copies into this same list and getData returns it, so outside
     * code sees, and can change, the rows shown.
     */
    private List<VideoList.VideoBean> data;

    private VideoAllCallBack mVideoAllCallBack;
    private OnItemClickListener mItemClickListener;
    private MyVideoFragmentPresenter myVideoFragmentPresenter;
    /**
     * Chooses between two row modes within one view type: true shows collect, praise and status
     * controls, false shows the read and comment counts and the share panel.
     */
    private boolean isPersonPage;
    /**
     * Compared as text with the signed-in user's media id to decide whether the status control
     * appears; stays -1 when built with the share constructor.
     */
    private long mediaId = -1;

    /**
     * Personal-page constructor: status, collect and praise actions go to the fragment presenter;
     * the share presenter is assigned only by the other constructor.
     */
    public VideoAdapter(Context context, boolean isPersonPage, List<VideoList.VideoBean> data, MyVideoFragmentPresenter myVideoFragmentPresenter, long mediaId, VideoAllCallBack mVideoAllCallBack) {
        this.context = context;
        this.data = data;
        this.myVideoFragmentPresenter = myVideoFragmentPresenter;
        this.mVideoAllCallBack = mVideoAllCallBack;
        this.isPersonPage = isPersonPage;
        this.mediaId = mediaId;
    }

    /**
     * Feed constructor: sharing goes through the share presenter, mediaId stays -1 and the
     * fragment presenter stays unset, matching rows bound with isPersonPage false.
     */
    public VideoAdapter(Context context, boolean isPersonPage, List<VideoList.VideoBean> data, SharePresenter mPresenter, VideoAllCallBack mVideoAllCallBack) {
        this.context = context;
        this.data = data;
        this.mPresenter = mPresenter;
        this.mVideoAllCallBack = mVideoAllCallBack;
        this.isPersonPage = isPersonPage;
    }


    /**
     * The identity check matters: if the caller passes back the list returned by getData, clearing
     * it first would empty the source and addAll would then add nothing.
     */
    public void replaceData(List<VideoList.VideoBean> data) {
        if (data != this.data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses one layout; both page modes toggle visibility inside it instead of using
        // separate view types.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        // The root click reaches this adapter's onClick, which reads the position that
        // onBindViewHolder stores in the item tag at its end.
        headerView.setOnClickListener(this);
        return new VideoListViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        // The position used throughout is read from the holder rather than the parameter, and the
        // click listeners below capture it.
        int position = holder.getAdapterPosition();
        final VideoList.VideoBean videoBean = (VideoList.VideoBean) data.get(position);

        //换肤
        SkinManager mSkinManager = SkinManager.getInstance(context);

        final TextView tvDate = ((VideoListViewHolder) holder).tvDate;
        final TextView tvTitle = ((VideoListViewHolder) holder).tvTitle;
        final TextView tvSource = ((VideoListViewHolder) holder).tvSource;
        final TextView tvLike = ((VideoListViewHolder) holder).tvLike;
        final TextView tvCommentCount = ((VideoListViewHolder) holder).tvCommentCount;
        final ImageView ivMore = ((VideoListViewHolder) holder).ivMore;
        LinearLayout rlBackGround = ((VideoListViewHolder) holder).llBackGround;
        View tvVideoCover = ((VideoListViewHolder) holder).tvVideoCover;
        RelativeLayout rlShare = ((VideoListViewHolder) holder).rlShare;
        RelativeLayout rlCheck = ((VideoListViewHolder) holder).rlCheck;
        LinearLayout llBottom = ((VideoListViewHolder) holder).llBottom;
        LinearLayout llCollect = ((VideoListViewHolder) holder).llCollect;
        TextView tvCollect = ((VideoListViewHolder) holder).tvCollect;
        ImageView ivCollect = ((VideoListViewHolder) holder).ivCollect;
        TextView tvComment = ((VideoListViewHolder) holder).tvComment;
        LinearLayout llPraise = ((VideoListViewHolder) holder).llPraise;
        TextView tvPraise = ((VideoListViewHolder) holder).tvPraise;
        ImageView ivPraise = ((VideoListViewHolder) holder).ivPraise;

        TextView tvStatus = ((VideoListViewHolder) holder).tvStatus;


        // On the personal page the share strip is hidden, and the counts show next to filled or
        // gray icons that reflect whether the bean is collected and liked.
        if (isPersonPage) {
            rlShare.setVisibility(View.GONE);
            rlCheck.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);

            tvCollect.setText(String.valueOf(videoBean.getCollectCount()));
            if (videoBean.getCollection()) {
                ivCollect.setImageResource(R.drawable.news_detail_sel_collect);
            } else {
                ivCollect.setImageResource(R.drawable.new_collection_gray);
            }
            tvComment.setText(String.valueOf(videoBean.getReviewerCount()));
            tvPraise.setText(String.valueOf(videoBean.getPraiseCount()));
            if (videoBean.isLike()) {
                ivPraise.setImageResource(R.drawable.message_ic_praise);
            } else {
                ivPraise.setImageResource(R.drawable.new_detail_like_icon);
            }
            // The status control stays only when the page's mediaId, as text, equals the user's
            // non-empty media id; e.g. mediaId 42 matches "42", while the -1 default matches no
            // real id.
            if (!TextUtils.isEmpty(Session.user.getMediaId()) && String.valueOf(mediaId).equals(Session.user.getMediaId())) {
                rlCheck.setVisibility(View.VISIBLE);
            } else {
                rlCheck.setVisibility(View.GONE);
            }

            // Copied into a final local so the anonymous listeners below can capture it and pass
            // it on.
            final int i = position;
            if (videoBean.getStatus() != null) {
                // Maps the four known status codes to labels in tvStatus; other values set no text
                // here.
                switch (videoBean.getStatus()) {
                    case "UP_SHELF":
                        tvStatus.setText("已发布");
                        break;
                    case "DOWN_SHELF":
                        tvStatus.setText("已下架");
                        break;
                    case "PUT_SHELF_WAIT_AUDIT":
                        tvStatus.setText("审核中");
                        break;
                    case "AUDIT_FAILED":
                        tvStatus.setText("违禁");
                        break;
                }
            }

            // Through onNoDoubleClick, each accepted tap sends one collect request with the item
            // id, business type and row index.
            llCollect.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    myVideoFragmentPresenter.setCollection(videoBean.getId(), videoBean.getBusinessInfoType(), i);
                }
            });
            llPraise.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    myVideoFragmentPresenter.setLikeInformation(videoBean.getId(), videoBean.getBusinessInfoType(), i);
                }
            });
            // The status label opens the action dialog, passing the status and id read at bind
            // time.
            tvStatus.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    checkStatusDlg(v, i, videoBean.getStatus(), videoBean.getId());
                }
            });

        } else {
            final LinearLayout llShareParent = ((VideoListViewHolder) holder).llShareParent;
            final RelativeLayout shareButtonLayout = ((VideoListViewHolder) holder).shareButtonLayout;
            // The more button toggles the share panel by storing "true" or "false" in its tag; a
            // null tag counts as closed, so the first tap opens it. Because the tag lives on the
            // view, a recycled row keeps its last panel state.
            ivMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v.getTag() == null || v.getTag().equals("false")) {
                        shareButtonLayout.setVisibility(View.VISIBLE);
                        v.setTag("true");
                    } else {
                        shareButtonLayout.setVisibility(View.GONE);
                        v.setTag("false");
                    }
                }
            });

            // Sets listeners on each child of the share strip for this row's bean; tapping any of
            // them hides the panel again.
            clickToShare(llShareParent, shareButtonLayout, videoBean);
            // In this mode the like slot shows the read count rather than a praise count.
            tvLike.setText(String.valueOf(videoBean.getReadCount()));
            tvCommentCount.setText(String.valueOf(videoBean.getReviewerCount()));
        }
        tvTitle.setText(videoBean.getTitle());
        tvSource.setText(videoBean.getSource());
        tvDate.setText(videoBean.getPublishTime());
        final String url = videoBean.getVideoUrl();
        MyVideoPlayer videoPlayer = ((VideoListViewHolder) holder).videoPlayer;

        // Player setup runs before the seek, overlay and auto-play steps below, since those act on
        // the player it configures.
        initVideoPlayer(position, videoBean, url, videoPlayer);

        // One-shot restore set by updateData: only the matching row seeks to the bean's saved
        // position, then the marker resets so later binds start normally. The saved value must
        // parse as an integer; e.g. "15000" seeks to 15000, while "0" or an empty value skips the
        // seek.
        if (updateItem == position) {
            if (!TextUtils.isEmpty((videoBean.getCurrentVideoPostion())) && Integer.parseInt(videoBean.getCurrentVideoPostion()) > 0) {
                videoPlayer.setSeekOnStart(Integer.parseInt(videoBean.getCurrentVideoPostion()));
            }
            updateItem = -1;
        }
        // The duration label inside the player falls back to "00:00" when the bean has no length,
        // matching the cover time set in initVideoPlayer.
        TextView totalTime = (TextView) videoPlayer.findViewById(R.id.total);
        if (!TextUtils.isEmpty(videoBean.getVideoTimeLength())) {
            totalTime.setText(videoBean.getVideoTimeLength());
        } else {
            totalTime.setText("00:00");
        }
        // These fields hold the views of the row bound last; setWifiClick below reads them at
        // once, so they must be assigned before it is called.
        rlNOWifi = (RelativeLayout) videoPlayer.findViewById(R.id.rlNOWifi);
        tvContinuePlay = (TextView) videoPlayer.findViewById(R.id.tvContinuePlay);
        // While the overlay is shown, freshPositon is kept, so every later rebind of this row
        // reapplies it. After continue it is cleared so playback starts only once. A paused
        // player is resumed instead of restarted so it keeps its position.
        if (position == freshPositon) {
            if (isRlNOWifiShow) {
                rlNOWifi.setVisibility(View.VISIBLE);
                rlNOWifi.setTag(TAG);
                videoPlayer.getStartButton().setVisibility(View.GONE);
            } else {
                rlNOWifi.setVisibility(View.GONE);
                videoPlayer.getStartButton().setVisibility(View.VISIBLE);
                freshPositon = -1;
                // 5: paused
                if (videoPlayer.getCurrentState() == 5) {
                    MyGSYVideoManager.onResume();
                } else {
                    videoPlayer.startPlayLogic();
                }
            }
        } else if (TAG.equals(rlNOWifi.getTag())) {
            // Only the overlay this adapter showed for freshPositon moves off a recycled row; the
            // player's own warning from its init stays.
            rlNOWifi.setTag(null);
            rlNOWifi.setVisibility(View.GONE);
            videoPlayer.getStartButton().setVisibility(View.VISIBLE);
        }
        // Each bind re-registers the overlay handlers with this row's position, so continuing from
        // the overlay refreshes that row through freshOnWifiChange(position, false).
        setWifiClick(position);
        videoPlayer.setAdapter(this);

        // One-shot auto-play set by newPlay or startNewPlay: the matching row starts playing on
        // this bind, then the marker is cleared.
        if (position == playItem) {
            videoPlayer.startPlayLogic();
            playItem = -1;
        }

        LogUtils.e("日夜间模式", "VideoAdapter-------");
        // Items already read get the dimmer title colour from the current skin; colours and
        // backgrounds are reapplied on every bind, so a skin change shows after a refresh.
        if (videoBean.isGrey()) {
            tvTitle.setTextColor(mSkinManager.getColor("home_title_read"));
        } else {
            tvTitle.setTextColor(mSkinManager.getColor("home_title"));
        }
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, rlBackGround);
        tvVideoCover.setBackground(mSkinManager.getSkinDrawable("video_radius_bg2x"));
        // Stored last, after all binding, so a root tap in onClick reports this row's position.
        holder.itemView.setTag(position);
    }

    /**
     * Installs the overlay handlers on the shared rlNOWifi and tvContinuePlay fields, which hold
     * the views of the row being bound.
     */
    private void setWifiClick(final int position) {
        rlNOWifi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps taps on the overlay from reaching the player
                // underneath.
                return true;//阻止点击
            }
        });

        tvContinuePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tvContinuePlay", "tvContinuePlay");
                // Clears the overlay state for this row; the rebind that follows hides the overlay
                // and starts or resumes playback.
                freshOnWifiChange(position, false);
            }
        });
    }

    /**
     * Configures a row's player for list use: shared callbacks, cover image and time, lazy setup
     * with the url, hidden title and back buttons, a fullscreen handler, and a start button that
     * resumes, starts or pauses depending on the current state.
     */
    private void initVideoPlayer(final int position, final VideoList.VideoBean videoBean, String url, final MyVideoPlayer videoPlayer) {
        videoPlayer.setVideoAllCallBack(mVideoAllCallBack);
        if (videoBean.getPictureList() != null && videoBean.getPictureList().size() > 0) {
            // Only the first picture serves as the cover; with no pictures no cover image is
            // loaded here.
            videoPlayer.loadCoverImage(videoBean.getPictureList().get(0).getPictureUrl());
        }
        if (!TextUtils.isEmpty(videoBean.getVideoTimeLength())) {
            videoPlayer.setCoverTime(videoBean.getVideoTimeLength());
        } else {
            videoPlayer.setCoverTime("00:00");
        }

        // Lazy setup defers preparing the media until playback starts, so many rows can be bound
        // while only the started one loads.
        videoPlayer.setUpLazy(url, true, null, null, "这是title");
        Log.e("initVideoPlayer", position + "***url:" + url);
        //隐藏title
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context, false, true);
                videoPlayer.setNoWifiRelative();
            }
        });
        // Tag plus position let the shared video manager match the current playback to this row.
        videoPlayer.setPlayTag(TAG);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        // Audio items also show the first picture as the fullscreen cover; equals is called on the
        // type, so every bean needs a non-null type.
        if (videoBean.getType().equals("AUDIO") && videoBean.getPictureList() != null && videoBean.getPictureList().size() > 0) {
            videoPlayer.setFullScreenCoverImage(videoBean.getPictureList().get(0).getPictureUrl());
        }
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        //是否可以滑动界面改变进度，声音等
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setThumbPlay(true);
        //不显示wifi提示
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setShowPauseCover(true);
        // Replaces the default start behaviour with a state switch: resume when paused, start from
        // the bean's saved position when idle, pause when playing. Taps in any other state are
        // ignored.
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 5: paused, 0: normal, 2: playing
                if (videoPlayer.getCurrentState() == 5) {
                    MyGSYVideoManager.onResume();
                } else if (videoPlayer.getCurrentState() == 0) {
                    if (!TextUtils.isEmpty((videoBean.getCurrentVideoPostion())) && Integer.parseInt(videoBean.getCurrentVideoPostion()) > 0) {
                        videoPlayer.setSeekOnStart(Integer.parseInt(videoBean.getCurrentVideoPostion()));
                    }
                    videoPlayer.startPlayLogic();
                } else if (videoPlayer.getCurrentState() == 2) {
                    MyGSYVideoManager.onPause();
                }
            }
        });
    }

    /**
     * Used only by the share entries at index 2 and 3 in clickToShare; assigned by the second
     * constructor.
     */
    private SharePresenter mPresenter;

    /**
     * The index of each child in the strip picks its action. Entries 0, 1 and 4 show a notice
     * toast; entries 2 and 3 download the share image and then call the presenter. Children past
     * index 4 only hide the panel.
     */
    private void clickToShare(LinearLayout llFirst, final RelativeLayout shareButtonLayout, final VideoList.VideoBean videoBean) {
        for (int i = 0; i < llFirst.getChildCount(); i++) {
            final int postion = i;
            llFirst.getChildAt(postion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareButtonLayout.setVisibility(View.GONE);
                    // Built on every tap, before the index is checked, so it runs even for the
                    // toast-only entries and needs at least one picture on the bean.
                    final ShareBean mShareBean = getShareBean(videoBean);
                    if (postion == 0) {
                        ToastUtils.showBlackToast("功能暂未开放", 1000);
                    }
                    if (postion == 1) {
                        ToastUtils.showBlackToast("功能暂未开放", 1000);

                    }
                    if (postion == 2) {
                        // The image is fetched on a separate thread. This Handler is created on
                        // the click's thread and receives the result there, so the presenter call
                        // runs back on that thread. Only a message whose what is 2 is used, with
                        // its obj taken as the image bytes.
                        new NewsDetailActivity.LoadPicThread(mShareBean.getImageUrl(), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 2) {
                                    byte[] shareBytes = (byte[]) msg.obj;
                                    mShareBean.setShareBytes(shareBytes);
                                    mPresenter.goShareWechatFriend(context, mShareBean);
                                }
                            }
                        }).start();
                    }
                    if (postion == 3) {
                        // Same download-then-share sequence as index 2, ending in the presenter's
                        // other share method.
                        new NewsDetailActivity.LoadPicThread(mShareBean.getImageUrl(), new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 2) {
                                    byte[] shareBytes = (byte[]) msg.obj;
                                    mShareBean.setShareBytes(shareBytes);
                                    mPresenter.goShareWechat(context, mShareBean);
                                }
                            }
                        }).start();
                    }
                    if (postion == 4) {
                        ToastUtils.showBlackToast("功能暂未开放", 1000);
                    }
                }
            });
        }

    }

    /**
     * Builds the share payload with type 1; it reads element 0 of the picture list, so the list
     * must be non-null and non-empty.
     */
    private ShareBean getShareBean(VideoList.VideoBean videoBean) {
        ShareBean mShareBean = new ShareBean();
        mShareBean.setTitle(videoBean.getTitle());
        mShareBean.setContent(videoBean.getContent());
        mShareBean.setImageUrl(videoBean.getPictureList().get(0).getPictureUrl());
        mShareBean.setInfoShareURL(videoBean.getInfoShareURL());
        mShareBean.setType(1);

        return mShareBean;
    }

    @Override
    public int getItemCount() {
        // One row per bean, with no header or footer rows.
        return data.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Handles taps on a row root; the tag set in onBindViewHolder is an Integer, and nothing
     * happens without a listener.
     */
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * freshPositon and isRlNOWifiShow drive the overlay for one row, while playItem and updateItem
     * are one-shot markers; -1 means no row. rlNOWifi and tvContinuePlay are rewritten on every
     * bind.
     */
    private int freshPositon = -1;
    private boolean isRlNOWifiShow = false;
    private RelativeLayout rlNOWifi;
    private TextView tvContinuePlay;
    private int playItem = -1;
    private int updateItem = -1;

    /**
     * Records which row should show or leave the no-Wi-Fi overlay, then rebinds all rows; e.g. (3,
     * true) shows it on row 3 and hides its start button, while (3, false) hides it and starts or
     * resumes row 3.
     */
    public void freshOnWifiChange(int position, boolean isShow) {
        freshPositon = position;
        isRlNOWifiShow = isShow;
        notifyDataSetChanged();
    }

    /**
     * Marks a row to start playback on its next bind, then rebinds all rows.
     */
    public void newPlay(int position) {
        playItem = position;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows with no state change, so every row refreshes after playback ends.
     */
    public void onCompletePlay() {
        notifyDataSetChanged();
    }

    /**
     * Marks a row to seek to its bean's saved position when next bound.
     */
    public void updateData(int position) {
        Log.e("updateData", "" + position);
        updateItem = position;
        notifyDataSetChanged();
    }

    /**
     * Same effect as newPlay.
     */
    public void startNewPlay(int position) {
        playItem = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<VideoList.VideoBean> getData() {
        return data;
    }

    /**
     * Posting to the view defers the work until the view is laid out, so its on-screen rectangle
     * can be read to place the dialog.
     */
    private void checkStatusDlg(final View view, final int position, final String status, final String id) {
        view.post(new Runnable() {
            @Override
            public void run() {

                Rect rect = new Rect();
                ArticleStatusDialog dlg = new ArticleStatusDialog(context, Session.maskReasonList);
                dlg.setListener(new ArticleStatusDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(Dialog dialog, String reason) {
                        // Actions are keyed by the button text the dialog returns ("编辑" edit, "下架"
                        // take down, "删除" delete); any other text does nothing.
                        switch (reason) {
                            case "编辑":
                                // Editing is allowed only once the item is taken down; it copies
                                // id, title, content, type and first picture into a draft bean and
                                // opens the publish screen with it.
                                if (status.equals("DOWN_SHELF")) {
                                    VideoList.VideoBean news = getData().get(position);
                                    if (news != null) {
                                        EditorDraftsBean bean = new EditorDraftsBean();
                                        bean.setId(news.getId());
                                        bean.setTitle(news.getTitle());
                                        bean.setContent(news.getContent());
                                        bean.setType(news.getType());
                                        if (news.getPictureList() != null && news.getPictureList().size() > 0) {
                                            bean.setCover(news.getPictureList().get(0).getPictureUrl());
                                        }
                                        IntentUtils.gotoActivityWithData(context, PublishArticleActivity.class, bean, true);
                                    }
                                } else {
                                    ToastUtils.showBlackToast("下架后才能编辑");
                                }
                                break;
                            case "下架":
                                // A takedown is sent only for published or pending items; other
                                // statuses ignore the choice without a message.
                                if (status.equals("UP_SHELF") || status.equals("PUT_SHELF_WAIT_AUDIT")) {
                                    myVideoFragmentPresenter.downMyPublishInfo(position, id);
                                }
                                break;
                            case "删除":
                                if (status.equals("DOWN_SHELF")) {
                                    myVideoFragmentPresenter.deleteMyPublishInfo(position, id, mediaId);
                                } else {
                                    ToastUtils.showBlackToast("下架后才能删除");
                                }
                                break;
                        }
                    }
                });
                view.getGlobalVisibleRect(rect);
                float nowY = rect.bottom;
                // Picks a side by the room below. E.g. if the scaled height of 155 is 155 px on a
                // 1920 px screen, a label whose bottom sits at 1800 gives 1955 > 1920, so the
                // dialog opens 200 scaled units above the label's top. Otherwise it opens 5 units
                // below the label's bottom.
                int dialogHeight = AutoUtils.getPercentHeightSize(155);
                if (nowY + dialogHeight > AutoLayoutConifg.getInstance().getScreenHeight()) {
                    dlg.showAt(rect.top - AutoUtils.getPercentHeightSize(200), rect.left);
                } else {
                    dlg.showAt(rect.bottom + AutoUtils.getPercentHeightSize(5), rect.left);
                }


            }
        });
    }

    /**
     * Caches every child view once per inflated row, so binds read fields instead of searching the
     * tree; views for both page modes are looked up whichever one is shown.
     */
    private static class VideoListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvLike;
        private TextView tvCommentCount;
        private RelativeLayout shareButtonLayout;
        private ImageView ivMore;
        private MyVideoPlayer videoPlayer;
        private LinearLayout llShareParent;
        private LinearLayout llBackGround;
        private View tvVideoCover;
        private RelativeLayout rlShare;
        private RelativeLayout rlCheck;
        private LinearLayout llBottom;
        private LinearLayout llCollect;
        private TextView tvCollect;
        private ImageView ivCollect;
        private TextView tvComment;
        private LinearLayout llPraise;
        private TextView tvPraise;
        private ImageView ivPraise;
        private TextView tvStatus;

        private VideoListViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvSource = (TextView) itemView.findViewById(R.id.tvSource);
            tvLike = (TextView) itemView.findViewById(R.id.tvLike);
            tvCommentCount = (TextView) itemView.findViewById(R.id.tvCommentCount);
            shareButtonLayout = (RelativeLayout) itemView.findViewById(R.id.shareButtonLayout);
            ivMore = (ImageView) itemView.findViewById(R.id.ivMore);
            videoPlayer = (MyVideoPlayer) itemView.findViewById(R.id.video_player);
            llShareParent = (LinearLayout) itemView.findViewById(R.id.llShareParent);
            llBackGround = (LinearLayout) itemView.findViewById(R.id.rlBackGround);
            tvVideoCover = itemView.findViewById(R.id.tvVideoCover);
            rlShare = (RelativeLayout) itemView.findViewById(R.id.rl_share);
            rlCheck = (RelativeLayout) itemView.findViewById(R.id.rl_check);
            llBottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            llCollect = (LinearLayout) itemView.findViewById(R.id.ll_collect);
            tvCollect = (TextView) itemView.findViewById(R.id.tv_collect);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_collect);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            llPraise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            ivPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

}
