/*
 * Binds the common parts of a draft row: title, solid background and publish time, plus skin
 * colours for the alter and delete labels and the divider. It registers the item, alter and delete
 * clicks, then calls the subclass's bindView for that layout's own views. Unlike news rows, the
 * title colour here does not depend on read state.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.os.Build;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

public abstract class DraftsBaseItemProvider extends BaseItemProvider<News> {

    protected Context mContext;
    protected boolean mEditableMode;
    protected SkinManager mSkinManager;


    public DraftsBaseItemProvider(Context context, boolean editableMode){
        mContext = context;
        mSkinManager = SkinManager.getInstance(context);
        mEditableMode = editableMode;
    }
    abstract public void bindView(BaseViewHolder helper, News item, final int position);

    @Override
    public void convert(BaseViewHolder helper, News item, int position) {
        ChangeSpacingTextView tvTitle = (ChangeSpacingTextView) helper.getView(R.id.tv_title);
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1F);
        } else {
            tvTitle.setSpacing(1);
        }
        // Drafts always use the normal title colour.
        tvTitle.setTextColor(mSkinManager.getColor("home_title"));
        tvTitle.setText(item.getTitle());
        LinearLayout mainLl = helper.getView(R.id.ll_item);
        // Both stops are the same skin colour, so the row background is a solid fill.
        int[] colors = new int[2];
        colors[0] = SkinManager.getInstance(mContext).getColor("view_background");
        colors[1] = SkinManager.getInstance(mContext).getColor("view_background");
        ShareDrawableUtils.gradual(colors, 30, mainLl);
        // The time field shows the publish time as given, with no prefix.
        helper.setText(R.id.tv_time, item.getPublishTime());
        helper.setTextColor(R.id.tv_time, mSkinManager.getColor("home_time"));
        helper.setTextColor(R.id.tv_alter, mSkinManager.getColor("profile_signin_text"));
        helper.setTextColor(R.id.tv_delete, mSkinManager.getColor("profile_signin_text"));
        helper.setBackgroundColor(R.id.view_line, mSkinManager.getColor("segmentation"));
        // These three ids report through the adapter's child-click listener, which tells an item
        // tap from alter and delete.
        helper.addOnClickListener(R.id.ll_item);
        helper.addOnClickListener(R.id.tv_alter);
        helper.addOnClickListener(R.id.tv_delete);
        // 其他扩展
        bindView(helper, item, position);

    }

    public void setEditableMode(boolean editableMode) {
        mEditableMode = editableMode;
    }

    @Override
    public void onClick(BaseViewHolder helper, News data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, News data, int position) {
        return false;
    }



}
