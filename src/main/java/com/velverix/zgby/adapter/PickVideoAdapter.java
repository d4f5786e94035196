/*
 * Shows a list of videos, each with a thumbnail loaded from its path and a selection marker. A
 * single selected position is kept in mSelectorPosition, toggled by setSelectorPosition and read
 * back by getSelectorPosition.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.VideoInfo;

import java.util.List;

public class PickVideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    /**
     * Index of the selected row, or -1 when nothing is selected.
     */
    private int mSelectorPosition = -1;

    public PickVideoAdapter(Context context, List<VideoInfo> data) {
        super(R.layout.item_selector_video, data);
        // Sets the base adapter's context field, which convert uses for Glide and for resources.
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo videoInfo) {
        String path = videoInfo.getPath();

        // An empty or null path skips the thumbnail load and leaves the image view as it was.
        if (!TextUtils.isEmpty(path)) {
            ImageView imageView = holder.getView(R.id.image_item_video);
            Glide.with(mContext).load(path).asBitmap().into(imageView);
        }

        View imageView = holder.getView(R.id.view_selector);

        // Compared with the holder's adapter position, so at most one row shows ic_select while
        // the others show ic_noselect.
        if (holder.getAdapterPosition() == mSelectorPosition) {
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_select));
        } else {
            imageView.setBackground(mContext.getResources().getDrawable(R.drawable.ic_noselect));
        }

    }

    /**
     * Passing the selected position again clears it: select 2, then 2 again gives -1, while
     * choosing 3 instead moves the selection. notifyDataSetChanged rebinds every row, so the old
     * marker is removed.
     */
    public void setSelectorPosition(int position) {
        if (mSelectorPosition == position){
            mSelectorPosition = -1;
        }else {
            mSelectorPosition = position;
        }



        notifyDataSetChanged();
    }

    public int getSelectorPosition(){
        return mSelectorPosition;
    }

}
