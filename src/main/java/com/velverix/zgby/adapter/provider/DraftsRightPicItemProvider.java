/*
 * Draft row for viewType 1 that adds one picture to the fields bound by the base class.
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

@ItemProviderTag(layout = R.layout.drafts_item_right_pic, viewType = 1)
public class DraftsRightPicItemProvider extends DraftsBaseItemProvider {

    public DraftsRightPicItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    @Override
    public void bindView(BaseViewHolder helper, News item, int position) {
            List<News.PictureListBean> pictureList = item.getPictureList();
            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
            // Only the first picture is loaded. A null or empty list makes the image INVISIBLE,
            // which keeps its space, and that state is reset on every bind because holders are
            // recycled.
            if(pictureList != null && pictureList.size() >= 1){
                ivImg.setVisibility(View.VISIBLE);
                String imgUrlStr = pictureList.get(0).getPictureUrl();
                ImageLoaderUtils.showImage(mContext, ivImg, imgUrlStr);
            }else{
                ivImg.setVisibility(View.INVISIBLE);
            }
    }
}
