/*
 * Shows a list of withdrawal amounts as checkable tiles suffixed with "元". Selection is held in a
 * position-keyed boolean array that callers read and change through its getter. Each bind redraws
 * the tile's checked state and border colour from that array.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.WithdrawalAmount;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

public class WithdrawalAmountAdapter extends BaseQuickAdapter<WithdrawalAmount, BaseViewHolder> {
    /**
     * Selection flags keyed by adapter position. A missing key reads as false, so nothing starts
     * selected.
     */
    private SparseBooleanArray mBooleanArray;
    private SkinManager mSkinManager;

    public WithdrawalAmountAdapter(Context context, List<WithdrawalAmount> data) {
        super(R.layout.item_drawal_amount, data);
        this.mContext = context;
        mBooleanArray = new SparseBooleanArray();
        mSkinManager = SkinManager.getInstance(context);
    }


    @Override
    protected void convert(BaseViewHolder holder, WithdrawalAmount withdrawalAmount) {
        holder.setText(R.id.tv_amount, withdrawalAmount.getAmount() + "元");
        CheckBox checkBox = holder.getView(R.id.tv_amount);
        // Selected tiles get a width-1 red border with radius 24. The others get the skin's normal
        // tab text colour, so recycled tiles are redrawn either way.
        if (mBooleanArray.get(holder.getAdapterPosition())) {
            checkBox.setChecked(true);
            ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24, checkBox, 1, mContext.getResources().getColor(R.color.mine_font_red));
        } else {
            checkBox.setChecked(false);
            ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 24, checkBox, 1, mSkinManager.getColor("tabbar_text_nor"));
        }
    }


    /**
     * Returns the live array, so changes the caller makes show up only after the adapter is
     * refreshed.
     */
    public SparseBooleanArray getmBooleanArray() {
        return mBooleanArray;
    }
}
