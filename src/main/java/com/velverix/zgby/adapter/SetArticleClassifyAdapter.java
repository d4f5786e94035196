/*
 * Shows each Channel's name on a CheckBox chip and draws it checked or unchecked from a
 * SparseBooleanArray keyed by adapter position. Callers fetch that array through getmBooleanArray,
 * change its entries and then refresh the adapter, because convert only reads it.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

/**
 * 设置频道分类
 */
public class SetArticleClassifyAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {
    /**
     * Keyed by adapter position, not by channel. Positions never written read as false, so every
     * chip starts unchecked.
     */
    private SparseBooleanArray mBooleanArray;
    private SkinManager mSkinManager;

    public SetArticleClassifyAdapter(Context context, List<Channel> data) {
        super(R.layout.item_article_classify, data);
        mContext = context;
        mBooleanArray = new SparseBooleanArray();
        mSkinManager = SkinManager.getInstance(context);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Channel item) {
        helper.setText(R.id.tv_amount, item.getName());
        CheckBox checkBox = helper.getView(R.id.tv_amount);
        // A checked chip gets the red resource colour as its last drawing argument. An unchecked
        // one gets the skin's "tabbar_text_nor" colour instead, over the same "view_background"
        // fill.
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            checkBox.setChecked(true);
            ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24, checkBox,1, mContext.getResources().getColor(R.color.mine_font_red));
        } else {
            checkBox.setChecked(false);
            ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24, checkBox,1, mSkinManager.getColor("tabbar_text_nor"));
        }
    }

    public SparseBooleanArray getmBooleanArray() {
        return mBooleanArray;
    }
}
