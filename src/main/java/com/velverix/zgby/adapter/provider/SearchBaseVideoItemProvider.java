/*
 * Base for search-result video rows. convert binds the shared parts with skin colors: title,
 * publish time, source, comment count, pin tag, close button and check box. It then calls the
 * subclass's bindView for the type-specific views. Which controls appear depends on the hosting
 * activity, read from the context's class, and on the editable flag, which setEditableMode can
 * change between binds.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.activities.mine.ReadHistoryActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

import java.util.Map;

/**
 * 父类，处理一些新闻项的通用点啊
 *
 */

public abstract class SearchBaseVideoItemProvider extends BaseItemProvider<VideoList.VideoBean> {

    protected boolean mEditableMode; //是否是编辑模式
    protected Context mContext;
    protected SkinManager mSkinManager;

    /**
     * The skin manager is fetched once here and reused for every row's colors.
     */
    public SearchBaseVideoItemProvider(Context context, boolean editableMode) {
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
        mEditableMode = editableMode;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VideoList.VideoBean news, int position) {

        ChangeSpacingTextView tvTitle = (ChangeSpacingTextView) baseViewHolder.getView(R.id.tv_title);
        // Title spacing uses the API 21 TextView letter spacing when available, otherwise the
        // custom view's setSpacing.
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1f);
        } else {
            tvTitle.setSpacing(1f);
        }
        tvTitle.setText(news.getTitle());
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_item);
        // The same view_background skin color is passed twice, with 30 as the second argument, to
        // style the item container.
        ShareDrawableUtils.gradual(new int[]{SkinManager.getInstance(mContext).getColor("view_background"), SkinManager.getInstance(mContext).getColor("view_background")}, 30, linearLayout);
        baseViewHolder.setText(R.id.tv_time, news.getPublishTime());
        baseViewHolder.setTextColor(R.id.tv_time, mSkinManager.getColor("home_time"));
        String source = news.getSource();
        // setGone's flag means visible: a null or empty source hides the label, and anything else
        // shows it.
        if (TextUtils.isEmpty(source)) {
            baseViewHolder.setGone(R.id.tv_source, false);
        } else {
            baseViewHolder.setGone(R.id.tv_source, true);
            baseViewHolder.setText(R.id.tv_source, source);
        }
        baseViewHolder.setTextColor(R.id.tv_source, mSkinManager.getColor("home_time"));

        // Grey items are styled as already read and get the read title color.
        boolean isRead = news.isRead() || news.isGrey();
        if (isRead) {
            tvTitle.setTextColor(mSkinManager.getColor("home_title_read"));
        } else {
            tvTitle.setTextColor(mSkinManager.getColor("home_title"));
        }

        // Counts of zero or below hide the label; a count of 12 shows "12评论".
        if (news.getReviewerCount() <= 0) {
            baseViewHolder.setGone(R.id.tv_comment_num, false);
        } else {
            baseViewHolder.setGone(R.id.tv_comment_num, true);
            baseViewHolder.setText(R.id.tv_comment_num, news.getReviewerCount() + "评论");
        }

        baseViewHolder.setTextColor(R.id.tv_comment_num, mSkinManager.getColor("home_time"));
        // The hosting screen is identified by the context's class, so this works only when the
        // provider is built with that activity as its context.
        boolean isFavoriteHistorySearch = mContext instanceof ReadHistoryActivity
                || mContext instanceof NewsDetailActivity
                || mContext instanceof SearchActivity;
        //是否置顶
        boolean isTopNews = false;
        // A map with a "value" entry is read through it. "置顶" marks a pinned item, and the same
        // text becomes tv_tag below.
        Map map = news.getRecommendType();
        if (map != null && map.get("value") != null) {
            String top = map.get("value").toString();
            if ("置顶".equals(top)) {
                isTopNews = true;
            }
        }
        // For example, a pinned item in any screen, or any item in the search screen, gets no
        // close button and no close listener.
        boolean disallowClose = isFavoriteHistorySearch || isTopNews; //除了这些管理状态和置顶状态，其他情况都可以给个X让用户关闭这个栏目
        if (!disallowClose) {
            baseViewHolder.addOnClickListener(R.id.tv_close);//允许关闭时，响应关闭按钮的点击
        }
        baseViewHolder.setGone(R.id.tv_close, disallowClose ? false : true);

        //处理推荐类型
        if (map != null && map.get("value") != null) {
            // The tag shows whatever text the map holds, not only the pinned marker.
            baseViewHolder.setGone(R.id.tv_tag, true);
            baseViewHolder.setText(R.id.tv_tag, map.get("value").toString());
        } else {
            baseViewHolder.setGone(R.id.tv_tag, false);
        }

        baseViewHolder.setTextColor(R.id.tv_tag, mSkinManager.getColor("home_channel_sel"));

        boolean showCheckBox = mEditableMode && isFavoriteHistorySearch; //管理状态下，在历史、详情、搜索页面显示CKBOX
        baseViewHolder.setGone(R.id.ck, showCheckBox);
        // The check box and item click listeners are registered on every bind, even when the check
        // box is hidden.
        baseViewHolder.addOnClickListener(R.id.ll_ck);
        baseViewHolder.addOnClickListener(R.id.ck);
        baseViewHolder.addOnClickListener(R.id.ll_item);

        // Subclass binding runs last, so it can override any view set above.
        bindView(baseViewHolder, news, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, VideoList.VideoBean news, int position) {
        return false;
    }

    /**
     * Only later convert calls see the new flag; rows already on screen keep their check box state
     * until they are rebound.
     */
    public void setEditableMode(boolean editableMode) {
        this.mEditableMode = editableMode;
    }

    public abstract void bindView(BaseViewHolder baseViewHolder, VideoList.VideoBean news, int position);

}
