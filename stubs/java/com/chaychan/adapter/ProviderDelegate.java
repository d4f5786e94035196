// Stand-in for chaychan's BRVAHMultiType ProviderDelegate: the providers of an adapter by view type.
package com.chaychan.adapter;

import android.util.SparseArray;

public class ProviderDelegate {

    private SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
