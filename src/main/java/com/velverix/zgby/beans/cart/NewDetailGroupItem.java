/*
 * Renders a first-level comment with skin colours, author, time, praise count and avatar, and
 * supplies its replies as child rows of the tree list. onBindViewHolder sends the like and delete
 * icons to NewsDetailActivity through mContext, and sends the row body to CommentDetailActivity
 * through a CommentIntent. initChildList turns the comment's nextLevel list into
 * NewDetailChildItem rows and adds one summary row when there is more than one reply. Both this
 * class and its children notify the item manager after their base click handling.
 */
package com.velverix.zgby.beans.cart;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.CommentDetailActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.CommentIntent;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TextUtil;
import com.velverix.zgby.util.treerecyclerview.base.ViewHolder;
import com.velverix.zgby.util.treerecyclerview.factory.ItemHelperFactory;
import com.velverix.zgby.util.treerecyclerview.item.TreeItem;
import com.velverix.zgby.util.treerecyclerview.item.TreeSelectItemGroup;
import com.velverix.zgby.views.CircleImageView;

import java.util.List;

public class NewDetailGroupItem extends TreeSelectItemGroup<CommentList.CommentFirstLevel> {

    Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.new_detail_comment_group;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Context mContext, int position) {

        this.mContext = mContext;
        // Held in a final local so the body click listener below can read the comment bound in
        // this call.
        final CommentList.CommentFirstLevel b = data;
        // The name and its colour are set only for a non-null nickname; otherwise the view keeps
        // the text it already holds.
        if (b.getUserNickName() != null) {
            viewHolder.setText(R.id.tvParentName, b.getUserNickName());
            viewHolder.setTextColor(R.id.tvParentName, SkinManager.getInstance(mContext).getColor("tip_text"));
        }
        final View vDivider = viewHolder.getView(R.id.vDivider);
        viewHolder.setText(R.id.tvParentTime, "" + b.getShowTime());
        viewHolder.setText(R.id.tvPraiseCount, TextUtil.intChange2Str(b.getShowPraiseCount()));
        final TextView tvParentContent = (TextView) viewHolder.getView(R.id.tvParentContent);
        tvParentContent.setText(b.getContent());
        // The line count is known only after layout, so the check runs in a pre-draw listener that
        // removes itself on its first call. With five or more lines, the open-all view is shown
        // and the text is capped at five lines; otherwise that view is hidden. Returning true lets
        // the frame draw.
        tvParentContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvParentContent.getViewTreeObserver().removeOnPreDrawListener(this);
                if (tvParentContent.getLineCount() >= 5) {
                    viewHolder.setVisible(R.id.tv_open_all, true);
                    tvParentContent.setMaxLines(5);
                } else {
                    viewHolder.setVisible(R.id.tv_open_all, false);
                }
                return true;
            }
        });

        viewHolder.setTextColor(R.id.tvParentTime, SkinManager.getInstance(mContext).getColor("des_text"));
        viewHolder.setTextColor(R.id.tvPraiseCount, SkinManager.getInstance(mContext).getColor("des_text"));
        viewHolder.setTextColor(R.id.tvParentContent, SkinManager.getInstance(mContext).getColor("tip_text"));
        viewHolder.setBackgroundColor(R.id.vDivider, SkinManager.getInstance(mContext).getColor("segmentation"));
        viewHolder.setBackgroundColor(R.id.llDetailGroup, SkinManager.getInstance(mContext).getColor("news_detail_two_bg"));
        LinearLayout llDetailGroup = (LinearLayout) viewHolder.getView(R.id.llDetailGroup);
        ImageView ivLike = (ImageView) viewHolder.getView(R.id.ivLike);
        CircleImageView ivHeadPic = (CircleImageView) viewHolder.getView(R.id.ivHeadPic);
        if (b.getUserIcon() != null)
            ImageLoaderUtils.showImage(mContext, ivHeadPic, b.getUserIcon(), R.drawable.ic_user, R.drawable.ic_user);
        final TextView tvPraiseCount = (TextView) viewHolder.getView(R.id.tvPraiseCount);
        // A praised comment gets the praise icon and the 0074ff text colour; any other comment
        // gets the plain like icon and 666666.
        if (data.isPraised()) {
            ivLike.setImageResource(R.drawable.message_ic_praise);
            tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.color_0074ff));

        } else {
            ivLike.setImageResource(R.drawable.new_detail_like_icon);
            tvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        // Both icon listeners cast mContext to NewsDetailActivity, so this item must be bound
        // inside that activity. Each passes the comment id to the activity, and delete also passes
        // the user id.
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsDetailActivity) mContext).onClickLike(data.getId());
            }
        });

        LogUtils.e("详情夜间", "" + position);
        // Every row after the first shows the divider. The first row hides the divider and instead
        // gets its background from ShareDrawableUtils with the arguments 20, 20, 0, 0.
        if (position != 0) {
            vDivider.setVisibility(View.VISIBLE);
        } else {
            ShareDrawableUtils.gradual_view_bg(llDetailGroup, SkinManager.getInstance(mContext).getColor("news_detail_two_bg"), 20, 20, 0, 0);
            vDivider.setVisibility(View.GONE);
        }

        ImageView ivDelete = (ImageView) viewHolder.getView(R.id.iv_delete);
        ivDelete.setImageDrawable(SkinManager.getInstance(mContext).getDrawable("delete_icon"));
        // The delete icon is made visible on every comment, regardless of its author.
        ivDelete.setVisibility(View.VISIBLE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsDetailActivity) mContext).onClickDelete(data.getId(), data.getUserId());
            }
        });

        viewHolder.getView(R.id.llDetailGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the detail screen for this comment itself: firstLevelId and toCommentId
                // both come from its id.
                CommentIntent c = new CommentIntent();
                c.firstLevelId = b.getId();
                c.toCommentId = "" + b.getId();
                c.toCommentName = b.getUserNickName();
                c.toContent = b.getContent();
                c.toUserId = b.getUserId();
                c.level = b.getLevel();
                c.toCommentIcon = b.getUserIcon();
                c.infomationId = b.getInfomationId();
                IntentUtils.gotoActivityWithData(mContext, CommentDetailActivity.class, c);
            }
        });
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        // The base group click runs first; the item manager is then told that data changed so the
        // visible child rows are rebuilt from it.
        super.onClick(viewHolder);
        getItemManager().notifyDataChanged();
    }

    @Override
    protected List<TreeItem> initChildList(CommentList.CommentFirstLevel data) {
        LogUtils.e("执行到这里","wwwwwwwwwwwwwwwwwwwwwwww");
        List<CommentList.CommentFirstLevel.CommentSecondLevel> second = data.getNextLevel();

        // A summary row is appended only when there are two or more replies. The isAddTotalComment
        // flag on the data keeps repeated calls from adding it twice. With revertCount 3 the list
        // gains one row carrying that count; with revertCount 1 it gains none.
        if (data.getRevertCount() > 1) {
            if (!data.isAddTotalComment()) {
                CommentList.CommentFirstLevel.CommentSecondLevel totalCount = new CommentList.CommentFirstLevel.CommentSecondLevel();
                totalCount.setContent("共" + data.getRevertCount() + "条评论");
                totalCount.isTotalComment = true;
                totalCount.setFirstLevelId(data.getId());
                // The row goes into the data's own nextLevel list, so it stays part of the comment
                // data after this call returns.
                second.add(totalCount);
                data.setAddTotalComment(true);
            }
        }
        // Each entry, including the summary row, becomes a NewDetailChildItem with this group as
        // its parent.
        return ItemHelperFactory.createTreeItemList(second, NewDetailChildItem.class, this);
    }

}
