/*
 * Fills up to three image slots of a three-picture news row from the item's picture list, in list
 * order, and hides any slot with no matching picture. Unlike the skinned variant, it leaves the
 * divider color alone.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.ItemProviderTag;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.util.ImageLoaderUtils;

import java.util.List;

@ItemProviderTag(viewType = 2, layout = R.layout.news_item_three_pics)
public class NewsThreePicsItemProvider extends BaseNewsItemProvider {

    public NewsThreePicsItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, News news, int position) {
        List<News.PictureListBean> pictures = news.getPictureList();
        ImageView[] imgs = {
                baseViewHolder.getView(R.id.iv_img1),
                baseViewHolder.getView(R.id.iv_img2),
                baseViewHolder.getView(R.id.iv_img3),
        };
        // Only null is checked here; the per-slot index test below covers an empty list.
        boolean showImg = pictures != null;

        for (int i = 0; i < imgs.length; i++) {
            // With one picture, only slot 0 loads and slots 1 and 2 go INVISIBLE, so a recycled
            // row never shows an earlier item's images.
            if (showImg && (pictures.size() - 1) >= i) {
                imgs[i].setVisibility(View.VISIBLE);
                String photoLink = pictures.get(i).getPictureUrl();
                ImageLoaderUtils.showImage(mContext, imgs[i], photoLink);
            } else {
                imgs[i].setVisibility(View.INVISIBLE);
            }
        }

    }

}
