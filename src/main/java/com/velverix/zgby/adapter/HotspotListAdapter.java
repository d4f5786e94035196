/*
 * Binds a ranked list of hotspot items, each row with its own video or audio player, share buttons
 * and a no-WiFi tip, and forwards row taps to an OnItemClickListener using the position kept in
 * the row's tag. Playback changes are requested, not applied at once. startNewPlay, continuePlay,
 * onCompletePlay and freshOnWifiChange each set a one-shot field (playItem, currentPosition,
 * completeItem or freshPositon) and call notifyDataSetChanged, and onBindViewHolder acts on it
 * when it binds the matching position. The videoPlayer, rlNOWifi and tvContinuePlay fields are
 * overwritten on every bind, so they hold the views of the row bound last, which setWifiView and
 * getMyVideoPlayer then use. The hosting context must be a HotspotListActivity, which is told when
 * playback starts and stops.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.hotspot.HotspotListActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.beans.ShareBean;
import com.velverix.zgby.presenter.HotspotListPresenter;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.views.player.MyGSYVideoManager;
import com.velverix.zgby.views.player.MyTopRadusVideoPlayer;

import java.util.List;

public class HotspotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static final String TAG = "HotspotListAdapter";
    private Context context;
    private List<HotspotList.HotspotListBean> data;
    /**
     * Receives every share request from clickToShare; the target is chosen by the index of the
     * tapped button.
     */
    private final SharePresenter mSharePresenter;
    /**
     * Player of the last bound row; it is null until the first bind.
     */
    private MyTopRadusVideoPlayer videoPlayer;
    private boolean isFirstPlay = true;
    /**
     * Row to start on its next bind, or -1 for none. startNewPlay and continuePlay set it, and
     * onBindViewHolder resets it to -1 once that row has been started.
     */
    private int playItem = -1;
    /**
     * Row whose button must show the stopped state after playback finished, or -1 for none. Both
     * setPlaying and setPlayStop reset it to -1.
     */
    private int completeItem = -1;
    /**
     * Seek offset for the next requested start; only values above 0 are applied, and it returns to
     * -1 once used. For example, continuePlay(3, 15000) makes the bind of row 3 seek to 15000
     * before starting.
     */
    private long currentPosition = -1;
    private OnItemClickListener mItemClickListener;
    private HotspotListActivity mHotspotListActivity;
    /**
     * Cleared once the tip is dismissed and playback is applied; while the tip shows, every later
     * bind of this position re-applies it.
     */
    private int freshPositon = -1; //初始化-1表示不刷新指定条目
    /**
     * Set together with freshPositon by freshOnWifiChange: true shows the tip on that row, and
     * false hides it and starts or resumes playback.
     */
    private boolean isRlNOWifiShow; //用来记录 rlNOWifi是否已经显示
    private RelativeLayout rlNOWifi;
    private TextView tvContinuePlay;
    private SkinManager mSkinManager;
    /**
     * Attached as the all-events callback of each row's player on every bind.
     */
    private final GSYSampleCallBack gsySampleCallBack;

    /**
     * Throws ClassCastException unless context is a HotspotListActivity, because playAndPause
     * reports play timing to that activity.
     */
    public HotspotListAdapter(Context context, List<HotspotList.HotspotListBean> data, SharePresenter sharePresenter, GSYSampleCallBack gsySampleCallBack, HotspotListPresenter mPresenter) {
        this.context = context;
        mHotspotListActivity = (HotspotListActivity) context;
        this.data = data;
        mSharePresenter = sharePresenter;
        this.gsySampleCallBack = gsySampleCallBack;
    }

    /**
     * Every row uses the same layout. The row view gets this adapter as its click listener, and
     * onClick reads the position from the tag set at the end of onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_hotspot_list, parent, false);
        headerView.setOnClickListener(this);
        return new HotspotListViewHolder(headerView);
    }

    /**
     * Fills the row's texts and skin colors, sets the row's player to load the item's
     * low-definition URL lazily, then applies any pending complete, play or WiFi-tip request for
     * this position. Listeners capture the position being bound, so they act on the latest
     * position of this holder.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HotspotList.HotspotListBean hotspotListBean = data.get(position);
        mSkinManager = SkinManager.getInstance(context);
        final TextView tvHotTitle = ((HotspotListViewHolder) holder).tvHotTitle;
        final TextView tvHotContent = ((HotspotListViewHolder) holder).tvHotContent;
        TextView tvHotspotTime = ((HotspotListViewHolder) holder).tvHotspotTime;
        TextView tvMusic = ((HotspotListViewHolder) holder).tvMusic;
        final TextView tvPlayAndPause = ((HotspotListViewHolder) holder).tvPlayAndPause;
        TextView tvTop = ((HotspotListViewHolder) holder).tvTop;
        ImageView ivMore = ((HotspotListViewHolder) holder).ivMore;
        final RelativeLayout shareButtonLayout = ((HotspotListViewHolder) holder).shareButtonLayout;
        LinearLayout llShareParent = ((HotspotListViewHolder) holder).llShareParent;
        LinearLayout llBottomParent = ((HotspotListViewHolder) holder).llBottomParent;
        TextView tvVideoCover = ((HotspotListViewHolder) holder).tvVideoCover;
        tvHotTitle.setText(hotspotListBean.getTitle());
        tvHotContent.setText(hotspotListBean.getIntro());
        tvHotspotTime.setText(hotspotListBean.getPublishTime());
        //分享
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the menu state as the string "true" or "false". A fresh view has
                // no tag, so the first tap opens the menu; a recycled view keeps the tag from its
                // earlier row.
                if (v.getTag() == null || v.getTag().equals("false")) {
                    shareButtonLayout.setVisibility(View.VISIBLE);
                    v.setTag("true");
                } else {
                    shareButtonLayout.setVisibility(View.GONE);
                    v.setTag("false");
                }
            }
        });
        //逐个设置点击事件
        clickToShare(llShareParent, shareButtonLayout, hotspotListBean);
        // The rank counts from one: position 0 shows TOP1 and position 9 shows TOP10.
        tvTop.setText("TOP" + (position + 1));
        String url = hotspotListBean.getLdFileUrl();
        // Only a type of exactly VIDEO hides the music label; any other type, AUDIO included,
        // shows it.
        if (hotspotListBean.getType().equals("VIDEO")) {
            tvMusic.setVisibility(View.GONE);
        } else {
            tvMusic.setVisibility(View.VISIBLE);
        }
        // Points the shared field at this row's player, so the rest of this method and setWifiView
        // work on this row.
        videoPlayer = ((HotspotListViewHolder) holder).videoPlayer;
        // Read before setUpLazy below, which may reset the player state.
        final boolean isPlayingRow = videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING && videoPlayer.getPlayPosition() == position;
        //wifi提示
        rlNOWifi = (RelativeLayout) videoPlayer.findViewById(R.id.rlNOWifi);
        tvContinuePlay = (TextView) videoPlayer.findViewById(R.id.tvContinuePlay);
        videoPlayer.setAdapter(this);
        // VIDEO rows load the cover into the video thumbnail and every other type into the audio
        // image; each of those views is tagged with the position being bound.
        if (hotspotListBean.getType().equals("VIDEO")) {
            videoPlayer.getCoverImage().setTag(R.id.thumbImage, position);
            videoPlayer.loadCoverImage(hotspotListBean.getCoverImageUrl(), position);//加载视频封面图片
        } else {
            videoPlayer.getAudioImage().setTag(R.id.audioImage, position);
            videoPlayer.loadAudioCoverImage(hotspotListBean.getCoverImageUrl(), position);//加载音频封面
        }
        Log.e("hotadpater", url);
        //音频视频播放器封装好在同一个自定义播放器里，所以需要判断音频及视频，更换相应的播放功能
        videoPlayer.setUpLazy(url, true, null, null, "这是title");
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Only AUDIO hides the fullscreen button, and the click handler below checks the type
        // again.
        if (hotspotListBean.getType().equals("AUDIO")) {
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        } else {
            videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        }
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hotspotListBean.getType().equals("AUDIO")) {
                    // Takes the holder's own player rather than the shared field, which may point
                    // to another row by the time of the click.
                    MyTopRadusVideoPlayer rowPlayer = ((HotspotListViewHolder) holder).videoPlayer;
                    rowPlayer.setFullScreenCoverImage(hotspotListBean.getCoverImageUrl()); //设置全屏播放专用的Cover image
                    rowPlayer.setFullScreenPostion(position); // 设置全屏播放观看后的postion
                    rowPlayer.startWindowFullscreen(context, true, true);
                }
            }
        });
        // Together with the play position, this tag marks which list row the player belongs to;
        // isPlayingRow compares the position above.
        videoPlayer.setPlayTag(TAG);
        videoPlayer.setPlayPosition(position);
        //可以用来设置返回点击等事件回调
        videoPlayer.setVideoAllCallBack(gsySampleCallBack);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setNeedShowWifiTip(false);//不显示播放器自带的非wifi提示
        final TextView tvSum = (TextView) videoPlayer.findViewById(R.id.total); //设置视频总时间

        // VIDEO rows show the video length and every other type shows the audio length.
        if (hotspotListBean.getType().equals("VIDEO")) {
            tvSum.setText(hotspotListBean.getVideoTimeLength());
        } else {
            tvSum.setText(hotspotListBean.getAudioTimeLength());
        }
        tvPlayAndPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text button and the player's start button go through playAndPause, with
                // this row's player and position.
                playAndPause(tvPlayAndPause, ((HotspotListViewHolder) holder).videoPlayer, position);
            }
        });
        videoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAndPause(tvPlayAndPause, ((HotspotListViewHolder) holder).videoPlayer, position);
            }
        });
        //播放完成回复状态
        if (position == completeItem) {
            // setPlayStop also clears completeItem, so the finished state is applied once.
            setPlayStop(tvPlayAndPause);
        }
        //指定播放请求
        if (position == playItem) {
            // Seeks only for a positive offset, so continuePlay(5, 0) starts row 5 from the
            // beginning and the -1 default is ignored.
            if (currentPosition > 0) {
                videoPlayer.setSeekOnStart(currentPosition);
                currentPosition = -1;
            }
            videoPlayer.startPlayLogic();
            // Clearing the request after starting keeps later rebinds of this row from starting it
            // again.
            playItem = -1;
            setPlaying(tvPlayAndPause);
        } else if (!isPlayingRow) {
            // Rows that are neither requested nor currently playing get the play label, so a
            // recycled holder does not keep a pause label from another row.
            setPlayStop(tvPlayAndPause);
        }
        tvVideoCover.setBackground(mSkinManager.getSkinDrawable("video_top_radius_bg"));
        tvHotTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        ShareDrawableUtils.gradual_view_bg(llBottomParent, mSkinManager.getColor("tabbar_background"), 0.00f, 0, 40, 40);
        // Runs last, so the WiFi tip code uses the rlNOWifi, tvContinuePlay and videoPlayer just
        // taken from this row.
        setWifiView(position);
        //条目点击时从tag中取位置
        holder.itemView.setTag(position);
    }

    ///////WIFI提示
    private void setWifiView(int position) {
        //指定更新请求
        if (position == freshPositon) {
            // While the tip is requested, the start button is hidden so the player cannot be
            // started under the overlay.
            if(isRlNOWifiShow) {
                rlNOWifi.setVisibility(View.VISIBLE);
                videoPlayer.getStartButton().setVisibility(View.GONE);
            }else {
                rlNOWifi.setVisibility(View.GONE);
                videoPlayer.getStartButton().setVisibility(View.VISIBLE);
                // Clearing freshPositon makes this a one-shot. A paused player resumes through the
                // manager, and a player in any other state starts again.
                freshPositon = -1;
                if(videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE){
                    MyGSYVideoManager.onResume();
                } else{
                    videoPlayer.startPlayLogic();
                }
            }
        }
        // Listeners are set again on every bind because recycling changes the row's views and
        // position.
        setWifiClick(position);
    }

    private void setWifiClick(final int position) {
        // Consuming every touch on the tip keeps taps from reaching the player beneath it.
        rlNOWifi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;// 点击事件拦截消费掉
            }
        });
        tvContinuePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tvContinuePlay","tvContinuePlay");
                // Hides the tip for this row; setWifiView then starts or resumes playback on the
                // next bind.
                freshOnWifiChange(position,false);
            }
        });
    }

    private void setPlaying(TextView tvPlayAndPause) {
        tvPlayAndPause.setText("暂停");
        tvPlayAndPause.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.hotspot_pause), null, null, null);
        completeItem = -1;
    }

    private void setPlayStop(TextView tvPlayAndPause) {
        tvPlayAndPause.setText("播放");
        tvPlayAndPause.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.hotspot_play), null, null, null);
        completeItem = -1;
    }

    /**
     * 点击暂停或播放
     */
    private void playAndPause(TextView tvPlayAndPause, MyTopRadusVideoPlayer videoPlayer, int position) {
        // The label text is the only record of this row's state: 播放 means stopped or paused, and
        // any other text means playing.
        Log.e("getStartButton ", "" + position);

        if (tvPlayAndPause.getText().equals("播放")) {
            // The activity gets the start time here, and gets postDuration with the position on
            // pause.
            mHotspotListActivity.setCurrTime(System.currentTimeMillis());
            tvPlayAndPause.setText("暂停");
            Drawable drawable = context.getResources().getDrawable(R.drawable.hotspot_pause);
            // A paused player is resumed through the global manager. In any other state,
            // startNewPlay asks for a start, which takes place when onBindViewHolder rebinds this
            // position.
            if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                GSYVideoManager.onResume();
            } else {
                startNewPlay(position);
            }
            tvPlayAndPause.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            mHotspotListActivity.postDuration(position);
            tvPlayAndPause.setText("播放");
            Drawable drawable = context.getResources().getDrawable(R.drawable.hotspot_play);
            // Pauses through the global GSYVideoManager, so it pauses whatever is playing at the
            // moment.
            GSYVideoManager.onPause();
            tvPlayAndPause.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Maps each child of the share bar by its index: 0 QQ, 1 Weibo, 2 WeChat friend, 3 WeChat, 4
     * QQ zone. Any further children only close the menu.
     */
    private void clickToShare(LinearLayout llFirst, final RelativeLayout shareButtonLayout,
                              final HotspotList.HotspotListBean hotspotListBean) {
        for (int i = 0; i < llFirst.getChildCount(); i++) {
            // Copies the loop index into a final local, because the inner listener class cannot
            // use the changing loop variable.
            final int postion = i;
            llFirst.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareButtonLayout.setVisibility(View.GONE);
                    // Builds a new ShareBean on each tap, so image bytes set for one share do not
                    // carry over to the next.
                    final ShareBean mShareBean = getShareBean(hotspotListBean);
                    if (postion == 0)
                        mSharePresenter.goShareQQ(context, mShareBean);
                    if (postion == 1)
                        mSharePresenter.goShareWeibo(context, mShareBean);
                    if (postion == 2) {
                        // Both WeChat targets need image bytes. LoadPicThread fetches the cover
                        // off the UI thread and posts the result to this Handler, which is bound
                        // to the Looper of the clicking thread; only messages with what == 2 carry
                        // the byte array and trigger the share.
                        Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 2) {
                                    byte[] shareBytes = (byte[]) msg.obj;
                                    mShareBean.setShareBytes(shareBytes);
                                    mSharePresenter.goShareWechatFriend(context, mShareBean);
                                }
                            }
                        };
                        new NewsDetailActivity.LoadPicThread(mShareBean.getImageUrl(), mHandler).start();
                    }
                    if (postion == 3) {
                        Handler mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 2) {
                                    byte[] shareBytes = (byte[]) msg.obj;
                                    mShareBean.setShareBytes(shareBytes);
                                    mSharePresenter.goShareWechat(context, mShareBean);
                                }
                            }
                        };
                        new NewsDetailActivity.LoadPicThread(mShareBean.getImageUrl(), mHandler).start();
                    }
                    if (postion == 4)
                        mSharePresenter.goShareQQZone(context, mShareBean);
                }
            });
        }
    }

    /**
     * Copies the title, content, cover URL and share URL from the item, and always sets the type
     * to 1.
     */
    private ShareBean getShareBean(HotspotList.HotspotListBean hotspotListBean) {
        ShareBean mShareBean = new ShareBean();
        mShareBean.setTitle(hotspotListBean.getTitle());
        mShareBean.setContent(hotspotListBean.getContent());
        mShareBean.setImageUrl(hotspotListBean.getCoverImageUrl());
        mShareBean.setInfoShareURL(hotspotListBean.getInfoShareURL());
        mShareBean.setType(1);
        return mShareBean;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public MyTopRadusVideoPlayer getMyVideoPlayer() {
        return videoPlayer;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position set in onBindViewHolder; taps are ignored until a listener is
        // set.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * Playback starts in onBindViewHolder when this row is rebound, not here; notifyDataSetChanged
     * rebinds every visible row.
     */
    public void startNewPlay(int item) {
        playItem = item;
        notifyDataSetChanged();
    }

    /**
     * Works like startNewPlay, and also sets the offset to seek to before starting.
     */
    public void continuePlay(int item, long seek) {
        playItem = item;
        currentPosition = seek;
        notifyDataSetChanged();
    }

    /**
     * 播放完成
     *
     * @param item
     */
    public void onCompletePlay(int item) {
        // Marks the finished row so that its rebind shows the play label.
        completeItem = item;
        notifyDataSetChanged();
    }
    //刷新数据。取消wifi提示
    public void freshOnWifiChange(int item, boolean isRlNOWifiShow) {
        // Passing true leaves freshPositon set, so every bind of the row keeps showing the tip;
        // false hides it once and then clears it.
        freshPositon = item;
        this.isRlNOWifiShow = isRlNOWifiShow;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row view once, so binding does not search the view tree again.
     */
    public static class HotspotListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHotTitle;
        private TextView tvHotContent;
        private TextView tvHotspotTime;
        private TextView tvPlayAndPause;
        private TextView tvMusic;
        private TextView tvTop;
        private RelativeLayout shareButtonLayout;
        private LinearLayout llShareParent;
        private ImageView ivMore;
        private MyTopRadusVideoPlayer videoPlayer;
        private TextView tvVideoCover;
        private LinearLayout llBottomParent;

        public HotspotListViewHolder(View itemView) {
            super(itemView);
            tvHotTitle = (TextView) itemView.findViewById(R.id.tvHotTitle);
            tvHotContent = (TextView) itemView.findViewById(R.id.tvHotContent);
            tvHotspotTime = (TextView) itemView.findViewById(R.id.tvHotspotTime);
            tvPlayAndPause = (TextView) itemView.findViewById(R.id.tvPlayAndPause);
            tvMusic = (TextView) itemView.findViewById(R.id.tvMusic);
            tvTop = (TextView) itemView.findViewById(R.id.tvTop);
            shareButtonLayout = (RelativeLayout) itemView.findViewById(R.id.shareButtonLayout);
            llShareParent = (LinearLayout) itemView.findViewById(R.id.llShareParent);
            ivMore = (ImageView) itemView.findViewById(R.id.ivMore);
            videoPlayer = (MyTopRadusVideoPlayer) itemView.findViewById(R.id.video_player);
            tvVideoCover = (TextView) itemView.findViewById(R.id.tvVideoCover);
            llBottomParent = (LinearLayout) itemView.findViewById(R.id.llBottomParent);

        }
    }

    /**
     * Receives the adapter position of the row that was tapped.
     */
    public interface OnItemClickListener {
        /**
         * @param position position
         */
        void onItemClick(int position);
    }
}
