/*
 * Text-only draft row for viewType 0: the base class binds all of its fields.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.ItemProviderTag;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;

@ItemProviderTag(layout = R.layout.drafts_item_text, viewType = 0)
public class DraftsTextItemProvider extends DraftsBaseItemProvider {

    public DraftsTextItemProvider(Context context, boolean editableMode) {
        super(context, editableMode);
    }

    /**
     * Empty because this layout has nothing beyond what the base convert already binds.
     */
    @Override
    public void bindView(BaseViewHolder helper, News item, int position) {

    }
}
