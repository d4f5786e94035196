/*
 * Binds the reading leaderboard rows in two layouts: item type 1 is the signed-in user's own
 * entry, and item type 2 is a ranked list entry. convert first styles each row by its type. It
 * then applies rules shared by both types for the divider and the rounded background, and fills
 * the name, like count, minutes, avatar and like box, taking colours from SkinManager. Taps on the
 * like area are handed to OnLoveClickListener. onCheckedChanged, when called, changes the like
 * counts and mirrors the change between the user's own row and the same user's row in the list.
 */
package com.velverix.zgby.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.activities.mine.ReadInfoDetailsActivity;
import com.velverix.zgby.beans.RankingListBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.PerfectClickListener;
import com.velverix.zgby.util.SelectorUtils;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

/**
 * 描述	      朗读榜适配器
 */

public class ReadAdapter extends BaseMultiItemQuickAdapter<RankingListBean, BaseViewHolder> {

    private Context mContext;
    private SkinManager mSkinManager;

    private OnLoveClickListener onLoveClickListener;


    /**
     * Kept beside the adapter's own list so that convert can compare adapter positions with the
     * list size; setData updates both together.
     */
    private List<RankingListBean> mData;

    public void setData(List<RankingListBean> data) {
        this.mData = data;
        setNewData(data);
    }

    private Activity activity;

    /**
     * The activity serves as the context, as the source of colour resources, and as the screen
     * that is finished when the user jumps to the mission page.
     */
    public ReadAdapter(Activity activity, List<RankingListBean> data) {
        super(data);
        mContext = activity;
        this.mSkinManager = SkinManager.getInstance(mContext);
        this.mData = data;
        this.activity = activity;
        // Type 1 uses the user's own ranking layout and type 2 the list layout; each bean's
        // getItemType picks between them.
        addItemType(1, R.layout.item_ranking_my);
        addItemType(2, R.layout.item_ranking_list);
    }


    //圆角半径
    private int roundRadius = 30;

    /**
     * Every bind resets colours, flags, backgrounds and listeners, because a recycled view still
     * carries whatever the previous row set on it.
     */
    @Override
    protected void convert(BaseViewHolder holder, RankingListBean rankingListBean) {

        TextView tvNum = holder.getView(R.id.tv_num);
        switch (rankingListBean.getItemType()) {
            case 1:
                //更换皮肤用(需要改变颜色的控件)
                View convertView = holder.getConvertView();
                setBackGround(convertView, roundRadius, roundRadius, roundRadius, roundRadius);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.gotoActivityWithData(mContext, ReadInfoDetailsActivity.class, rankingListBean);
                    }
                });
                // A ranking of 0 means the user is not on the board, so the row shows a blue,
                // underlined prompt instead of a place number.
                if (rankingListBean.getRanking() == 0) {
                    tvNum.setText("暂未上榜，继续任务");
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_007be6));
                    // The underline flag is added here and cleared explicitly in the else branch;
                    // without the clear, a recycled view would keep the underline after showing a
                    // ranked user.
                    tvNum.getPaint().setFlags(tvNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    tvNum.setText("第" + rankingListBean.getRanking() + "名");
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_666666));
                    tvNum.getPaint().setFlags(tvNum.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }

                tvNum.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // Only an unranked user is sent to the mission screen, and the current
                        // activity is closed behind it; taps on a ranked number do nothing.
                        if (rankingListBean.getRanking() == 0) {
                            IntentUtils.gotoActivity(activity, MissionActivity.class);
                            activity.finish();
                        }

                    }
                });

                break;
            case 2:
                // The rank shown is the adapter position minus one, so the row at adapter position
                // 2 shows 1 in red bold, position 3 shows 2 in orange, position 4 shows 3 in
                // yellow, and later rows use the skin's normal text colour.
                int position = holder.getAdapterPosition() - 1;
                if (position == 1) {
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_ff0000));
                    tvNum.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                } else if (position == 2) {
                    //更换皮肤用(需要改变颜色的控件)(橙色)
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_ff7200));
                    tvNum.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                } else if (position == 3) {
                    //更换皮肤用(需要改变颜色的控件)(金黄)
                    tvNum.setTextColor(activity.getResources().getColor(R.color.color_ffba00));
                    tvNum.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                } else {
                    tvNum.setTextColor(mSkinManager.getColor("des_text"));
                    tvNum.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                }

                holder.setText(R.id.tv_num, "" + position);

                TextView name = holder.getView(R.id.tv_name);
                TextView duration = holder.getView(R.id.tv_monney);
                name.setTextColor(mSkinManager.getColor("tip_text"));
                duration.setTextColor(mSkinManager.getColor("wallet_time"));

                break;
        }

        TextView tv_love_num = holder.getView(R.id.tv_love_num);
        tv_love_num.setTextColor(mSkinManager.getColor("des_text"));

        if (mData != null) {
            View line = holder.getView(R.id.tv_line);
            // The divider is hidden on the row whose adapter position equals the list size; with 5
            // beans, the row at position 5 has no line under it.
            if (holder.getAdapterPosition() == mData.size()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            if (holder.getAdapterPosition() > 1) {
                line.setBackgroundColor(mSkinManager.getColor("segmentation"));
            }

            // With three beans or fewer, only the row at adapter position 2 gets a background,
            // rounded on all four corners.
            if (mData.size() <= 3) {
                if (holder.getAdapterPosition() == 2) {
                    //更换皮肤用(需要改变颜色的控件)
                    View convertView1 = holder.getConvertView();
                    setBackGround(convertView1, roundRadius, roundRadius, roundRadius, roundRadius);
                }
            } else {
                // With more than three beans, rows past position 2 are first given square corners.
                // Position 2 is rounded on top (left-top, right-top). The row at position
                // mData.size() is then redrawn rounded on the bottom; this step comes last so it
                // overrides the square corners.
                if (holder.getAdapterPosition() > 2) {
                    setBackGround(holder.getConvertView(), 0, 0, 0, 0);
                }
                if (holder.getAdapterPosition() == 2) {
                    //更换皮肤用(需要改变颜色的控件)
                    View convertView1 = holder.getConvertView();
                    setBackGround(convertView1, roundRadius, roundRadius, 0, 0);
                }
                if (holder.getAdapterPosition() == mData.size()) {
                    View convertView1 = holder.getConvertView();
                    setBackGround(convertView1, 0, 0, roundRadius, roundRadius);
                }
            }
        }

        holder.setText(R.id.tv_name, rankingListBean.getNickName())
                .setText(R.id.tv_love_num, "" + rankingListBean.getLikeCount());

        // The duration is parsed as a whole number of seconds and divided by 60 with truncation,
        // so "150" shows 2分钟; a non-numeric string throws NumberFormatException.
        holder.setText(R.id.tv_monney, Integer.parseInt(rankingListBean.getReadDuration()) / 60 + "分钟");
        ImageView mRecordIcon = holder.getView(R.id.iv_avatar);
        ImageLoaderUtils.showImage(mContext, mRecordIcon, rankingListBean.getIcon(), R.drawable.ic_user);
        LinearLayout ll_love = holder.getView(R.id.ll_love);
        CheckBox cb_love = holder.getView(R.id.cb_love);
        // The selector is rebuilt from the skin's two love icons on every bind, so that a skin
        // change reaches recycled rows.
        cb_love.setBackground(SelectorUtils.createDrawableSelector(mContext, "ic_love_sel", "ic_love_nor"));
        if (rankingListBean.isPraised()) {
            cb_love.setChecked(true);
        } else {
            cb_love.setChecked(false);
        }
        // Only the click is forwarded here; the checkbox state and counts change only when
        // onCheckedChanged is called.
        ll_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoveClickListener != null) {
                    onLoveClickListener.loveClick(holder, rankingListBean);
                }
            }
        });

    }

    /**
     * Applies a like or unlike to the tapped bean and, when that bean is the signed-in user, also
     * to the user's other row, then rebinds the whole list.
     */
    public void onCheckedChanged(BaseViewHolder holder, RankingListBean rankingListBean, boolean checked) {

        RankingListBean bean = null;

        // The user id is compared as a string with the session user's id; for any other user, bean
        // stays null and only the tapped row changes.
        if (String.valueOf(rankingListBean.getUserId()).equals(Session.user.getId())) {
            if (holder.getAdapterPosition() != 1) {
                // A tap outside adapter position 1 is mirrored onto data index 0, the user's own
                // entry.
                bean = getData().get(0);
            } else {
                // A tap at adapter position 1 searches indices 1 and up for the same user id; if
                // several match, the last one is used.
                for (int i = 0; i < getData().size(); i++) {
                    if (i != 0) {
                        if (String.valueOf(getData().get(i).getUserId()).equals(Session.user.getId())) {
                            bean = getData().get(i);
                        }
                    }
                }
            }
        }

        // Counts move by exactly one in each direction, and the mirrored bean gets the same
        // praised flag as the tapped one.
        if (checked) {
            rankingListBean.setLikeCount(rankingListBean.getLikeCount() + 1);
            if (bean != null) {
                bean.setLikeCount(bean.getLikeCount() + 1);
                bean.setPraised(true);
            }
        } else {
            rankingListBean.setLikeCount(rankingListBean.getLikeCount() - 1);
            if (bean != null) {
                bean.setLikeCount(bean.getLikeCount() - 1);
                bean.setPraised(false);
            }
        }
        rankingListBean.setPraised(checked);
        // A full refresh is used because the mirrored row can be anywhere in the list, not only
        // next to the tapped one.
        notifyDataSetChanged();
    }

    /**
     * The holder and bean are passed so that the listener can call onCheckedChanged with them
     * after it learns the outcome.
     */
    public interface OnLoveClickListener {
        void loveClick(BaseViewHolder holder, RankingListBean rankingListBean);
    }

    public void setOnLoveClickListener(OnLoveClickListener l) {
        this.onLoveClickListener = l;
    }

    /**
     * 设置背景色
     *
     * @param v  被渲染View或布局
     */
    private void setBackGround(View v, float lt, float rt, float rb, float lb) {
        //渐变背景色,按从上到下顺序传入
        int color[] = {mSkinManager.getColor("view_background"), mSkinManager.getColor("view_background")};
        //设置View圆角半径,传入固定大小即可
        ShareDrawableUtils.gradual(color, roundRadius, v);
        //设置View背景，传入背景色，背景色可以是两种，即渐变色（上到下），或者传入同样的颜色，可形成单个颜色
        ShareDrawableUtils.gradual_view_bg(v, color, lt, rt, rb, lb);
    }


}
