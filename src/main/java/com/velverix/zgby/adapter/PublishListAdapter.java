/*
 * Shows a publishing leaderboard with two row types: type 1 is the current user's own summary row
 * and type 2 is a ranked entry. convert styles the rank label and background by type. It then
 * fills in the name, publish count, like count and avatar that both types share. Like taps go to
 * an OnLoveClickListener set through setOnLoveClickListener. onCheckedChanged updates like counts,
 * keeping the user's duplicate rows in step, and then redraws the list.
 */
package com.velverix.zgby.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.beans.PublishListBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.PerfectClickListener;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

public class PublishListAdapter extends BaseMultiItemQuickAdapter<PublishListBean, BaseViewHolder> {

    private Activity activity;
    private SkinManager mSkinManager;
    /**
     * Must be set before any row's like area is tapped, since the click handler in convert calls
     * it directly.
     */
    private OnLoveClickListener onLoveClickListener;

    public PublishListAdapter(Activity activity, List<PublishListBean> data) {
        super(data);
        this.activity = activity;
        mSkinManager = SkinManager.getInstance(mContext);
        // Item type 1 inflates the user's own ranking layout, and type 2 a list entry layout.
        addItemType(1, R.layout.item_ranking_my);
        addItemType(2, R.layout.item_ranking_list);
    }


    @Override
    protected void convert(BaseViewHolder holder, PublishListBean publishListBean) {
        TextView tvNum = holder.getView(R.id.tv_num);
        switch (publishListBean.itemType) {
            case 1:
                ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, holder.itemView);

                // A user with no publications shows "未上榜" (not ranked); otherwise rank 5 reads
                // "第5名".
                if (publishListBean.getTotalPulishCount() <= 0) {
                    tvNum.setText("未上榜");
                } else {
                    String rank ="第" +publishListBean.getRanking()+"名";
                    tvNum.setText(rank);
                }
                tvNum.setTextColor(mSkinManager.getColor("des_text"));
                tvNum.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // A ranking of 0 opens MissionActivity; tapping the label at any other
                        // ranking does nothing.
                        if (publishListBean.getRanking() == 0) {
                            IntentUtils.gotoActivity(activity, MissionActivity.class);
                        }
                    }
                });
                break;
            case 2:
                holder.setText(R.id.tv_num, publishListBean.getRanking() + "");
                // The top three ranks get red, orange and yellow bold text. The else branch resets
                // color and weight, so a recycled row does not keep a podium style.
                if (publishListBean.getRanking() == 1) {
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_ff0000));
                    tvNum.setTypeface(android.graphics.Typeface.DEFAULT,Typeface.BOLD);
                } else if (publishListBean.getRanking() == 2) {
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_ff7200));
                    tvNum.setTypeface(android.graphics.Typeface.DEFAULT,Typeface.BOLD);
                } else if (publishListBean.getRanking() == 3) {
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_ffba00));
                    tvNum.setTypeface(android.graphics.Typeface.DEFAULT,Typeface.BOLD);
                }else {
                    tvNum.setTextColor(mSkinManager.getColor("des_text"));
                    tvNum.setTypeface(android.graphics.Typeface.DEFAULT, Typeface.NORMAL);
                }
                holder.getView(R.id.tv_line).setBackgroundColor(mSkinManager.getColor("segmentation"));
                // The last row hides its divider line and every other row shows it.
                if (mData != null) {
                    if (holder.getAdapterPosition() == mData.size() - 1) {
                        holder.getView(R.id.tv_line).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
                    }
                    // With three or fewer items, only position 1 gets a background, drawn by
                    // gradual. With more items, position 1 gets values (30, 30, 0, 0), the last
                    // position gets (0, 0, 30, 30) and the rows between get all zeros. For
                    // example, with 5 items positions 2 and 3 get zeros.
                    if (mData.size() <= 3) {
                        if (holder.getAdapterPosition() == 1) {
                            ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, holder.itemView);
                        }
                    } else {
                        if (holder.getAdapterPosition() == 1) {
                            ShareDrawableUtils.gradual_view_bg(holder.itemView, mSkinManager.getColor("view_background"), 30, 30, 0, 0);
                        } else if (holder.getAdapterPosition() == mData.size() - 1) {
                            ShareDrawableUtils.gradual_view_bg(holder.itemView, mSkinManager.getColor("view_background"), 0, 0, 30, 30);
                        } else {
                            ShareDrawableUtils.gradual_view_bg(holder.itemView, mSkinManager.getColor("view_background"), 0, 0, 0, 0);
                        }
                    }
                }
                break;
        }


        holder.setText(R.id.tv_name, publishListBean.getMediaName());
        holder.setTextColor(R.id.tv_love_num, mSkinManager.getColor("des_text"));
        // The publish count is shown with a "条" unit suffix, so 12 reads "12条".
        holder.setText(R.id.tv_monney, publishListBean.getTotalPulishCount() + "条");
        holder.setText(R.id.tv_love_num, publishListBean.getTotalLikeCount() + "");

        // The name is drawn blue on rows whose media id equals the logged-in user's and black on
        // others. When the user has no media id, the name color is left unchanged.
        if (!TextUtils.isEmpty(Session.user.getMediaId())) {
            if (Session.user.getMediaId().equals(publishListBean.getMediaId())) {
                holder.setTextColor(R.id.tv_name, activity.getResources().getColor(R.color.color_007be6));
            } else {
                holder.setTextColor(R.id.tv_name, activity.getResources().getColor(R.color.black));
            }
        }

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageLoaderUtils.showImage(mContext, ivAvatar, publishListBean.getIcon(), R.drawable.ic_user);

        LinearLayout loveLl = (LinearLayout) holder.getView(R.id.ll_love);
        CheckBox loveCb = (CheckBox) holder.getView(R.id.cb_love);
        loveCb.setChecked(publishListBean.isPraise());

        // The click only reports the holder and bean; counts and checkbox state change in
        // onCheckedChanged.
        loveLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoveClickListener.loveClick(holder, publishListBean);
            }
        });

    }

    /**
     * Adjusts the given bean's like count by one and sets its praise flag. The current user's
     * entry can appear twice, as row 0 and within the ranking, so when the bean is the user's its
     * twin is found. From row 0, later rows are scanned for the same media id and the last match
     * is kept; from any other row, item 0 is taken without checking its id. Liking a 10-like entry
     * makes both copies 11.
     */
    public void onCheckedChanged(BaseViewHolder holder, PublishListBean publishListBean, boolean isChecked) {
        PublishListBean myPublishListBean = null;
        if (String.valueOf(publishListBean.getMediaId()).equals(Session.user.getMediaId())) {
            if (holder.getAdapterPosition() == 0) {
                for (int i = 0; i < getData().size(); i++) {
                    if (i != 0 && String.valueOf(getData().get(i).getMediaId()).equals(Session.user.getMediaId())) {
                        myPublishListBean = getData().get(i);
                    }
                }
            } else {
                myPublishListBean = getData().get(0);
            }

        }

        if (isChecked) {
            publishListBean.setTotalLikeCount(publishListBean.getTotalLikeCount() + 1);
            publishListBean.setPraise(true);
            if (myPublishListBean != null) {
                myPublishListBean.setTotalLikeCount(myPublishListBean.getTotalLikeCount() + 1);
                myPublishListBean.setPraise(true);
            }

        } else {
            publishListBean.setTotalLikeCount(publishListBean.getTotalLikeCount() - 1);
            publishListBean.setPraise(false);
            if (myPublishListBean != null) {
                myPublishListBean.setTotalLikeCount(myPublishListBean.getTotalLikeCount() - 1);
                myPublishListBean.setPraise(false);
            }


        }

        // Rebinds all rows so both copies and their checkboxes show the new state.
        notifyDataSetChanged();

    }

    public void setOnLoveClickListener(OnLoveClickListener onLoveClickListener) {
        this.onLoveClickListener = onLoveClickListener;
    }

    /**
     * Implemented by the screen hosting the list to react to like-area taps.
     */
    public interface OnLoveClickListener {
        void loveClick(BaseViewHolder holder, PublishListBean publishListBean);
    }

}
