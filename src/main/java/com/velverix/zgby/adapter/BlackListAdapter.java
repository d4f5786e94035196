/*
 * Draws one blacklisted user per row: avatar, nickname, gender icon and province with city, plus a
 * checkbox that appears only in edit mode.
 */
package com.velverix.zgby.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.BlackListBean;
import com.velverix.zgby.views.CircleImageView;

public class BlackListAdapter extends BaseQuickAdapter<BlackListBean, BaseViewHolder> {
    /**
     * 是否是编辑模式
     */
    private boolean mEditableMode = false;
    private boolean checkBox = true;

    public BlackListAdapter() {
        super(R.layout.item_blacklist);
    }

    public boolean isEditableMode() {
        return mEditableMode;
    }

    public void setEditableMode(boolean editableMode) {
        mEditableMode = editableMode;
    }

    public void setCheckBox(boolean checked) {
        this.checkBox = checked;
    }


    @Override
    protected void convert(BaseViewHolder holder, BlackListBean item) {
        CircleImageView civ_head = holder.getView(R.id.civ_head);
        Glide.with(mContext)
                .load(item.getIcon())
                .into(civ_head);
        holder.setText(R.id.tv_name, item.getNickName());
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        // Gender 1 shows the male icon; any other value, including 0, shows the female icon.
        if (1 == item.getGender()) {
            Glide.with(mContext)
                    .load(R.mipmap.icon_man)
                    .into(iv_sex);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.icon_woman)
                    .into(iv_sex);
        }
        holder.setText(R.id.tv_address, item.getProvinceName() + "   " + item.getCityName());

        // The second argument is visibility, so the checkbox is shown in edit mode and gone
        // otherwise.
        holder.setGone(R.id.ck, mEditableMode);
        // With checkBox false, binding clears the item's own checked flag, so the cleared state
        // stays on the model after checkBox is set back to true.
        if (!checkBox) {
            item.setChecked(false);
        }
        holder.setChecked(R.id.ck, item.isChecked());
        // Checkbox taps are reported to the adapter's item-child click listener.
        holder.addOnClickListener(R.id.ck);


    }
}
