/*
 * Binds search-result video rows. The base class fills the shared text and controls, and this
 * provider adds the cover image from the first picture and the duration label. The constructor
 * always starts in non-editable mode.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.ItemProviderTag;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

import java.util.List;

/**
 * Registered for view type 3 with the same video layout as the news list's video rows.
 */
@ItemProviderTag(viewType = 3, layout = R.layout.news_item_video)
public class SearchVideoItemProvider extends SearchBaseVideoItemProvider {

    public SearchVideoItemProvider(Context context) {
        super(context, false);
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, VideoList.VideoBean videoBean, int position) {
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, VideoList.VideoBean news, int position) {
        List<VideoList.VideoBean.PictureListBean> pictures = news.getPictureList();
        ImageView iv = baseViewHolder.getView(R.id.iv_img);
        TextView tvDuration = baseViewHolder.getView(R.id.tv_duration);
        ChangeSpacingTextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        // Letter spacing uses TextView's API 21 method when available, else the custom view's
        // setSpacing.
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1f);
        } else {
            tvTitle.setSpacing(1f);
        }
        // A null or empty picture list leaves the cover INVISIBLE and skips get(0).
        boolean showImg = pictures != null && pictures.size() >= 1;

        if (showImg) {
            iv.setVisibility(View.VISIBLE);
            String photoLink = pictures.get(0).getPictureUrl();
            ImageLoaderUtils.showImage(mContext, iv, photoLink);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }

        // A null or empty duration collapses the label with GONE; any other text is shown as
        // given.
        if (TextUtils.isEmpty(news.getVideoTimeLength())) {
            tvDuration.setVisibility(View.GONE);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(news.getVideoTimeLength());
        }
    }
}
