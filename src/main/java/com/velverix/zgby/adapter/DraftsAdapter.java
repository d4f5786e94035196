/*
 * Same dispatch as the channel news adapter, but for drafts: each News is routed to a text,
 * single-picture, three-picture or video draft provider by its type and showType. Both
 * constructors set the context and edit mode before finishInitialize, because
 * registerItemProvider, run during it, hands them to the providers.
 */
package com.velverix.zgby.adapter;

import android.content.Context;

import com.chaychan.adapter.MultipleItemRvAdapter;
import com.velverix.zgby.adapter.provider.DraftsRightPicItemProvider;
import com.velverix.zgby.adapter.provider.DraftsTextItemProvider;
import com.velverix.zgby.adapter.provider.DraftsThreePicsItemProvider;
import com.velverix.zgby.adapter.provider.DraftsVideoItemProvider;
import com.velverix.zgby.beans.News;

import java.util.List;

public class DraftsAdapter extends MultipleItemRvAdapter<News> {

    /**
     * Each provider must report the matching constant as its view type for the mapping to find it.
     */
    public static final int TYPE_TEXT = 0;//纯文本新闻类型
    public static final int TYPE_RIGHT_PIC = 1;//右侧图片新闻类型
    public static final int TYPE_THREE_PICS = 2;//三张图片新闻类型
    public static final int TYPE_VIDEO = 3;//视频新闻类型

    /**
     * 是否是编辑模式
     */
    private boolean mEditableMode = false;
    private Context mContext;

    /**
     * Created in registerItemProvider and kept so setEditableMode can reach them.
     */
    private DraftsTextItemProvider mProviderText;
    private DraftsRightPicItemProvider mProviderRightPic;
    private DraftsThreePicsItemProvider mProviderThreePics;
    private DraftsVideoItemProvider mProviderVideo;

    public DraftsAdapter(Context context, List data) {
        super(data);
        mContext = context;
        finishInitialize();
    }

    public DraftsAdapter(Context context, List data, boolean editableMode) {
        super(data);
        mContext = context;
        mEditableMode = editableMode;
        finishInitialize();
    }

    @Override
    protected int getViewType(News news) {
        // Example: type VIDEO gives 3; IMAGE_TEXT with showType THREE gives 2; IMAGE_TEXT with a
        // null showType gives 0 through the final fallback, as does any unrecognised type.
        if ("TEXT".equals(news.getType())) {
            return TYPE_TEXT;
        } else if ("IMAGE_TEXT".equals(news.getType())) {
            if ("SINGLE".equals(news.getShowType())) {
                return TYPE_RIGHT_PIC;
            } else if ("THREE".equals(news.getShowType())) {
                return TYPE_THREE_PICS;
            }
        } else if ("VIDEO".equals(news.getType())) {
            return TYPE_VIDEO;
        }
        return TYPE_TEXT;
    }

    @Override
    public void registerItemProvider() {
        mProviderText = new DraftsTextItemProvider(mContext, mEditableMode);
        mProviderRightPic = new DraftsRightPicItemProvider(mContext, mEditableMode);
        mProviderThreePics = new DraftsThreePicsItemProvider(mContext, mEditableMode);
        mProviderVideo = new DraftsVideoItemProvider(mContext, mEditableMode);

        //mapping
        mProviderDelegate.registerProvider(mProviderText);
        mProviderDelegate.registerProvider(mProviderRightPic);
        mProviderDelegate.registerProvider(mProviderThreePics);
        mProviderDelegate.registerProvider(mProviderVideo);
    }

    /**
     * Call only after construction, since the providers are created inside finishInitialize; they
     * get the new mode but no rows are rebound here.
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
