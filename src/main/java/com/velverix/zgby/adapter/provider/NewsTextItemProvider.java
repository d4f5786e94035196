/*
 * Provider for text-only news rows, registered for view type 0 with the text layout.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.ItemProviderTag;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;

@ItemProviderTag(viewType = 0, layout = R.layout.news_item_text)
public class NewsTextItemProvider extends BaseNewsItemProvider {

    public NewsTextItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    /**
     * Adds no binding of its own; unlike the picture types, it reads nothing from the item's
     * picture list.
     */
    @Override
    public void bindView(BaseViewHolder baseViewHolder, News news, int position) {

    }

}
