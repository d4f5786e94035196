/*
 * Lists authorization channels, each with a name and a checkbox tied to the channel's checked
 * flag. Ticking a box updates the Channel object, swaps the box's skin icon, and reports the
 * position and new state to the OnChannelCheckBoxClick callback. Tapping the whole row is reported
 * separately as a position through the optional OnItemClickListener. Colours and icons come from
 * SkinManager, which is fetched on each bind.
 */
package com.velverix.zgby.adapter.auth;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.myinterface.OnChannelCheckBoxClick;

import java.util.List;

public class AuthSelectChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<Channel> data;
    private AuthSelectChannelAdapter.OnItemClickListener mItemClickListener;
    /**
     * Required callback for checkbox changes. It is called without a null check whenever a bound
     * box is toggled.
     */
    private final OnChannelCheckBoxClick onChannelCheckBoxClick;
    private SkinManager mSkinManager;

    public AuthSelectChannelAdapter(Context context, List<Channel> data, OnChannelCheckBoxClick onChannelCheckBoxClick) {
        this.context = context;
        this.data = data;
        this.onChannelCheckBoxClick = onChannelCheckBoxClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter itself is the row click listener, and onClick reads the position from the
        // tag set during binding.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
        headerView.setOnClickListener(this);
        //返回一个VideoListViewHolder
        return new VideoListViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Channel channelBean = data.get(position);
        // The skin manager is fetched here rather than in the constructor, so it exists before the
        // icon and colour lookups below.
        mSkinManager = SkinManager.getInstance(context);
        if (holder != null) {
            RelativeLayout rlChannel = ((VideoListViewHolder) holder).rlChannel;
            TextView tvChannel = ((VideoListViewHolder) holder).tvChannel;
            final CheckBox checkBox = ((VideoListViewHolder) holder).checkBox;
            View line_divider = ((VideoListViewHolder) holder).line_divider;

            tvChannel.setText(channelBean.getName());
            // The old listener is removed before setChecked, so restoring a recycled box's state
            // does not fire the previous row's callback or change another channel's flag.
            checkBox.setOnCheckedChangeListener(null);
            if (channelBean.isChecked()) {
                checkBox.setChecked(true);
                checkBox.setCompoundDrawablesWithIntrinsicBounds(mSkinManager.getSkinDrawable("auth_select_channel_check"), null, null, null);
            } else {
                checkBox.setChecked(false);
                checkBox.setCompoundDrawablesWithIntrinsicBounds(mSkinManager.getSkinDrawable("auth_select_channel_uncheck"), null, null, null);
            }
            // The position is captured when the row is bound, so the callback reports the index
            // the row had at that bind.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        channelBean.setChecked(true);
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(mSkinManager.getSkinDrawable("auth_select_channel_check"), null, null, null);
                    } else {
                        channelBean.setChecked(false);
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(mSkinManager.getSkinDrawable("auth_select_channel_uncheck"), null, null, null);
                    }
                    onChannelCheckBoxClick.onCheckBoxClick(position, isChecked);
                }
            });

            rlChannel.setBackgroundColor(mSkinManager.getColor("view_background"));
            tvChannel.setTextColor(mSkinManager.getColor("tip_text"));
            line_divider.setBackgroundColor(mSkinManager.getColor("segmentation"));
        }
        // Stores the position for onClick, which casts this tag back to Integer.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setItemClickListener(AuthSelectChannelAdapter.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * Row taps are ignored until setItemClickListener has supplied a listener.
     */
    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    /**
     * Caches the row's name, checkbox, container and divider views so binding avoids repeated
     * lookups.
     */
    public static class VideoListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChannel;
        private CheckBox checkBox;
        private RelativeLayout rlChannel;
        private View line_divider;

        public VideoListViewHolder(View itemView) {
            super(itemView);
            tvChannel = itemView.findViewById(R.id.tvChannel);
            checkBox =  itemView.findViewById(R.id.checkBox);
            rlChannel = itemView.findViewById(R.id.rlChannel);
            line_divider = itemView.findViewById(R.id.line_divider);
        }
    }


    /**
     * Receives the bound position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
