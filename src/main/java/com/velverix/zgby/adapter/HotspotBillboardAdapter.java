/*
 * Lists billboard entries in a RecyclerView, each row showing a title, intro text and picture
 * under a cover, on a skin-coloured background. The row chosen through setIsPlayingPosition shows
 * titleText in blue in place of its intro. Every row view shares this adapter as its click
 * listener. onBindViewHolder stores the row position as the view's tag, and onClick reads it back
 * to report that position to the item listener. setTitleText, setIsPlayingPosition and updateList
 * only store values, so the caller must notify the adapter before rows redraw.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.HotspotBillboard;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.LogUtils;

import java.util.List;

public class HotspotBillboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {
    /**
     * -1 matches no row, so until it is set every row shows its intro in white.
     */
    private int isPlayingPosition = -1;
    private String titleText;
    /**
     * Replaced, not copied, by updateList; getItemCount and onBindViewHolder read whichever list
     * is current.
     */
    private List<HotspotBillboard.HotspotBillboardBean> data;
    private Context context;
    private OnItemClickListener mItemClickListener;

    public HotspotBillboardAdapter(Context context,
                                   List<HotspotBillboard.HotspotBillboardBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setIsPlayingPosition(int position) {
        this.isPlayingPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView;
        headerView = LayoutInflater.from(context).inflate(
                R.layout.item_hotspot_billboard, parent, false);
        // A single listener serves all rows; the row is told apart by the position tag set in
        // onBindViewHolder.
        headerView.setOnClickListener(this);
        return new HotspotListViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotspotBillboard.HotspotBillboardBean hotspotBillboardBean = data.get(position);
        SkinManager mSkinManager = SkinManager.getInstance(context);

        if (holder != null) {
            TextView tvDate = ((HotspotListViewHolder) holder).tvDate;
            TextView tvTitle = ((HotspotListViewHolder) holder).tvTitle;
            ImageView ivPic = ((HotspotListViewHolder) holder).ivPic;
            ImageView ivCover = ((HotspotListViewHolder) holder).ivCover;
            RelativeLayout rlBackGround = ((HotspotListViewHolder) holder).rlBackGround;

            LogUtils.e("查看当前值", "" + isPlayingPosition);
            // With isPlayingPosition 2, row 2 shows titleText in blue and selected, while rows 0,
            // 1 and 3 show their own intro in white, not selected.
            if (isPlayingPosition == position) {
                tvTitle.setText(titleText);
                tvTitle.setTextColor(Color.parseColor("#1A6FC4"));
                tvTitle.setSelected(true);
            } else {
                tvTitle.setText(hotspotBillboardBean.getIntro());
                tvTitle.setTextColor(Color.parseColor("#ffffff"));//非播放位置标白
                tvTitle.setSelected(false);
            }
            tvDate.setText(hotspotBillboardBean.getTitle());
            Glide.with(context).load(hotspotBillboardBean.getimageUrl()).into(ivPic);
            // Only the first row gets the color_20black cover; every later row gets color_40black.
            if (position == 0) {
                ivCover.setImageResource(R.color.color_20black);
            } else {
                ivCover.setImageResource(R.color.color_40black);
            }

            rlBackGround.setBackgroundColor(mSkinManager.getColor("background"));

        }

        // onClick casts this tag to Integer, so it must stay a boxed int position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            // Reports the position from this view's most recent bind.
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    /**
     * Does not notify the RecyclerView, so the caller must do so for the new list to show.
     */
    public void updateList(List<HotspotBillboard.HotspotBillboardBean> data) {
        this.data = data;
    }

    /**
     * Looks up the row's views once when the view is created, so binding reuses them without
     * further findViewById calls.
     */
    public static class HotspotListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvTitle;
        private ImageView ivPic;
        private ImageView ivCover;
        private RelativeLayout rlBackGround;

        public HotspotListViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivPic = (ImageView) itemView.findViewById(R.id.ivPic);
            ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
            rlBackGround = (RelativeLayout) itemView
                    .findViewById(R.id.rlBackGround);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
