/*
 * Lists trade records as header rows (type 1), which show only a title, and content rows (type 2),
 * which are drawn as rounded cards. A content row's bagType chooses which corners are rounded and
 * whether its divider shows, so consecutive rows join into one card, and the last row in the list
 * is forced to close the card. The amount's sign and colour depend on the record type.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.TradeRecord;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

/**
 * 用户交易记录列表
 */
public class TradeRecordAdapter extends BaseMultiItemQuickAdapter<TradeRecord.ListBean, BaseViewHolder> {
    private SkinManager mSkinManager;

    public TradeRecordAdapter(Context context, List<TradeRecord.ListBean> data) {
        super(data);
        // These numbers must match what ListBean.getItemType() returns.
        addItemType(1, R.layout.item_trade_record_header);
        addItemType(2, R.layout.item_trade_record_content);
        mSkinManager = SkinManager.getInstance(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeRecord.ListBean item) {
        // Any other type skips the switch but still gets the title colour at the end.
        switch (item.getItemType()) {
            case 2:
                // With radius 30: 0 rounds all corners with no divider, 1 rounds the top and keeps
                // the divider, 3 rounds the bottom without a divider, and any other value, such as
                // 2, stays square with the divider.
                if (item.getBagType() == 0) {//单独背景
                    ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, helper.itemView);
                    helper.getView(R.id.tv_line).setVisibility(View.GONE);
                } else if (item.getBagType() == 1) {//顶部背景
                    ShareDrawableUtils.gradual_view_bg(helper.itemView, mSkinManager.getColor("view_background"), 30, 30, 0, 0);
                    helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
                } else if (item.getBagType() == 3) {//底部背景
                    ShareDrawableUtils.gradual_view_bg(helper.itemView, mSkinManager.getColor("view_background"), 0, 0, 30, 30);
                    helper.getView(R.id.tv_line).setVisibility(View.GONE);
                } else {//中间背景
                    ShareDrawableUtils.gradual_view_bg(helper.itemView, mSkinManager.getColor("view_background"), 0, 0, 0, 0);
                    helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
                }
                // Example: in a list of 6, position 5 is last. A top-shaped row there becomes
                // fully rounded, any other shape becomes bottom-rounded, and the divider is
                // hidden, so the card never stays open at the end.
                if (mData != null && (helper.getAdapterPosition() + 1) == mData.size()) {
                    if (item.getBagType() == 1) {//顶部背景
                        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, helper.itemView);
                    } else {//底部背景
                        ShareDrawableUtils.gradual_view_bg(helper.itemView, mSkinManager.getColor("view_background"), 0, 0, 30, 30);
                    }
                    helper.getView(R.id.tv_line).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_date, item.getCreateTime());

                // WITHDRAWAL, SENDRED and INVITATIONOVERDUE show "-" in the des_text colour. Every
                // other type shows "+" in blue. getType() must not return null here.
                if (item.getType().equals("WITHDRAWAL") || item.getType().equals("SENDRED") || item.getType().equals("INVITATIONOVERDUE")) {
                    helper.setText(R.id.tv_amount, "-" + item.getAmount());
                    helper.setTextColor(R.id.tv_amount, mSkinManager.getColor("des_text"));
                } else {
                    helper.setText(R.id.tv_amount, "+" + item.getAmount());
                    helper.setTextColor(R.id.tv_amount, Color.parseColor("#1a6fc4"));
                }
                helper.getView(R.id.tv_line).setBackgroundColor(mSkinManager.getColor("segmentation"));
                helper.setTextColor(R.id.tv_date, mSkinManager.getColor("des_text"));
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
        }
        // Runs for both row kinds, since both layouts have tv_title.
        helper.setTextColor(R.id.tv_title, mSkinManager.getColor("tip_text"));
    }

}
