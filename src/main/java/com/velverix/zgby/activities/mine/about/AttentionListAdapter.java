/*
 * Binds each followed-media entry to a row of the shared item_team_member layout: avatar, name,
 * introduction, fan count, creation time and a follow toggle styled by whether the entry is
 * followed. Every color comes from SkinManager, so rows follow the active skin. The toggle does
 * not change any data itself; it only passes the row's current adapter position to the
 * AttentionInterFace set through setCallBack, and taps do nothing until a callback is set.
 */
package com.velverix.zgby.activities.mine.about;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.api.AttentionInterFace;
import com.velverix.zgby.beans.AttentionEntity;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    private Context mContext;
    private SkinManager mSkinManager;

    private AttentionInterFace callBack;

    /**
     * May be called before or after rows are bound, since each click reads the field at click
     * time.
     */
    public void setCallBack(AttentionInterFace callBack) {
        this.callBack = callBack;
    }

    public AttentionListAdapter(Context mContext, List<AttentionEntity> data) {
        super(R.layout.item_team_member, data);
        this.mContext = mContext;
        mSkinManager = SkinManager.getInstance(mContext);
    }


    @Override
    protected void convert(final BaseViewHolder baseViewHolder, AttentionEntity attentionEntity) {
        // Position at bind time decides the divider: with 5 items, position 4 equals
        // getItemCount() - 1, so only that row hides view_line.
        int position = baseViewHolder.getAdapterPosition();
        View view = baseViewHolder.getView(R.id.view_line);
        view.setBackgroundColor(SkinManager.getInstance(mContext).getColor("segmentation"));
        baseViewHolder.setVisible(R.id.view_line, position != getItemCount() - 1);
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        ImageLoaderUtils.showImage(mContext, ivAvatar, attentionEntity.getIcon(), R.drawable.ic_user);
        baseViewHolder.setText(R.id.name, attentionEntity.getMediaName());
        baseViewHolder.setText(R.id.memo, attentionEntity.getIntroduction());
        baseViewHolder.setText(R.id.fans, attentionEntity.getTotalFans() + "粉丝");
        baseViewHolder.setText(R.id.tv_time, attentionEntity.getCreateTime());
        //关注 取消 按钮
        final RelativeLayout rela_action = baseViewHolder.getView(R.id.rela_action);
        final TextView tv_attion = baseViewHolder.getView(R.id.tv_attion);
        // Both branches set text and style, so a recycled row never keeps the look of the entry it
        // showed before.
        if (attentionEntity.isAtten()) {
            norBg(tv_attion, rela_action);
            tv_attion.setText("已关注");
        } else {
            selBg(tv_attion, rela_action);
            tv_attion.setText("关注");
        }
        rela_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The position is read again at click time instead of using the bind-time
                    // value, so it still matches the row if items moved after binding.
                    callBack.onClickAtten(baseViewHolder.getAdapterPosition());
                }
            }
        });

    }


    /**
     * Style for an unfollowed entry: selected text color and a primary_start to primary_end
     * gradient, with r = 50 passed to ShareDrawableUtils.gradual.
     */
    private void selBg(TextView tv_attion, View view) {
        tv_attion.setTextColor(mSkinManager.getColor("theme_action_title_sel"));
        int r = 50;
        int[] colors = new int[]{
                mSkinManager.getColor("primary_start"),
                mSkinManager.getColor("primary_end")
        };
        ShareDrawableUtils.gradual(colors, r, view);
    }

    /**
     * 非选中时的背景
     */
    private void norBg(TextView tv_attion, View view) {
        // Passes view_background as the fill, r = 50, and 1 with the theme_border color to
        // ShareDrawableUtils.gradual.
        tv_attion.setTextColor(mSkinManager.getColor("theme_action_title_nor"));
        int r = 50;
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), r,
                view,
                1, mSkinManager.getColor("theme_border"));
    }
}
