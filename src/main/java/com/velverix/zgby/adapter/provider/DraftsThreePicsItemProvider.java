/*
 * Draft row for viewType 2 that fills up to three image slots from the item's picture list, in
 * order.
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

@ItemProviderTag(layout = R.layout.drafts_item_three_pics, viewType = 2)
public class DraftsThreePicsItemProvider extends DraftsBaseItemProvider {

    public DraftsThreePicsItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    @Override
    public void bindView(BaseViewHolder helper, News item, int position) {
        List<News.PictureListBean> pictureList = item.getPictureList();
        // Fixed three slots, matched by index to iv_img1..iv_img3.
        ImageView[] imgViews = new ImageView[3];
        imgViews[0] = helper.getView(R.id.iv_img1);
        imgViews[1] = helper.getView(R.id.iv_img2);
        imgViews[2] = helper.getView(R.id.iv_img3);
        boolean hasPicList = pictureList != null ? true : false;
        for(int i =0; i < imgViews.length;i++){
            // Slot i is shown only when the list has at least i+1 entries. With two pictures,
            // slots 0 and 1 load and slot 2 hides; with five pictures, only the first three are
            // used.
            if(hasPicList && pictureList.size()-1 >= i){
                imgViews[i].setVisibility(View.VISIBLE);
                String imgUrlStr = pictureList.get(i).getPictureUrl();
                ImageLoaderUtils.showImage(mContext, imgViews[i], imgUrlStr);
            }else{
                // Every slot is set on each bind, so a recycled holder never keeps a previous
                // item's image visible.
                imgViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }
}
