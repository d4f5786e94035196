/*
 * Displays a list of News through one of four item providers, chosen per item from its news type
 * and show type. Each provider is built from the context and media id passed to the constructor.
 */
package com.velverix.zgby.adapter;

import android.content.Context;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.velverix.zgby.adapter.provider.MyNewsRightPicItemProvider;
import com.velverix.zgby.adapter.provider.MyNewsTextItemProvider;
import com.velverix.zgby.adapter.provider.MyNewsThreePicsItemProvider;
import com.velverix.zgby.adapter.provider.MyNewsVideoItemProvider;
import com.velverix.zgby.beans.News;

import java.util.List;

public class MySessionNewsAdapter extends MultipleItemRvAdapter<News> {
    private static final int TYPE_TEXT = 0; //文章，默认为0类型
    private static final int TYPE_RIGHT_PIC = 1; //右侧图片
    private static final int TYPE_THREE_PICS = 2; //三张图
    private static final int TYPE_VIDEO = 3; //视频


    private Context mContext;
    private long mMediaId;

    /**
     * finishInitialize is called only after mContext and mMediaId are assigned, because provider
     * registration builds each provider from those two fields.
     */
    public MySessionNewsAdapter(Context context,long mediaId, List<News> newsList) {
        super(newsList);
        mContext = context;
        mMediaId = mediaId;
        finishInitialize();
    }


    /**
     * TEXT maps to the text layout and VIDEO to the video layout. IMAGE_TEXT maps to the
     * right-picture layout for show type SINGLE and the three-picture layout for THREE. An
     * IMAGE_TEXT item with any other show type, or an unknown type, falls back to TYPE_TEXT.
     */
    @Override
    protected int getViewType(News news) {
        /** 根据新闻类型和展示方式判断布局类型 */
        if ("TEXT".equals(news.getType())) {
            return TYPE_TEXT;
        } else if ("IMAGE_TEXT".equals(news.getType())) {
            if ("SINGLE".equals(news.getShowType())) {
                return TYPE_RIGHT_PIC;
            } else if ("THREE".equals(news.getShowType())) {
                return TYPE_THREE_PICS;
            }
        }else if ("VIDEO".equals(news.getType())) {
        return TYPE_VIDEO;
    }
        return TYPE_TEXT;
    }

    /**
     * Registers one provider for each of the four type constants that getViewType can return.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MyNewsTextItemProvider(mContext,mMediaId));//最基本的一条新闻
        mProviderDelegate.registerProvider(new MyNewsRightPicItemProvider(mContext,mMediaId));//右侧图片
        mProviderDelegate.registerProvider(new MyNewsThreePicsItemProvider(mContext,mMediaId));//三张图
        mProviderDelegate.registerProvider(new MyNewsVideoItemProvider(mContext,mMediaId));//视频
    }
}
