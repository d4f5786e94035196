/*
 * Binds the home page's hot items and runs one shared MyVideoPlayer for inline playback from any
 * row. mRecordPosition holds the adapter position of the row that last started playback; -6 means
 * none has. Play taps load a new URL only when the row changes, then refresh every row so that the
 * other rows show "play" again. An item tap opens the detail page and resets the player if it is
 * playing. Player states are read as plain integers, as the comment in convert lists them.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.HotspotList;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.views.player.MyVideoPlayer;

import java.util.List;

/**
 * 描述	      首页热点适配器
 */

public class SearchHotAdapter extends BaseQuickAdapter<HotspotList.HotspotListBean, BaseViewHolder> {

    private MyVideoPlayer mVideoPlayer;
    private RecyclerView mRecyclerView;
    //记录上次点击播放的位置
    private int mRecordPosition = -6;

    private Context mContext;
    private PlayOnCliect mPlayOnCliect;

    public SearchHotAdapter(Context context, List<HotspotList.HotspotListBean> data, RecyclerView recyclerView) {
        super(R.layout.search_hot_item_text);
        mRecyclerView = recyclerView;
        this.mContext = context;
        // A single player instance is shared by all rows, so starting a new row replaces what the
        // previous row was playing.
        this.mVideoPlayer = new MyVideoPlayer(context);
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }
        });
        // Binding the RecyclerView here lets getViewByPosition in the item click handler find the
        // views of the row that is playing.
        bindToRecyclerView(recyclerView);
    }


    @Override
    protected void convert(BaseViewHolder holder, HotspotList.HotspotListBean bean) {
        LinearLayout linear_title = holder.getView(R.id.linear_title);
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        View linear_line = holder.itemView.findViewById(R.id.view_line);
        LinearLayout linear_video = holder.itemView.findViewById(R.id.ll_item);
        LinearLayout linear_play = holder.itemView.findViewById(R.id.linear_play);
        TextView tv_action = holder.itemView.findViewById(R.id.tv_action);
        ImageView iamge_action = holder.itemView.findViewById(R.id.image_action);
        linear_line.setBackgroundColor(SkinManager.getInstance(mContext).getColor("segmentation"));
        linear_video.setBackgroundColor(SkinManager.getInstance(mContext).getColor("view_background"));

        // The section title is shown only above the row at adapter position 0.
        if(holder.getAdapterPosition()==0){
            linear_title.setVisibility(View.VISIBLE);
        }else{
            linear_title.setVisibility(View.GONE);

        }

        // The divider is hidden on the last row, judged against the size of the adapter's data
        // list.
        if (holder.getAdapterPosition() == getData().size() - 1) {
            linear_line.setVisibility(View.GONE);
        } else {
            linear_line.setVisibility(View.VISIBLE);
        }

        // 播放器状态: 0 空闲, 2 播放中, 5 暂停
        if (holder.getAdapterPosition() != mRecordPosition) {

            // Every row except the recorded one is reset to the play icon. The recorded row
            // switches to pause only while the player is in state 2; in any other state, its icon
            // and text are left as they are.
            iamge_action.setImageResource(R.drawable.hotspot_play);
            tv_action.setText("播放");
        } else if (mVideoPlayer.getCurrentState()
                == 2) {
            iamge_action.setImageResource(R.drawable.hotspot_pause);
            tv_action.setText("暂停");
        }


        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_content, bean.getIntro())
                .setText(R.id.tv_data, bean.getPublishTime());

        holder.setTextColor(R.id.tv_title, SkinManager.getInstance(mContext).getColor("tip_text"))
                .setTextColor(R.id.tv_content, SkinManager.getInstance(mContext).getColor("des_text"))
                .setTextColor(R.id.tv_data, SkinManager.getInstance(mContext).getColor("des_text"));


        linear_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int postion = holder.getAdapterPosition();
                // The URL is set up only when a different row is tapped, so tapping the same row
                // again pauses or resumes instead of restarting.
                if (mRecordPosition != postion) {
                    mVideoPlayer.setUp(bean.getLdFileUrl(), true, "");
                }
                mRecordPosition = postion;
                //notiftyData不闪烁,onBindViewHolder方法会重新执行
                //这里局部刷新全部数据,因为记录播放位置,和滑动到屏幕外也要处理播放
                notifyItemRangeChanged(0, getItemCount(), 0);
                // States are checked in the order 5, 2, 0: paused resumes, playing pauses, idle
                // starts. Any other state leaves both the player and the control unchanged.
                if (mVideoPlayer.getCurrentState()
                        == 5) {

                    mVideoPlayer.onVideoResume();
                    iamge_action.setImageResource(R.drawable.hotspot_pause);
                    tv_action.setText("暂停");

                } else if (mVideoPlayer.getCurrentState()
                        == 2) {
                    mVideoPlayer.onVideoPause();
                    iamge_action.setImageResource(R.drawable.hotspot_play);
                    tv_action.setText("播放");
                } else if (mVideoPlayer.getCurrentState()
                        == 0) {
                    mVideoPlayer.getCurrentPlayer().startPlayLogic();
                    iamge_action.setImageResource(R.drawable.hotspot_pause);
                    tv_action.setText("暂停");
                }
            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The detail page opens first; the player reset below runs no matter what type the
                // item is.
                toHotspotDetail(bean.getId(), bean.getType());


                if (mRecordPosition != -6) {
                    ImageView iamge_action = (ImageView) getViewByPosition(mRecordPosition, R.id.image_action);
                    TextView tv_action = (TextView) getViewByPosition(mRecordPosition, R.id.tv_action);
                    // The player is reset only while playing. The icon and text of the recorded
                    // row are updated only if getViewByPosition finds them, which may not happen
                    // when that row is off screen.
                    if (mVideoPlayer.getCurrentState() == 2) {
                        mVideoPlayer.getCurrentPlayer().onVideoReset();
                        if (iamge_action != null && tv_action != null) {
                            iamge_action.setImageResource(R.drawable.hotspot_play);
                            tv_action.setText("播放");
                        }

                    }
                }
            }
        });

    }

    /**
     * Resets the play icon and text on child views 1 up to the count minus two, skipping the index
     * equal to mRecordPosition.
     */
    public void refrePage() {
        for (int i = 1; i < getItemCount(); i++) {
            if (i != mRecordPosition) {
                if (i < getItemCount() - 1) {
                    View itemView = mRecyclerView.getChildAt(i);
                    TextView tv_action = itemView.findViewById(R.id.tv_action);
                    ImageView iamge_action = itemView.findViewById(R.id.image_action);
                    iamge_action.setImageResource(R.drawable.hotspot_play);
                    tv_action.setText("播放");
                }
            }
        }
    }


    public void setPlayOnCliect(PlayOnCliect playOnCliect) {
        this.mPlayOnCliect = playOnCliect;
    }

    public interface PlayOnCliect {
        void play(int position, ImageView imageView, TextView textView, String url);
    }

    /**
     * Pauses the player only while it is in state 2; in every other state it is left alone.
     */
    public void onDestory() {
        if (mVideoPlayer.getCurrentState() == 2) {
            //播放的时候
            mVideoPlayer.onVideoPause();
        }
    }

    /**
     * 跳转到热点详情页
     */
    private void toHotspotDetail(String data, String type) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);//点击热点
        intent.putExtra("data", data);
        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
        // IMAGE_TEXT and TEXT both open the detail page as INFO, and VIDEO opens it as VIDEO; any
        // other type starts the page with no view-type extra.
        if (type.equals("IMAGE_TEXT")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
        } else if (type.equals("TEXT")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
        } else if (type.equals("VIDEO")) {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
        }
        mContext.startActivity(intent);
    }


}
