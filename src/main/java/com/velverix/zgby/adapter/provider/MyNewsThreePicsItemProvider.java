/*
 * Fills a three-image news row from the item's picture list, putting the first three picture URLs
 * into fixed slots and tinting the divider view with the current skin's segmentation color. The
 * skin manager is fetched once at construction and read again on every bind.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.ItemProviderTag;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;

import java.util.List;

/**
 * The tag maps view type 2 to the three-picture layout this provider inflates.
 */
@ItemProviderTag(viewType = 2, layout = R.layout.news_item_three_pics_my)
public class MyNewsThreePicsItemProvider extends MyBaseNewsItemProvider {

    Context mContext;

    public MyNewsThreePicsItemProvider(Context context, long mediaColumnId) {
        super(context, mediaColumnId);
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, News news, int position) {
        List<News.PictureListBean> pictures = news.getPictureList();
        ImageView[] imgs = {
                baseViewHolder.getView(R.id.iv_img1),
                baseViewHolder.getView(R.id.iv_img2),
                baseViewHolder.getView(R.id.iv_img3),
        };

        View dSession = baseViewHolder.getView(R.id.dSession);

        dSession.setBackgroundColor(mSkinManager.getColor("segmentation"));

        // A null list hides all three slots, and so does an empty list, because size minus one is
        // then -1 and fails every slot test.
        boolean showImg = pictures != null;

        for (int i = 0; i < imgs.length; i++) {
            // Slot i shows only if the list has an index i. With two pictures, slots 0 and 1 load
            // and slot 2 turns invisible.
            if (showImg && (pictures.size() - 1) >= i) {
                imgs[i].setVisibility(View.VISIBLE);
                String photoLink = pictures.get(i).getPictureUrl();
                ImageLoaderUtils.showImage(mContext, imgs[i], photoLink);
            } else {
                // INVISIBLE keeps the slot's space in the layout, so the remaining images stay
                // where they are.
                imgs[i].setVisibility(View.INVISIBLE);
            }
        }

    }

}
