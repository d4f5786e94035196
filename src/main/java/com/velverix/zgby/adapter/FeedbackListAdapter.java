/*
 * Binds one feedback entry per row: a rounded skin-coloured background, the text, its time, an
 * optional picture, and a reply block shown only for treated entries. Colours come from the
 * SkinManager fetched in the constructor.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.Feedback;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.List;

public class FeedbackListAdapter extends BaseQuickAdapter<Feedback.ListBean, BaseViewHolder> {

    private Context mContext;
    private SkinManager mSkinManager;

    public FeedbackListAdapter(Context context, List<Feedback.ListBean> mList) {
        super(R.layout.feedback_list_item, mList);
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    protected void convert(BaseViewHolder holder, Feedback.ListBean feedback) {
        // Corner radius 30 with the view_background colour is applied to the whole row each time
        // it binds.
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, holder.itemView);
        holder.setTextColor(R.id.tv_feedback_content, mSkinManager.getColor("tip_text"));
        holder.setText(R.id.tv_feedback_content, feedback.getContent())
                .setText(R.id.tv_feedback_time, feedback.getCreateTime())
                .addOnClickListener(R.id.tv_delete);
        // A null or empty picture hides the image; both branches set visibility so a recycled row
        // never keeps the previous entry's picture state.
        if (TextUtils.isEmpty(feedback.getPicture())) {
            holder.setGone(R.id.iv_img, false);
        } else {
            holder.setGone(R.id.iv_img, true);
            ImageLoaderUtils.showImage(mContext, (ImageView) holder.getView(R.id.iv_img), feedback.getPicture());
        }
        // Status must be non-null since equals is called on it; any value other than TREATED hides
        // the reply lines and shows the unreplied label.
        if (feedback.getStatus().equals("TREATED")) {
            holder.setGone(R.id.tv_reply_content, true);
            holder.setGone(R.id.tv_reply_time, true);
            holder.setText(R.id.tv_reply_content, feedback.getReplyContent())
                    .setText(R.id.tv_reply_time, feedback.getHandleTime())
                    .setText(R.id.tv_status, "已回复");
        } else {
            holder.setGone(R.id.tv_reply_content, false);
            holder.setGone(R.id.tv_reply_time, false);
            holder.setText(R.id.tv_status, "未回复");
        }
    }
}
