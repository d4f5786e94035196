/*
 * Renders one card per AttentionChannelEntity. Each card shows the channel name as its title and,
 * below it, a member row for every AttentionEntity in getMediaCertificationVoList, with avatar,
 * name, introduction, fan count and follow button. Member rows are inflated anew on each bind
 * rather than recycled. Taps are reported through ItemCallBack with two indices, the card's
 * adapter position and the member's index within its list, so the receiver can locate the exact
 * entity. The adapter does not change follow state itself.
 */
package com.velverix.zgby.activities.mine.about;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.AttentionChannelEntity;
import com.velverix.zgby.beans.AttentionEntity;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionChannelEntity<AttentionEntity>, BaseViewHolder> {

    private Context mContext;
    private SkinManager mSkinManager;

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * May stay null, in which case member taps do nothing.
     */
    private ItemCallBack itemCallBack;

    public AttentionAdapter(Context context, List<AttentionChannelEntity<AttentionEntity>> data) {
        super(R.layout.item_team_title, data);
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, AttentionChannelEntity<AttentionEntity> attents) {
        baseViewHolder.setText(R.id.title, attents.getChannelName());
        baseViewHolder.setTextColor(R.id.title, SkinManager.getInstance(mContext).getColor("des_text"));
        LinearLayout linear_body = baseViewHolder.getView(R.id.linear_body);
        ShareDrawableUtils.gradual(SkinManager.getInstance(mContext).getColor("view_background"), 30, linear_body);
        // Old children are removed first because the holder may be recycled from another channel;
        // without this, member rows would pile up across binds.
        linear_body.removeAllViews();
        // An empty member list leaves the body empty; a null list throws NullPointerException on
        // size().
        for (int i = 0; i < attents.getMediaCertificationVoList().size(); i++) {
            // finalI copies the loop index so the click listeners below can capture it.
            final int finalI = i;
            AttentionEntity attentionEntity = attents.getMediaCertificationVoList().get(i);
            View memberView = View.inflate(mContext, R.layout.item_recommend_team_member, null);
            ImageView ivAvatar = memberView.findViewById(R.id.iv_avatar);
            ImageLoaderUtils.showImage(mContext, ivAvatar, attentionEntity.getIcon(), R.drawable.ic_user);
            final RelativeLayout rela_action = memberView.findViewById(R.id.rela_action);
            TextView mNameView = memberView.findViewById(R.id.name);
            TextView mMemoView = memberView.findViewById(R.id.memo);
            TextView fans = memberView.findViewById(R.id.fans);
            View line = memberView.findViewById(R.id.view_line);
            // The divider shows under every member but the last; with three members, indices 0 and
            // 1 show it and index 2 hides it.
            if (i == attents.getMediaCertificationVoList().size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            line.setBackgroundColor(SkinManager.getInstance(mContext).getColor("segmentation"));
            mNameView.setText(attentionEntity.getMediaName());
            mMemoView.setText(attentionEntity.getIntroduction());
            // The text is the fan count followed by the 粉丝 suffix; for example, 45 becomes 45粉丝.
            fans.setText(attents.getMediaCertificationVoList().get(i).getTotalFans() + "粉丝");
            TextView tv_attion = memberView.findViewById(R.id.tv_attion);
            if (attentionEntity.isAtten()) {
                norBg(tv_attion, rela_action);
                tv_attion.setText("已关注");
            } else {
                selBg(tv_attion, rela_action);
                tv_attion.setText("关注");
            }

            // Follow-button tap: tapping the third member of the card at adapter position 2 calls
            // atten(2, 2). The card position is read at click time.
            rela_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCallBack != null)
                        itemCallBack.atten(baseViewHolder.getAdapterPosition(), finalI);
                }
            });

            // A tap elsewhere on the row goes to item with the same two indices; the button
            // handles its own taps, so they do not reach this listener.
            memberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemCallBack != null)
                        itemCallBack.item(baseViewHolder.getAdapterPosition(), finalI);

                }
            });
            linear_body.addView(memberView);
        }
    }


    /**
     * Unfollowed style: a gradient from primary_start to primary_end at radius 50.
     */
    private void selBg(TextView textView, View view) {
        textView.setTextColor(mSkinManager.getColor("theme_action_title_sel"));
        int roundRadius = 50;
        int[] colors = {mSkinManager.getColor("primary_start"), mSkinManager.getColor("primary_end")};
        ShareDrawableUtils.gradual(colors, roundRadius, view);
    }

    /**
     * Followed style: a view_background fill with a width-1 theme_border outline at radius 50.
     */
    private void norBg(TextView textView, View view) {
        textView.setTextColor(mSkinManager.getColor("theme_action_title_nor"));
        int roundRadius = 50;
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), roundRadius, view, 1,
                mSkinManager.getColor("theme_border"));
    }

    /**
     * atten receives the card position and member index for a follow-button tap; item receives the
     * same pair for a tap on the rest of the member row.
     */
    public interface ItemCallBack {
        void atten(int position, int finalI);

        void item(int adapterPosition, int finalI);
    }
}
