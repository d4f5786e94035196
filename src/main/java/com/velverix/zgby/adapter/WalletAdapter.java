/*
 * Binds a wallet ranking list with two row layouts: type 1 shows the current user's own rank, and
 * type 2 shows ordinary ranked rows with the top three highlighted. Each row shows a name, an
 * avatar, income and a praise count. The income and praise values are taken from total or monthly
 * fields, depending on the ranking type string set by the caller. Tapping a row's praise area is
 * passed to an external listener. That listener is expected to call onCheckedChanged, which
 * adjusts counts on the shared data list and redraws every row.
 */
package com.velverix.zgby.adapter;

import android.app.Activity;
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
import com.velverix.zgby.beans.RankingListBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.PerfectClickListener;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

public class WalletAdapter extends BaseMultiItemQuickAdapter<RankingListBean, BaseViewHolder> {


    /**
     * Hosting screen, used to resolve colour resources and to start MissionActivity from the
     * own-rank row.
     */
    private Activity activity;
    /**
     * Either "ALL" or "MONTH"; it picks which income and praise fields are shown and changed. It
     * must be set before the first bind, because convert calls equals on it.
     */
    private String raningType;
    private OnLoveClickListener onLoveClickListener;
    private SkinManager mSkinManager;

    /**
     * Registers item type 1 with the own-rank layout and type 2 with the list-row layout, so each
     * bean's itemType picks its row layout.
     */
    public WalletAdapter(Activity activity, List<RankingListBean> data) {

        super(data);
        this.activity = activity;
        mSkinManager = SkinManager.getInstance(mContext);
        addItemType(1, R.layout.item_ranking_my);
        addItemType(2, R.layout.item_ranking_list);
    }

    public void setRaningType(String raningType) {
        this.raningType = raningType;
    }

    /**
     * Styles the row by its item type first, then fills the fields both layouts share: name,
     * colours, income, praise count, avatar and praise checkbox.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final RankingListBean rankingListBean) {

            final TextView tvNum=holder.getView(R.id.tv_num);
            switch (rankingListBean.itemType) {
                case 1:
                    ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, holder.itemView);
                    // A ranking of 0 means the user is not on the board, so the number becomes an
                    // underlined prompt in a fixed blue. Otherwise the underline flag is cleared,
                    // because the view may be recycled from the prompt state.
                    if (rankingListBean.getRanking() == 0) {
                        tvNum.setText("暂未上榜，继续任务");
                        tvNum.setTextColor(activity.getResources().getColor(R.color.color_007be6));
                        tvNum.getPaint().setFlags(tvNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        tvNum.setText("第"+rankingListBean.getRanking() + "名");
                        tvNum.setTextColor(mSkinManager.getColor("des_text"));
                        tvNum.getPaint().setFlags(tvNum.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    }

                    // The listener is attached for every ranking, but it only navigates when the
                    // ranking is 0. A ranked user's tap does nothing.
                    tvNum.setOnClickListener(new PerfectClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if(rankingListBean.getRanking()==0){
                                IntentUtils.gotoActivity(activity, MissionActivity.class);
                            }
                        }
                    });

                    break;
                case 2:
                    holder.setText(R.id.tv_num, rankingListBean.getRanking() + "");
                    // Ranks 1, 2 and 3 get bold red, orange and yellow text. Every other rank
                    // resets to the skin's normal colour and weight, so a recycled top-three view
                    // does not keep its styling.
                    if (rankingListBean.getRanking()==1){
                        tvNum.setTextColor(activity.getResources().getColor(R.color.color_ff0000));
                        tvNum.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    }else if (rankingListBean.getRanking()==2){
                        tvNum.setTextColor(activity.getResources().getColor(R.color.color_ff7200));
                        tvNum.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    }else if (rankingListBean.getRanking()==3){
                        tvNum.setTextColor(activity.getResources().getColor(R.color.color_ffba00));
                        tvNum.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
                    }else {
                        tvNum.setTextColor(mSkinManager.getColor("des_text"));
                        tvNum.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
                    }
                    holder.getView(R.id.tv_line).setBackgroundColor(mSkinManager.getColor("segmentation"));


                    if (mData != null) {
                        // The divider is hidden only on the row whose adapter position equals the
                        // data size. For example, with 5 beans, only the row at position 5 loses
                        // its line.
                        if (holder.getAdapterPosition() == mData.size()) {
                            holder.getView(R.id.tv_line).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
                        }

                        // With three or fewer beans, only the row at position 2 gets the fully
                        // rounded 30 background, and other rows keep whatever background they had.
                        if (mData.size() <= 3) {
                            if (holder.getAdapterPosition() == 2) {
                                ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, holder.itemView);
                            }
                        } else {
                            // With more than three beans, position 2 gets radius 30 in the first
                            // two corner slots, and the row at position equal to the data size
                            // gets 30 in the last two. Every other row gets square corners.
                            if (holder.getAdapterPosition() == 2) {
                                ShareDrawableUtils.gradual_view_bg(holder.itemView, mSkinManager.getColor("view_background"), 30, 30, 0, 0);
                            } else if (holder.getAdapterPosition() == mData.size()) {
                                ShareDrawableUtils.gradual_view_bg(holder.itemView, mSkinManager.getColor("view_background"), 0, 0, 30, 30);
                            } else {
                                ShareDrawableUtils.gradual_view_bg(holder.itemView, mSkinManager.getColor("view_background"), 0, 0, 0, 0);
                            }
                        }

                    }

                    break;
            }


            holder.setText(R.id.tv_name, rankingListBean.getNickName());
            holder.setTextColor(R.id.tv_name,mSkinManager.getColor("tip_text"));
        holder.setTextColor(R.id.tv_love_num,mSkinManager.getColor("des_text"));


        // Any type other than "ALL" or "MONTH" leaves the income and praise texts unchanged.
        if (raningType.equals("ALL")) {
                holder.setText(R.id.tv_monney, rankingListBean.getTotalIncomeRMB() + "元");
                holder.setText(R.id.tv_love_num, rankingListBean.getTotalPraiseNum() + "");
            } else if (raningType.equals("MONTH")) {
                holder.setText(R.id.tv_monney, rankingListBean.getMonthlyIncomeRMB() + "元");
                holder.setText(R.id.tv_love_num, rankingListBean.getMonthlyPraiseNum() + "");
            }
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);
            ImageLoaderUtils.showImage(mContext, ivAvatar, rankingListBean.getIcon(), R.drawable.ic_user);

            LinearLayout loveLl = holder.getView(R.id.ll_love);
            CheckBox loveCb = holder.getView(R.id.cb_love);
            // Only the exact string "YES" checks the box. Any other status unchecks it.
            if (rankingListBean.getPraiseStatus().equals("YES")) {
                loveCb.setChecked(true);
            } else {
                loveCb.setChecked(false);
            }

            // The listener must be set before a tap, since it is called without a null check. The
            // click only reports the row, and the count change happens later through
            // onCheckedChanged.
            loveLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoveClickListener.loveClick(holder, rankingListBean, raningType);
                }
            });

    }


    /**
     * Updates the praise count and status of the bean, and of the current user's other entry if the bean is the user's own.
     */
    public void onCheckedChanged(BaseViewHolder holder, RankingListBean bean, boolean isChecked) {

        RankingListBean myRankingListBean = null;
        // When the praised bean is the logged-in user, their second entry is found so both copies
        // stay in step. From position 1, the loop skips index 0 and keeps the last later match.
        // From any other position, the entry at index 0 is used.
        if (String.valueOf(bean.getUserId()).equals(Session.user.getId())) {
            if (holder.getAdapterPosition() == 1) {
                for (int i = 0; i < getData().size(); i++) {
                    if (i==0){
                        continue;
                    }
                    if (String.valueOf( getData().get(i).getUserId()).equals(Session.user.getId())){
                        myRankingListBean = getData().get(i);
                    }
                }
            } else {
                myRankingListBean = getData().get(0);
            }
        }

        // Each branch adds or subtracts one from the matching total or monthly count. For example,
        // a total of 12 checked becomes 13 with status "YES", and the user's second entry moves
        // the same way.
        if (raningType.equals("ALL")) {

            if (isChecked) {
                bean.setTotalPraiseNum(bean.getTotalPraiseNum() + 1);
                bean.setPraiseStatus("YES");

                if (myRankingListBean != null) {
                    myRankingListBean.setTotalPraiseNum(myRankingListBean.getTotalPraiseNum() + 1);
                    myRankingListBean.setPraiseStatus("YES");
                }
            } else {
                bean.setTotalPraiseNum(bean.getTotalPraiseNum() - 1);
                bean.setPraiseStatus("NO");
                if (myRankingListBean != null) {
                    myRankingListBean.setTotalPraiseNum(myRankingListBean.getTotalPraiseNum() - 1);
                    myRankingListBean.setPraiseStatus("NO");

                }
            }
        } else if (raningType.equals("MONTH")) {
            if (isChecked) {
                bean.setMonthlyPraiseNum(bean.getMonthlyPraiseNum() + 1);
                bean.setPraiseStatus("YES");
                if (myRankingListBean != null) {
                    myRankingListBean.setMonthlyPraiseNum(myRankingListBean.getMonthlyPraiseNum() + 1);
                    myRankingListBean.setPraiseStatus("YES");
                }
            } else {
                bean.setMonthlyPraiseNum(bean.getMonthlyPraiseNum() - 1);
                bean.setPraiseStatus("NO");
                if (myRankingListBean != null) {
                    myRankingListBean.setMonthlyPraiseNum(myRankingListBean.getMonthlyPraiseNum() - 1);
                    myRankingListBean.setPraiseStatus("NO");
                }
            }
        }
        // A full refresh is used because the changed beans may sit at two different positions.
        notifyDataSetChanged();
    }


    /**
     * Implemented by the screen to react to praise taps, for example by sending the request and
     * then calling onCheckedChanged.
     */
    public interface OnLoveClickListener {
        void loveClick(BaseViewHolder holder, RankingListBean bean, String raningType);
    }

    public void setOnLoveClickListener(OnLoveClickListener onLoveClickListener) {
        this.onLoveClickListener = onLoveClickListener;
    }

}
