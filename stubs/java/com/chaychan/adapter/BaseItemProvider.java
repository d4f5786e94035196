// Stand-in for chaychan's BRVAHMultiType BaseItemProvider: binds the rows of one view type.
package com.chaychan.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T> {

    /**
     * Read from the class's @ItemProviderTag unless a provider overrides it.
     */
    public int viewType() {
        return getClass().getAnnotation(ItemProviderTag.class).viewType();
    }

    public int layout() {
        return getClass().getAnnotation(ItemProviderTag.class).layout();
    }

    public abstract void convert(BaseViewHolder helper, T data, int position);

    public void onClick(BaseViewHolder helper, T data, int position) {
    }

    public boolean onLongClick(BaseViewHolder helper, T data, int position) {
        return false;
    }
}
