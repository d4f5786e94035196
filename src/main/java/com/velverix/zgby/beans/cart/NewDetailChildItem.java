/*
 * Renders one second-level reply row of a comment tree and opens the comment detail screen when
 * the row is tapped. onBindViewHolder stores the Context in mContext, applies SkinManager colours,
 * then fills the text in one of three ways: a blue summary line for the total-comment row, a
 * level-3 reply quoting its parent, or a plain reply prefixed by the author name. onClick reads
 * mContext, so it relies on the row having been bound first. It builds a CommentIntent from the
 * same data object.
 */
package com.velverix.zgby.beans.cart;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.CommentDetailActivity;
import com.velverix.zgby.beans.CommentIntent;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.TextUtil;
import com.velverix.zgby.util.treerecyclerview.base.ViewHolder;
import com.velverix.zgby.util.treerecyclerview.item.TreeItem;

public class NewDetailChildItem extends TreeItem<CommentList.CommentFirstLevel.CommentSecondLevel> {

    /**
     * Set on every bind and read by onClick to launch the detail activity; it stays null until the
     * first bind.
     */
    Context mContext;


    @Override
    public int getLayoutId() {
        return R.layout.new_detail_comment_child;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Context mContext, int position) {

        this.mContext = mContext;
        TextView tvChildComment = viewHolder.getTextView(R.id.tvChildComment);
        LinearLayout llChildComment = (LinearLayout) viewHolder.getView(R.id.llChildComment);
        LinearLayout llChildRoot = (LinearLayout) viewHolder.getView(R.id.llChildRoot);

        tvChildComment.setTextColor(SkinManager.getInstance(mContext).getColor("des_text"));
        llChildComment.setBackgroundColor(SkinManager.getInstance(mContext).getColor("news_detail_child_bg"));
        llChildRoot.setBackgroundColor(SkinManager.getInstance(mContext).getColor("news_detail_two_bg"));
        // The summary row built in NewDetailGroupItem.initChildList has no author, so it is shown
        // as plain blue text without the name prefix.
        if (data.isTotalComment) {
            tvChildComment.setTextColor(mContext.getResources().getColor(R.color.new_detail_blue));
            tvChildComment.setText(data.getContent());

        } else {
            String tempName = "";
            if (data.getUserNickName() ==  null){
                tempName = "测试名：";
            } else {
                tempName = data.getUserNickName();
                // A colon is appended only when the nickname contains none, so "Ann" becomes
                // "Ann:" while "Ann:" stays as it is.
                if (! data.getUserNickName().contains(":"))
                {
                    tempName +=  ":";
                }
            }
            // Level 3 text is the name, the content, then the quoted parent. With nickname "Ann",
            // content "yes", toUserNickName "Bob" and parentContent "hi", the text is
            // "Ann:yes//@Bob:hi", and "Ann:" and "//@Bob" are highlighted blue.
            if (data.getLevel() == 3) {
                String content = tempName + data.getContent() + "//@" + data.getToUserNickName() + ":" + data.getParentContent();
                String[] keyword = {tempName, "//@"+data.getToUserNickName()};
                SpannableStringBuilder ss = TextUtil.highlightBuilders(content, keyword, mContext.getResources().getColor(R.color.new_detail_blue));
                tvChildComment.setText(ss);
            } else {
                tvChildComment.setText(TextUtil.highlightString(tempName + data.getContent(), tempName, mContext.getResources().getColor(R.color.new_detail_blue)));
            }

        }
    }

    @Override
    public void onClick(ViewHolder viewHolder) {
        super.onClick(viewHolder);
        CommentIntent c = new CommentIntent();
        c.firstLevelId = data.getFirstLevelId();
        // The summary row sends the fixed name "total" and id "0" along with the first-level id,
        // leaving the other CommentIntent fields unset. A real reply copies its own fields, and a
        // null nickname is sent as an empty string.
        if (data.isTotalComment) {
            c.toCommentName = "total";
            c.toCommentId = "0";
        } else {
            c.toCommentId = ""+data.getId();
            c.toCommentName = data.getUserNickName() == null ? "" : data.getUserNickName();
            c.toContent = data.getContent();
            c.level = data.getLevel();
            c.toUserId = ""+data.getUserId();
            c.toCommentIcon = data.getUserIcon();
            c.infomationId = data.getInfomationId();
        }
        IntentUtils.gotoActivityWithData(mContext, CommentDetailActivity.class, c);
        // The item manager is notified after the activity launch, following the base click
        // handling.
        getItemManager().notifyDataChanged();
    }

}
