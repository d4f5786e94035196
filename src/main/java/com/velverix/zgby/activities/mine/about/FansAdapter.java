/*
 * Binds each fan to a row of the same item_team_member layout the attention list uses: avatar,
 * name, introduction, fan count, time and a follow toggle. Fans whose auth type equals
 * AuthType.USER get no follow button and no fan count, while other fans show both, styled by
 * follow state. A tap on the toggle only passes the current adapter position to the
 * AttentionInterFace set by setCallBack; the adapter never changes follow state itself.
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
import com.velverix.zgby.beans.FansBean;
import com.velverix.zgby.enums.AuthType;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

/**
 * 粉丝适配器
 */
public class FansAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Fetched once in the constructor and reused for every bind.
     */
    private SkinManager mSkinManager;

    private AttentionInterFace callBack;

    public void setCallBack(AttentionInterFace callBack) {
        this.callBack = callBack;
    }

    public FansAdapter(Context mContext, List<FansBean> data) {
        super(R.layout.item_team_member, data);
        this.mContext = mContext;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final FansBean fansBean) {
        // Hides the divider only under the last row; with 3 items only position 2 hides it.
        int position = baseViewHolder.getAdapterPosition();
        View view = baseViewHolder.getView(R.id.view_line);
        view.setBackgroundColor(mSkinManager.getColor("segmentation"));
        if (position == getItemCount() - 1) {
            baseViewHolder.setVisible(R.id.view_line, false);
        } else {
            baseViewHolder.setVisible(R.id.view_line, true);
        }
        //头像
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        ImageLoaderUtils.showImage(mContext, ivAvatar, fansBean.getIcon(), R.drawable.ic_user);
        //粉丝名称
        baseViewHolder.setText(R.id.name, fansBean.getFansName());
        //说明
        baseViewHolder.setText(R.id.memo, fansBean.getIntroduction());
        //粉丝数
        baseViewHolder.setText(R.id.fans, fansBean.getTotalFans() + "粉丝");
        //时间
        baseViewHolder.setText(R.id.tv_time, fansBean.getCreateTime());
        //关注 取消 按钮
        RelativeLayout rela_action = baseViewHolder.getView(R.id.rela_action);
        // The click listener is set on every bind, replacing the previous one of the recycled row;
        // the position is read at click time.
        rela_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onClickAtten(baseViewHolder.getAdapterPosition());
                }
            }
        });
        // equals is called on the enum's value, so a null auth type counts as not USER and the
        // button and fan count stay visible.
        if (AuthType.USER.getValue().equals(fansBean.getUserAuthType())) {
            rela_action.setVisibility(View.GONE);//普通用户不显示关注按钮和粉丝数
            baseViewHolder.setVisible(R.id.fans, false);
        } else {
            // Visibility is set in both branches because a recycled row may have been hidden for a
            // plain user.
            rela_action.setVisibility(View.VISIBLE);
            baseViewHolder.setVisible(R.id.fans, true);
        }
        TextView tv_attion = baseViewHolder.getView(R.id.tv_attion);
        // Styled even when the button is hidden, so it is ready if the row is reused for a
        // non-plain fan.
        if (fansBean.isAtten()) {
            norBg(tv_attion, rela_action);
            tv_attion.setText("已关注");
        } else {
            selBg(tv_attion, rela_action);
            tv_attion.setText("关注");
        }
    }

    /**
     * @param tv_attion 关注和取消按钮
     * @param view      布局容器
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
        // Unfollowed entries use selBg's gradient; this plain fill with a theme_border outline
        // marks an entry already followed.
        tv_attion.setTextColor(mSkinManager.getColor("theme_action_title_nor"));
        int r = 50;
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), r,
                view,
                1, mSkinManager.getColor("theme_border"));
    }
}
