/*
 * Binds a news row with one picture on the right. It loads the first picture URL into the image
 * view and hides that view when the item has no pictures. The context and the editable flag go to
 * the base constructor.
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

@ItemProviderTag(viewType = 1, layout = R.layout.news_item_right_pic)
public class NewsRightPicItemProvider extends BaseNewsItemProvider {

    public NewsRightPicItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, News news, int position) {
        List<News.PictureListBean> pictures = news.getPictureList();
        ImageView iv = baseViewHolder.getView(R.id.iv_img);
        // The size check guards get(0). A null or empty list sets the image INVISIBLE, which keeps
        // its layout space.
        boolean showImg = pictures != null && pictures.size() >= 1;

        if (showImg) {
            iv.setVisibility(View.VISIBLE);
            String photoLink = pictures.get(0).getPictureUrl();
            ImageLoaderUtils.showImage(mContext, iv, photoLink);
        } else {
            iv.setVisibility(View.INVISIBLE);
        }

    }

}
