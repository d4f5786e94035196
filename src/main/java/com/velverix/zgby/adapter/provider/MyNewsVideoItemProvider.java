/*
 * Binds a video news row. The first picture becomes the cover image, and the duration label
 * appears only when a duration string exists. The title gets letter spacing, and the divider takes
 * the skin's segmentation color. The skin manager comes from the context passed at construction.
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
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

import java.util.List;

@ItemProviderTag(viewType = 3, layout = R.layout.news_item_video_my)
public class MyNewsVideoItemProvider extends MyBaseNewsItemProvider {

    Context mContext;

    public MyNewsVideoItemProvider(Context context, long mediaColumnId) {
        super(context, mediaColumnId);
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, News news, int position) {
        List<News.PictureListBean> pictures = news.getPictureList();
        ImageView iv = baseViewHolder.getView(R.id.iv_img);
        TextView tvDuration = baseViewHolder.getView(R.id.tv_duration);
        ChangeSpacingTextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        // TextView.setLetterSpacing exists only from API 21, so older devices fall back to the
        // custom view's own setSpacing.
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1f);
        } else {
            tvTitle.setSpacing(1f);
        }
        // Both null and empty lists leave the cover invisible, which also keeps get(0) from
        // running on an empty list.
        boolean showImg = pictures != null && pictures.size() >= 1;

        if (showImg) {
            iv.setVisibility(View.VISIBLE);
            String photoLink = pictures.get(0).getPictureUrl();
            ImageLoaderUtils.showImage(mContext, iv, photoLink);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }

        // A null or empty duration collapses the label with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(news.getVideoTimeLength())) {
            tvDuration.setVisibility(View.GONE);
        } else {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(news.getVideoTimeLength());
        }
        // The divider is recolored on every bind, so a recycled row picks up the current skin
        // color.
        View dSession = baseViewHolder.getView(R.id.dSession);

        dSession.setBackgroundColor(mSkinManager.getColor("segmentation"));
    }
}
