/*
 * A list adapter with one view type: getViewType returns TYPE_VIDEO for every bean, and
 * SearchVideoItemProvider binds each row. mContext is assigned before finishInitialize, because
 * registerItemProvider reads it to build the provider.
 */
package com.velverix.zgby.adapter;

import android.content.Context;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.velverix.zgby.adapter.provider.SearchVideoItemProvider;
import com.velverix.zgby.beans.VideoList;

import java.util.List;

/**
 * 描述	      视频适配器
 */

public class SearchVideoAdapter extends MultipleItemRvAdapter<VideoList.VideoBean> {

    public static final int TYPE_VIDEO = 3;//视频
    private Context mContext;
    private SearchVideoItemProvider mProviderVideo;

    public SearchVideoAdapter(Context context, List data) {
        super(data);
        mContext = context;
        //不要忘了这个初始化操作,要不在下面重写的方法不会执行
        finishInitialize();
    }

    @Override
    protected int getViewType(VideoList.VideoBean videoBean) {
        return TYPE_VIDEO;
    }


    @Override
    public void registerItemProvider() {
        mProviderVideo = new SearchVideoItemProvider(mContext);
        mProviderDelegate.registerProvider(mProviderVideo);

    }

}
