/*
 * Shows a comment thread in which item 0 is drawn as a header holding the parent comment in full,
 * and each later item as a reply row. Both holders expose like, time, praise count, avatar and
 * container views. onBindViewHolder therefore fills the holder-specific text first and then binds
 * the shared views in one pass. Click handlers cast the context to CommentDetailActivity and
 * forward like, delete and reply actions to it, so the adapter must be created with that activity.
 * Colors and the delete icon come from SkinManager at bind time.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.CommentDetailActivity;
import com.velverix.zgby.beans.CommentDetail;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.TextUtil;
import com.velverix.zgby.views.CircleImageView;

import java.util.List;

public class NewCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type returned for position 0. Any other value produces a reply row.
     */
    public static final int TYPE_HEADER_VIEW = 1;

    private Context context;
    /**
     * Item 0 is the parent comment shown in the header, and items from 1 on are replies, so this
     * list also holds the header's data.
     */
    private List<CommentDetail.CommentBean> data;

    public NewCommentAdapter(Context context, List<CommentDetail.CommentBean> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_VIEW) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.new_detail_comment_group_detail, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
            return headerViewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.new_comment_child, parent, false);
            CommentViewHolder commentViewHolder = new CommentViewHolder(view);
            return commentViewHolder;
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skin lookups run on every bind, so each row picks up the current skin's colors and
        // drawables.
        SkinManager mSkinManager = SkinManager.getInstance(context);
        if (holder != null) {
            CommentDetail.CommentBean cb = null;

            ImageView isLiked = null;
            TextView showTime = null;
            TextView praiseCount = null;
            ImageView inputIcon = null;
            LinearLayout group = null;
            View vDivider = null;
            if (holder instanceof CommentViewHolder) {
                cb = data.get(position);
                ((CommentViewHolder) holder).childName.setText(cb.getUserNickName());
                // Replies of level 3 or deeper quote the comment they answer. For example, content
                // "Agree", target "Ann" and parent "Hi" become "Agree//@Ann:Hi", with "@Ann"
                // highlighted in blue.
                if (cb.getLevel() >= 3) {
                    String content = cb.getContent() + "//@" + cb.getToUserNickName() + ":" + cb.getParentContent();
                    SpannableStringBuilder ss = TextUtil.highlightString(content, "@" + cb.getToUserNickName(), context.getResources().getColor(R.color.new_detail_blue));
                    ((CommentViewHolder) holder).childContent.setText(ss);
                } else {
                    ((CommentViewHolder) holder).childContent.setText(cb.getContent());
                }
                // A final copy is needed for the anonymous delete listener. That listener sends
                // the comment id, plus the user id as a string, to the activity.
                final CommentDetail.CommentBean finalCb1 = cb;

                isLiked = ((CommentViewHolder) holder).ivLike;
                showTime = ((CommentViewHolder) holder).showTime;
                praiseCount = ((CommentViewHolder) holder).praiseCount;
                inputIcon = ((CommentViewHolder) holder).inputIcon;
                group = ((CommentViewHolder) holder).group;
                vDivider = ((CommentViewHolder) holder).vDivider;
                ImageView ivDelete = ((CommentViewHolder) holder).ivDelete;
                ivDelete.setImageDrawable(mSkinManager.getDrawable("delete_icon"));
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((CommentDetailActivity) context).onClickDelete(finalCb1.getId(), String.valueOf(finalCb1.getUserId()));
                    }
                });


            } else if (holder instanceof HeaderViewHolder) {
                // The header always reads item 0, matching getItemViewType, which gives position 0
                // the header type.
                cb = data.get(0);
                ((HeaderViewHolder) holder).headerName.setText(cb.getUserNickName());
                ((HeaderViewHolder) holder).headerContent.setMaxLines(1000);
                ((HeaderViewHolder) holder).headerContent.setText(cb.getContent());
                ((HeaderViewHolder) holder).vDivider.setVisibility(View.GONE);
                isLiked = ((HeaderViewHolder) holder).ivLike;
                showTime = ((HeaderViewHolder) holder).showTime;
                praiseCount = ((HeaderViewHolder) holder).praiseCount;
                inputIcon = ((HeaderViewHolder) holder).inputIcon;
                group = ((HeaderViewHolder) holder).group;

            }

            // The avatar is loaded only when the comment has an icon; ic_user serves as both
            // placeholder and error image.
            if (cb.getUserIcon() != null) {
                ImageLoaderUtils.showImage(context, inputIcon, cb.getUserIcon(), R.drawable.ic_user, R.drawable.ic_user);
            }

            showTime.setText(cb.getShowTime());
            // The praise count is formatted through TextUtil.intChange2Str rather than shown raw.
            praiseCount.setText(TextUtil.intChange2Str(cb.getShowPraiseCount()));
            // Both branches set the icon and the count color, so a recycled row never keeps the
            // previous comment's liked state.
            if (cb.isPraised()) {
                isLiked.setImageResource(R.drawable.message_ic_praise);
                praiseCount.setTextColor(context.getResources().getColor(R.color.color_1a6fc4));
            } else {
                isLiked.setImageResource(R.drawable.new_detail_like_icon);
                praiseCount.setTextColor(context.getResources().getColor(R.color.color_666666));
            }

            // Captured for the click listeners below. Avatar taps and whole-row taps both open
            // reply input for this comment, while the like icon sends only its id.
            final CommentDetail.CommentBean finalCb = cb;
            isLiked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CommentDetailActivity) context).onClickLike(finalCb.getId());
                }
            });
            inputIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CommentDetailActivity) context).onClickInput(finalCb);
                }
            });
            group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CommentDetailActivity) context).onClickInput(finalCb);
                }
            });
            // Reply rows use the item background and a skinned divider color. The header instead
            // uses the page background and skinned text colors for its name and content.
            if (holder instanceof CommentViewHolder) {
                group.setBackgroundColor(mSkinManager.getColor("channel_item_bg"));
                vDivider.setBackgroundColor(mSkinManager.getColor("segmentation"));
            } else {
                ((HeaderViewHolder) holder).headerName.setTextColor(mSkinManager.getColor("textField_text"));
                ((HeaderViewHolder) holder).headerContent.setTextColor(mSkinManager.getColor("textField_text"));
                group.setBackgroundColor(mSkinManager.getColor("channel_bg"));
            }

        }
    }

    @Override
    public int getItemCount() {

        // The count includes the header item, so a parent comment with two replies gives three
        // rows.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets the header type. Other positions get the base adapter's default
        // type, which differs from TYPE_HEADER_VIEW and so inflates a reply row.
        if (position == 0) {
            return TYPE_HEADER_VIEW;
        } else {
            return super.getItemViewType(position);
        }

    }

    /**
     * Caches the header layout's views once per inflated view, so binding does not repeat the
     * lookups.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView headerName;
        private TextView headerContent;
        private TextView showTime;
        private ImageView ivLike;
        private TextView praiseCount;
        private CircleImageView inputIcon;
        private LinearLayout group;
        private View vDivider;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerName = (TextView) itemView.findViewById(R.id.tvParentName);
            headerContent = (TextView) itemView.findViewById(R.id.tvParentContent);
            showTime = (TextView) itemView.findViewById(R.id.tvParentTime);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
            praiseCount = (TextView) itemView.findViewById(R.id.tvPraiseCount);
            inputIcon = (CircleImageView) itemView.findViewById(R.id.ivHeadPic);
            group = (LinearLayout) itemView.findViewById(R.id.llDetailGroup);
            vDivider = itemView.findViewById(R.id.vDivider);
        }
    }

    /**
     * Holds only its item view and looks up no children.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the reply layout's views, including the delete icon that only reply rows have.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView childName;
        private TextView childContent;
        private TextView showTime;
        private ImageView ivLike;
        private TextView praiseCount;
        private ImageView ivDelete;
        private CircleImageView inputIcon;
        private LinearLayout group;
        private View vDivider;

        public CommentViewHolder(View itemView) {
            super(itemView);
            childName = (TextView) itemView.findViewById(R.id.tvCommentName);
            childContent = (TextView) itemView.findViewById(R.id.tvCommentContent);
            showTime = (TextView) itemView.findViewById(R.id.tvCommentTime);
            ivLike = (ImageView) itemView.findViewById(R.id.ivChildLike);
            praiseCount = (TextView) itemView.findViewById(R.id.tvChildPraise);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            inputIcon = (CircleImageView) itemView.findViewById(R.id.ivHeadPic);
            group = (LinearLayout) itemView.findViewById(R.id.llChildRoot);
            vDivider = itemView.findViewById(R.id.vDivider);


        }
    }


}
