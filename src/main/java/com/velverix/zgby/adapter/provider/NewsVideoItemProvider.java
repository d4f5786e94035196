/*
 * Binds a video news row. It loads the first picture as the cover and shows the duration text when
 * present. It sets title letter spacing in a way that depends on the API level. It makes no skin
 * lookups, and the context and editable flag go to the base provider.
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
import com.velverix.zgby.beans.News;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

import java.util.List;

@ItemProviderTag(viewType = 3, layout = R.layout.news_item_video)
public class NewsVideoItemProvider extends BaseNewsItemProvider {

    public NewsVideoItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, News news, int position) {
        List<News.PictureListBean> pictures = news.getPictureList();
        ImageView iv = baseViewHolder.getView(R.id.iv_img);
        TextView tvDuration = baseViewHolder.getView(R.id.tv_duration);
        ChangeSpacingTextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        // setLetterSpacing is a TextView method from API 21 on; earlier versions use the custom
        // view's setSpacing instead.
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1f);
        } else {
            tvTitle.setSpacing(1f);
        }
        // A null or empty picture list hides the cover, and the check keeps get(0) from running on
        // an empty list.
        boolean showImg = pictures != null && pictures.size() >= 1;

        if (showImg) {
            iv.setVisibility(View.VISIBLE);
            String photoLink = pictures.get(0).getPictureUrl();
            ImageLoaderUtils.showImage(mContext, iv, photoLink);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }

        // A null or empty duration string collapses the label. Otherwise the label is shown and
        // its text set on each bind, so a recycled row never keeps a stale duration.
        if (TextUtils.isEmpty(news.getVideoTimeLength())) {
            tvDuration.setVisibility(View.GONE);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(news.getVideoTimeLength());
        }
    }
}
