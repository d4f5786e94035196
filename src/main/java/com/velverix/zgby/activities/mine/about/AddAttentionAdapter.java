/*
 * Renders each AttentionEntity as a row with avatar, name, introduction, fan count and a follow
 * button, colouring dividers and the button from the current skin. Taps on the button are
 * reported, with the row's adapter position, through the AttentionInterFace set by setCallBack.
 * The adapter never changes isAtten itself, so the caller must update the data and refresh the
 * list for the button to change.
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

public class AddAttentionAdapter extends BaseQuickAdapter<AttentionEntity, BaseViewHolder> {

    private Context mContext;
    private SkinManager mSkinManager;
    /**
     * May stay null, in which case button taps are ignored.
     */
    private AttentionInterFace callBack;

    public void setCallBack(AttentionInterFace callBack){
        this.callBack = callBack;
    }

    public AddAttentionAdapter(Context context, List<AttentionEntity> data) {
        super(R.layout.item_team_member, data);
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, AttentionEntity attentionEntity) {
        // The position is compared with getItemCount() - 1 to hide the divider on the last row
        // only. The else branch is needed because a recycled holder may arrive with its divider
        // hidden.
        int position = baseViewHolder.getAdapterPosition();
        View view_line = baseViewHolder.getView(R.id.view_line);
        view_line.setBackgroundColor(SkinManager.getInstance(mContext).getColor("segmentation"));
        if(position == getItemCount() -1){
            baseViewHolder.setVisible(R.id.view_line, false);
        }else{
            baseViewHolder.setVisible(R.id.view_line, true);
        }
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        ImageLoaderUtils.showImage(mContext, ivAvatar, attentionEntity.getIcon(), R.drawable.ic_user);
        baseViewHolder.setText(R.id.name, attentionEntity.getMediaName());
        baseViewHolder.setText(R.id.memo, attentionEntity.getIntroduction());
        // The fan count is rendered as the number followed by the 粉丝 suffix; for example, 120
        // gives 120粉丝.
        baseViewHolder.setText(R.id.fans, attentionEntity.getTotalFans() + "粉丝");
        final RelativeLayout rela_action  = baseViewHolder.getView(R.id.rela_action);
        TextView tv_attion =  baseViewHolder.getView(R.id.tv_attion);
        // Followed entries get the outlined neutral style with the 已关注 label; all others get the
        // gradient style with 关注.
        if(attentionEntity.isAtten()){
            norBg(tv_attion,rela_action);
            tv_attion.setText("已关注");
        }else{
            selBg(tv_attion,rela_action);
            tv_attion.setText("关注");
        }
        rela_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move. A detached holder reports
                    // RecyclerView.NO_POSITION (-1).
                    callBack.onClickAtten(baseViewHolder.getAdapterPosition());
                }
            }
        });
    }


    /**
     * Fills view with a rounded gradient from primary_start to primary_end at radius 50, used for
     * the not-yet-followed state.
     */
    private void selBg(TextView textView, View view) {
        textView.setTextColor(mSkinManager.getColor("theme_action_title_sel"));
        int  roundRadius = 50;
        int[] colors = {mSkinManager.getColor("primary_start"), mSkinManager.getColor("primary_end")};
        com.velverix.zgby.util.ShareDrawableUtils.gradual(colors, roundRadius, view);
    }

    /**
     * Fills view with view_background and a width-1 theme_border outline at radius 50, used for
     * the followed state.
     */
    private void norBg(TextView textView, View view) {
        textView.setTextColor(mSkinManager.getColor("theme_action_title_nor"));
        int  roundRadius = 50;
        com.velverix.zgby.util.ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), roundRadius, view, 1, mSkinManager.getColor("theme_border"));
    }
}
