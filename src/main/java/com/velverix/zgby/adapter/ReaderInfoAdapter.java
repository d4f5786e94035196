/*
 * Binds ranking entries to a single list layout: name, like count, duration, avatar and the like
 * checkbox. The row at adapter position 1 gets a drawable background, and every other row is set
 * to plain white on each bind, so recycled views lose the drawable. Taps on the like area pass the
 * row's checkbox and the bean id to OnLoveClickListener; the adapter itself never changes the
 * checkbox or the count after a tap.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.ReadInfoRank;
import com.velverix.zgby.util.ImageLoaderUtils;

import java.util.List;

public class ReaderInfoAdapter extends BaseQuickAdapter<ReadInfoRank, BaseViewHolder> {

    private Context mContext;

    private OnLoveClickListener onLoveClickListener;

    public ReaderInfoAdapter(Context context, List<ReadInfoRank> data) {
        super(R.layout.item_ranking_list, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, ReadInfoRank rankingListBean) {


        if(holder.getAdapterPosition()==1){
            holder.itemView.setBackgroundResource(R.drawable.common_white_bg_top);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        holder.setText(R.id.tv_name, rankingListBean.getNickName())
                .setText(R.id.tv_love_num, rankingListBean.getLikeCount())
                .setText(R.id.tv_duration, rankingListBean.getReadDuration());
        ImageView mRecordIcon = holder.getView(R.id.iv_avatar);
        String sendUserIcon = rankingListBean.getIcon();
        ImageLoaderUtils.showImage(mContext, mRecordIcon, sendUserIcon, R.drawable.ic_user);
        RelativeLayout ll_love = holder.getView(R.id.ll_love);
        CheckBox cb_love = holder.getView(R.id.cb_love);
        // Set from the bean on every bind, so a recycled row never shows another entry's liked
        // state.
        cb_love.setChecked(rankingListBean.isPraised());
        ll_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoveClickListener != null) {
                    // The checkbox is handed over so that the listener can flip it directly once
                    // its own handling is done.
                    onLoveClickListener.loveClick(cb_love, rankingListBean.getId());
                }
            }
        });

    }

    public interface OnLoveClickListener {
        void loveClick(CheckBox checkBox, Long id);

        void loveClick(CheckBox checkBox, String id);
    }

    public void setOnLoveClickListener(OnLoveClickListener l) {
        this.onLoveClickListener = l;
    }


}
