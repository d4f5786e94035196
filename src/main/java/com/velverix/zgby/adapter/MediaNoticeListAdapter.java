/*
 * Binds each media notice to a row showing its title and publish time in current skin colors. The
 * row container is registered for the base adapter's child-click callback.
 */
package com.velverix.zgby.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.MediaNotice;
import com.velverix.zgby.skin.SkinManager;

import java.util.List;

/**
 * 媒体公告列表适配器
 */
public class MediaNoticeListAdapter extends BaseQuickAdapter<MediaNotice, BaseViewHolder> {

    private final SkinManager mSkinManager;

    public MediaNoticeListAdapter(Context context, List<MediaNotice> data) {
        super(R.layout.item_media_notice, data);
        // Sets the base adapter's context early so that the skin manager can be obtained in the
        // constructor.
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaNotice mediaNotice) {
        holder.setText(R.id.tv_notice_content, mediaNotice.getTitle())
                .setText(R.id.tv_notice_time, mediaNotice.getPublishTime());
        // Taps on the row container reach the listener registered through the base adapter's
        // child-click mechanism.
        holder.addOnClickListener(R.id.rlNoticeItem);
        holder.setBackgroundColor(R.id.rlNoticeItem, mSkinManager.getColor("view_background"));
        holder.setTextColor(R.id.tv_notice_content, mSkinManager.getColor("tip_text"));
        holder.setTextColor(R.id.tv_notice_time, mSkinManager.getColor("textField_placeholder"));
    }
}
