/*
 * Multi-type RecyclerView adapter for news: getViewType maps each News to one of four layouts by
 * its type and showType, and a matching provider draws each type. Context and edit mode are stored
 * before finishInitialize, which calls registerItemProvider, so the providers are built with those
 * values; setEditableMode later pushes a new mode into all four.
 */
package com.velverix.zgby.adapter;

import android.content.Context;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.velverix.zgby.adapter.provider.NewsRightPicItemProvider;
import com.velverix.zgby.adapter.provider.NewsTextItemProvider;
import com.velverix.zgby.adapter.provider.NewsThreePicsItemProvider;
import com.velverix.zgby.adapter.provider.NewsVideoItemProvider;
import com.velverix.zgby.beans.News;

import java.util.List;

public class ChannelNewsAdapter extends MultipleItemRvAdapter<News> {

    /**
     * These values must equal what each registered provider reports as its view type.
     */
    public static final int TYPE_TEXT = 0;//纯文本新闻类型
    public static final int TYPE_RIGHT_PIC = 1;//右侧图片新闻类型
    public static final int TYPE_THREE_PICS = 2;//三张图片新闻类型
    public static final int TYPE_VIDEO = 3;//视频新闻类型
    private String isFinishActivity;

    /**
     * 是否是编辑模式
     */
    private boolean mEditableMode = false;
    private Context mContext;

    private NewsTextItemProvider mProviderText;
    private NewsRightPicItemProvider mProviderRightPic;
    private NewsThreePicsItemProvider mProviderThreePics;
    private NewsVideoItemProvider mProviderVideo;

    public ChannelNewsAdapter(Context context, List data) {
        super(data);
        mContext = context;
        finishInitialize();
        init();
    }

    public ChannelNewsAdapter(Context context, List data, boolean editableMode) {
        super(data);
        mContext = context;
        mEditableMode = editableMode;
        finishInitialize();
        init();
    }

    public void init() {

    }

    @Override
    protected int getViewType(News news) {
        if ("TEXT".equals(news.getType())) {
            return TYPE_TEXT;
        } else if ("IMAGE_TEXT".equals(news.getType())) {
            // Only SINGLE and THREE are recognised; an IMAGE_TEXT item with any other showType
            // drops to the final return and shows as plain text.
            if ("SINGLE".equals(news.getShowType())) {
                return TYPE_RIGHT_PIC;
            } else if ("THREE".equals(news.getShowType())) {
                return TYPE_THREE_PICS;
            }
        } else if ("VIDEO".equals(news.getType())) {
            return TYPE_VIDEO;
        }
        // Unknown or null types also fall back to plain text, since equals is called on the
        // literal, not on the field.
        return TYPE_TEXT;
    }

    @Override
    public void registerItemProvider() {
        mProviderText = new NewsTextItemProvider(mContext, mEditableMode);
        mProviderRightPic = new NewsRightPicItemProvider(mContext, mEditableMode);
        mProviderThreePics = new NewsThreePicsItemProvider(mContext, mEditableMode);
        mProviderVideo = new NewsVideoItemProvider(mContext,mEditableMode);

        //mapping
        mProviderDelegate.registerProvider(mProviderText);
        mProviderDelegate.registerProvider(mProviderRightPic);
        mProviderDelegate.registerProvider(mProviderThreePics);
        mProviderDelegate.registerProvider(mProviderVideo);
    }

    /**
     * Needs the providers, so it only works after the constructor has run; it changes the flag
     * without refreshing, so visible rows keep their old mode until rebound.
     */
    public void setEditableMode(boolean editableMode) {
        mEditableMode = editableMode;
        mProviderText.setEditableMode(editableMode);
        mProviderRightPic.setEditableMode(editableMode);
        mProviderThreePics.setEditableMode(editableMode);
        mProviderVideo.setEditableMode(editableMode);
    }

    public boolean isEditableMode() {
        return mEditableMode;
    }
}
