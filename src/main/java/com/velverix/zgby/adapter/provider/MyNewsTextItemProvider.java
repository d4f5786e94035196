/*
 * Text-only row for viewType 0 in the own-articles list: its only addition to the base binding is
 * the divider tint.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.ItemProviderTag;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.skin.SkinManager;

@ItemProviderTag(layout = R.layout.news_item_text_my, viewType = 0)
public class MyNewsTextItemProvider extends MyBaseNewsItemProvider {
    /**
     * Hides the inherited mContext with the same context value.
     */
    Context mContext;

    public MyNewsTextItemProvider(Context context,long mediaId) {
        super(context,mediaId);
        mContext = context;
        mSkinManager = SkinManager.getInstance(mContext);
    }

    @Override
    public void bindView(BaseViewHolder helper, News item, int position) {
        // Tints the dSession divider with the skin's segmentation colour on each bind.
        View dSession = helper.getView(R.id.dSession);
        dSession.setBackgroundColor(mSkinManager.getColor("segmentation"));
    }
}
