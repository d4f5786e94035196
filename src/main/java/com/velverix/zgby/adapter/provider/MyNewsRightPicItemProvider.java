/*
 * Row for viewType 1 in the own-articles list: it tints the dSession divider and loads the first
 * picture into the right-hand image.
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

@ItemProviderTag(layout = R.layout.news_item_right_pic_my, viewType = 1)
public class MyNewsRightPicItemProvider extends MyBaseNewsItemProvider {
    /**
     * Hides the inherited mContext; both hold the same context, and bindView reads this one.
     */
    Context mContext;

    public MyNewsRightPicItemProvider(Context context, long mediaId) {
        super(context, mediaId);
        mContext = context;
        // Repeats the base constructor's lookup for the inherited mSkinManager.
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    public void bindView(BaseViewHolder helper, News item, int position) {
        List<News.PictureListBean> pictureList = item.getPictureList();
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        View dSession = helper.getView(R.id.dSession);
        // The divider takes the skin's segmentation colour on every bind.
        dSession.setBackgroundColor(mSkinManager.getColor("segmentation"));

        // Missing or empty pictures make the image INVISIBLE so the text column keeps its width.
        if(pictureList != null && pictureList.size() >= 1){
            ivImg.setVisibility(View.VISIBLE);
            String imgUrlStr = pictureList.get(0).getPictureUrl();
            ImageLoaderUtils.showImage(mContext, ivImg, imgUrlStr);
        }else{
            ivImg.setVisibility(View.INVISIBLE);
        }

    }
}
