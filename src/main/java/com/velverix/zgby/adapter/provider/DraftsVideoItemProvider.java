/*
 * Draft row for viewType 3 that shows a cover from the first picture and a duration label, and
 * reapplies the title letter spacing.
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

@ItemProviderTag(layout = R.layout.drafts_item_video, viewType = 3)
public class DraftsVideoItemProvider extends DraftsBaseItemProvider {


    public DraftsVideoItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    @Override
    public void bindView(BaseViewHolder helper, News item, int position) {
        List<News.PictureListBean> pictureList = item.getPictureList();
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        TextView videoTimeView = (TextView) helper.getView(R.id.tv_duration);
        ChangeSpacingTextView mTvTitle = (ChangeSpacingTextView) helper.getView(R.id.tv_title);

        // Same API 21 split as the base convert, applied to the same tv_title view.
        if (Build.VERSION.SDK_INT >= 21) {
            mTvTitle.setLetterSpacing(0.1F);
        } else {
            mTvTitle.setSpacing(1);
        }

        // Missing or empty pictures hide the cover with INVISIBLE, so the layout keeps its size.
        if(pictureList != null && pictureList.size() >= 1){
            ivImg.setVisibility(View.VISIBLE);
            String imgUrlStr = pictureList.get(0).getPictureUrl();
            ImageLoaderUtils.showImage(mContext, ivImg, imgUrlStr);
        }else{
            ivImg.setVisibility(View.INVISIBLE);
        }

        // A null or empty duration removes the label with GONE, unlike the cover, which keeps its
        // space.
        if (TextUtils.isEmpty(item.getVideoTimeLength())) {
            videoTimeView.setVisibility(View.GONE);
        } else {
            videoTimeView.setVisibility(View.VISIBLE);
            videoTimeView.setText(item.getVideoTimeLength());
        }

    }
}
