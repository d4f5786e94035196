/*
 * Lists hot-spot items, each row with a title, a time and source line, and an inline video player
 * whose play button toggles playback. Rows past todayHotListSize stay in the item count but are
 * hidden, and the last visible row shows a bottom block. One-shot position fields (playItem,
 * rePlayItem, grayPosition, bluePosition) are set by public methods and read on the next bind of
 * that row, which resets them to -1; most of those methods trigger the rebind themselves. Row
 * clicks report the adapter position stored as the row view's tag.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.fragments.HotspotBillboardFragment;
import com.velverix.zgby.myinterface.HotspotBillboardInterface;
import com.velverix.zgby.presenter.MyVideoFragmentPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.floatwindow.MyWindowManager;
import com.velverix.zgby.views.player.MyTopRadusVideoPlayer;

import java.util.List;

public class TodayHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    public static final String TAG = "TodayHotAdapter";
    private Context context;
    private List<HotspotList.HotspotListBean> data;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mItemClickListener;
    /**
     * Reassigned on every bind, so it points at the player of the row bound most recently, not
     * necessarily the one that is playing.
     */
    private MyTopRadusVideoPlayer videoPlayer;
    private MyVideoFragmentPresenter myVideoFragmentPresenter;
    private boolean isPersonPage;
    private long mediaId = -1;
    private int freshPositon = -1;
    private boolean isRlNOWifiShow = false;
    /**
     * Set by setTitleGray. When this position binds, the row is drawn as read and paused, the
     * value is reset to -1, and the rest of the bind is skipped.
     */
    private int grayPosition = -1;
    private int bluePosition = -1;
    /**
     * Set by newPlay or startNewPlay. The bind of that position calls startPlayLogic once and then
     * resets it to -1.
     */
    private int playItem = -1;
    /**
     * Set together with startCurrentPosition by reStartNewPlay and consumed by the bind of that
     * position.
     */
    private int rePlayItem = -1;
    private long startCurrentPosition = 0;
    private VideoAllCallBack mVideoAllCallBack;
    HotspotBillboardInterface billboardInterface;
    /**
     * Number of rows actually shown. With the default 0, every row is hidden because each position
     * is greater than -1. With 5, only positions 0 to 4 show.
     */
    private int todayHotListSize = 0;

    public int getTodayHotListSize() {
        return todayHotListSize;
    }

    public void setTodayHotListSize(int todayHotListSize) {
        this.todayHotListSize = todayHotListSize;
    }

    public MyTopRadusVideoPlayer getMyVideoPlayer() {
        return videoPlayer;
    }

    /**
     * 初始化加载页面数据
     */
    public TodayHotAdapter(Context context, boolean isPersonPage, List<HotspotList.HotspotListBean> todayHotBeenList, HotspotBillboardInterface billboardInterface, VideoAllCallBack mVideoAllCallBack) {
        this.context = context;
        this.data = todayHotBeenList;
        this.mVideoAllCallBack = mVideoAllCallBack;
        this.isPersonPage = isPersonPage;
        this.billboardInterface = billboardInterface;
    }

    /**
     * Copies into the list the adapter already holds instead of swapping references, so the list
     * given to the constructor is the one changed. The identity check keeps clear() from emptying
     * the source when that same list is passed back; in that case it only notifies.
     */
    public void replaceData(List<HotspotList.HotspotListBean> data) {
        if (data != this.data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_todayhot, parent, false);
        // The whole row is the click target. onClick reads the Integer tag that onBindViewHolder
        // stores on itemView in each of its three exit paths.
        headerView.setOnClickListener(this);
        return new VideoListViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument, and
        // indexes data with it.
        final int position1 = holder.getAdapterPosition();
        final HotspotList.HotspotListBean hotBean = data.get(position1);
        SkinManager mSkinManager = SkinManager.getInstance(context);
        final TextView tvTitle = ((VideoListViewHolder) holder).tvTitle;
        TextView tvTime = ((VideoListViewHolder) holder).tvTime;
        LinearLayout llItemAll = ((VideoListViewHolder) holder).llItemAll;
        LinearLayout llBottom = ((VideoListViewHolder) holder).llBottom;
        LinearLayout llImage = ((VideoListViewHolder) holder).llImage;
        LinearLayout llText = ((VideoListViewHolder) holder).llText;
        final ImageView ivPlay = ((VideoListViewHolder) holder).ivPlay;
        MyTopRadusVideoPlayer mavPlayer = ((VideoListViewHolder) holder).mavPlayer;
        View viewLine = ((VideoListViewHolder) holder).viewLine;
        View viewBottomLine = ((VideoListViewHolder) holder).viewBottomLine;
        View viewBottomLeft = ((VideoListViewHolder) holder).viewBottomLeft;
        View viewBottomRight = ((VideoListViewHolder) holder).viewBottomRight;
        viewBottomLine.setBackgroundColor(mSkinManager.getColor("segmentation"));
        viewBottomLeft.setBackgroundColor(mSkinManager.getColor("segmentation"));
        viewBottomRight.setBackgroundColor(mSkinManager.getColor("segmentation"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("background"), 0, llItemAll);
        // Rows at or beyond todayHotListSize collapse to GONE. With a size of 3, positions 3 and
        // up are hidden even though getItemCount still counts them.
        if(position1>todayHotListSize-1){
            llItemAll.setVisibility(View.GONE);
            llImage.setVisibility(View.GONE);
            llText.setVisibility(View.GONE);
        }else{
            llItemAll.setVisibility(View.VISIBLE);
            llImage.setVisibility(View.VISIBLE);
            llText.setVisibility(View.VISIBLE);
        }
        // Only the last visible row (size 3 → position 2) drops its divider lines and shows the
        // bottom block.
        if (position1 == todayHotListSize-1) {
            viewLine.setVisibility(View.GONE);
            viewBottomLine.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            viewBottomLine.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }
        if (hotBean.getType().equals("VIDEO")) {
            // Video titles get two extra characters appended so that the span below can cover them
            // with the icon.
            tvTitle.setText(hotBean.getTitle() + "视频");
            SpannableString spanString = new SpannableString(tvTitle.getText());
            Drawable d;
            if(SkinManager.SKIN_TYPE.equals("theme_day")){
                 d = context.getResources().getDrawable(R.mipmap.icon_todayhot_video);
            }else{
                 d = context.getResources().getDrawable(R.mipmap.icon_todayhot_video_night);
            }
            // Places the icon 20 px right of its slot at its intrinsic size, so a 40-px-wide icon
            // spans 20 to 60.
            d.setBounds(20, 0, d.getIntrinsicWidth()+20, d.getIntrinsicHeight());//设置显示区域，一般情况下跟图片的大小一致
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
            // Covers the final two characters, which are the suffix appended above. The day or
            // night icon was chosen from SkinManager.SKIN_TYPE.
            spanString.setSpan(span, tvTitle.length() - 2, tvTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spanString);
        } else {
            tvTitle.setText(hotBean.getTitle());
        }
        tvTime.setText(hotBean.getPublishTime() + "   " + hotBean.getSource());
        String url = hotBean.getLdFileUrl();
        videoPlayer = ((VideoListViewHolder) holder).mavPlayer;
        LogUtils.e("执行了什么多少次",""+position1);
        // Gray branch: read title colour and the paused icon, then return before initVideoPlayer.
        // On this bind, player setup, the playback flags and the image-height sizing do not run.
        if (grayPosition == position1) {
            tvTitle.setTextColor(mSkinManager.getColor("home_title_read"));
            ivPlay.setImageResource(R.mipmap.icon_unplay);
            LogUtils.e("执行了什么daolegray",""+position1);
            grayPosition=-1;
            holder.itemView.setTag(position1);
            return;
        }

        // Marks the row as playing without touching the player. setTitleBlue does not notify, so
        // this only appears when that row is rebound later.
        if(bluePosition == position1){
            ivPlay.setImageResource(R.mipmap.icon_play);
            tvTitle.setTextColor(Color.parseColor("#1A6FC4"));
            bluePosition=-1;
            LogUtils.e("执行了什么daoleblue",""+position1);
            holder.itemView.setTag(position1);
            return;
        }
        // Rebinds the player and the play-button listener to this row's item on every bind, since
        // holders are recycled.
        initVideoPlayer(position1, hotBean, url,videoPlayer, ivPlay, tvTitle);

        // This is how startNewPlay from a row's own button starts playback: notifyDataSetChanged
        // rebinds, and this row starts here.
        if (position1 == playItem) {
            videoPlayer.startPlayLogic();
            playItem = -1;
        }
        if (position1 == rePlayItem) {
            // Example: reStartNewPlay(4, 12000) seeks row 4 to 12000 and starts it, while
            // reStartNewPlay(4, 0) calls onVideoResume instead. Either way the row shows the play
            // icon and the blue title.
            if (startCurrentPosition > 0) {
                videoPlayer.setSeekOnStart(startCurrentPosition);
                videoPlayer.startPlayLogic();
            } else {
                videoPlayer.onVideoResume();
            }
            ivPlay.setImageResource(R.mipmap.icon_play);
            tvTitle.setTextColor(Color.parseColor("#1A6FC4"));
            rePlayItem = -1;
        } else {
            LogUtils.e("播放状态",videoPlayer.getCurrentState()+"----"+position1);
            // The title colour first follows the bean's grey flag. A preparing or playing player
            // then overrides it with the blue highlight and the play icon.
            if (hotBean.isGrey()) {
                tvTitle.setTextColor(mSkinManager.getColor("home_title_read"));
            } else {
                tvTitle.setTextColor(mSkinManager.getColor("home_title"));
            }
            if(videoPlayer.getCurrentState() ==GSYVideoView.CURRENT_STATE_PREPAREING||videoPlayer.getCurrentState() ==GSYVideoView.CURRENT_STATE_PLAYING){
                ivPlay.setImageResource(R.mipmap.icon_play);
                tvTitle.setTextColor(Color.parseColor("#1A6FC4"));
            }else{
                ivPlay.setImageResource(R.mipmap.icon_unplay);
            }
        }
        holder.itemView.setTag(position1);
        // Measures the text block with an unspecified size and copies its measured height onto the
        // image column so both sides line up.
        llText.measure(0,0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llImage.getLayoutParams();
        params.height = llText.getMeasuredHeight();
        LogUtils.e("热点高度",llText.getMeasuredHeight()+"---");
        llImage.setLayoutParams(params);

    }

    /**
     * Sets up the row's player lazily through setUpLazy and installs the play button's click
     * handler, which captures this position, bean, player, icon and title.
     */
    private void initVideoPlayer(final int position, final HotspotList.HotspotListBean videoBean, String url,final MyTopRadusVideoPlayer videoPlayer,final ImageView ivPlay,final TextView tvTitle) {


        videoPlayer.setVideoAllCallBack(mVideoAllCallBack);

        videoPlayer.setUpLazy(url, true, null, null, "这是title");

        Log.e("initVideoPlayer", position + "***url:" + url);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // The play tag and position identify this row's player to GSYVideoManager, which also gets
        // setPlayPosition when playback starts from the button.
        videoPlayer.setPlayTag(TAG);
        videoPlayer.setPlayPosition(position);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setVideo(false);
        ivPlay.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                LogUtils.e("播放状态","当前点击位置"+position+"当前状态"+videoPlayer.getCurrentState());
                // From pause, playback resumes and the row is highlighted. From normal state, it
                // seeks to the saved progress if that is positive, then startNewPlay rebinds every
                // row so the bind starts playback. From playing, it stops the floating window icon
                // if shown, pauses, and greys the title. Any other state, such as preparing, does
                // nothing.
                if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                    videoPlayer.onVideoResume();
                    ivPlay.setImageResource(R.mipmap.icon_play);
                    tvTitle.setTextColor(Color.parseColor("#1A6FC4"));
                    billboardInterface.setImageIsplay();
                    HotspotBillboardFragment.setIsPlayingPosition(position);
                } else {
                    if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                        if (!TextUtils.isEmpty(videoBean.getCurrentPlayerPositon() + "") && videoBean.getCurrentPlayerPositon() > 0) {
                            videoPlayer.setSeekOnStart(videoBean.getCurrentPlayerPositon());
                        }
                        startNewPlay(position);
                        ivPlay.setImageResource(R.mipmap.icon_play);
                        billboardInterface.setImageIsplay();
                        HotspotBillboardFragment.setIsPlayingPosition(position);
                        GSYVideoManager.instance().setPlayPosition(position);
                    } else if (videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING){
                        if (MyWindowManager.isWindowShowing()) {
                            MyWindowManager.stopIcon();
                        }
                        videoPlayer.onVideoPause();
                        ivPlay.setImageResource(R.mipmap.icon_unplay);
                        tvTitle.setTextColor(Color.parseColor("#999999"));
                        billboardInterface.setImagePause();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every item, including rows hidden by todayHotListSize.
        return data.size();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Passes on the adapter position stored as the row's tag during its last bind.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    private static class VideoListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItemAll;
        private LinearLayout llBottom;

        private LinearLayout llImage;
        private LinearLayout llText;
        private ImageView ivPlay;
        private TextView tvTitle;
        private TextView tvTime;
        private MyTopRadusVideoPlayer mavPlayer;
        private View viewLine;
        private View viewBottomLine;
        private View viewBottomLeft;
        private View viewBottomRight;

        private VideoListViewHolder(View itemView) {
            super(itemView);
            llItemAll = itemView.findViewById(R.id.ll_item_all);
            llBottom = itemView.findViewById(R.id.ll_bottom);
            llImage = itemView.findViewById(R.id.ll_image);
            llText = itemView.findViewById(R.id.ll_text);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            mavPlayer = itemView.findViewById(R.id.mav_player);
            viewLine = itemView.findViewById(R.id.view_line);
            viewBottomLine = itemView.findViewById(R.id.view_bottom_line);
            viewBottomLeft = itemView.findViewById(R.id.view_bottom_left);
            viewBottomRight = itemView.findViewById(R.id.view_bottom_right);
        }
    }

    /**
     * newPlay and startNewPlay do the same thing: arm playItem and rebind every row, so only the
     * row at position starts playback.
     */
    public void newPlay(int position) {
        playItem = position;
        notifyDataSetChanged();
    }

    /**
     * Rebinding lets each row re-read its player state and reset its icon and title colour.
     */
    public void onCompletePlay() {
        notifyDataSetChanged();
    }

    public void startNewPlay(int position) {
        playItem = position;
        notifyDataSetChanged();
    }

    /**
     * Arms a one-shot resume for one row, either from a stored offset or by resuming in place,
     * then rebinds every row.
     */
    public void reStartNewPlay(int position, long currentPosition) {
        rePlayItem = position;
        startCurrentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * There is no payload-aware bind override, so the "gray" payload still causes a full bind of
     * that one row, where the gray branch takes over.
     */
    public void setTitleGray(int position) {
        grayPosition = position;
        LogUtils.e("执行了什么gray",""+position);
        notifyItemChanged(position, "gray");
    }

    /**
     * Does not notify, so the caller must refresh that row for the blue branch to run.
     */
    public void setTitleBlue(int position) {
        bluePosition = position;
        LogUtils.e("执行了什么blue",""+position);
    }

    /**
     * Returns the adapter's own list, so changes to it affect what is shown on the next refresh.
     */
    public List<HotspotList.HotspotListBean> getData() {
        return data;
    }
}
