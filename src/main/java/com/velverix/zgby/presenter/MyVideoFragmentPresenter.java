/*
 * Drives a fragment's list of published videos. It loads pages of a media account's videos,
 * reports how long an item was read, toggles collection and like state, and deletes or takes down
 * a published item. Each request goes through MySessionModel with a listener wrapped in a
 * ProgressSubscriber bound to the host activity. List results go to the fragment, while the
 * collect and like handlers edit the adapter's item in place and refresh only that row. Delete and
 * take-down find the affected row by id in the adapter's current data before notifying the
 * fragment.
 */
package com.velverix.zgby.presenter;

import android.support.v4.app.FragmentActivity;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.VideoList;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.MyVideoFragment;
import com.velverix.zgby.model.MySessionModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.List;

public class MyVideoFragmentPresenter extends BasePresenter<FragmentActivity, MySessionModel> {

    /**
     * Kept alongside the base class's view, which is the activity. Every callback that touches the
     * list or the adapter goes through this fragment.
     */
    private MyVideoFragment mFragment;

    /**
     * Request timestamps in milliseconds. currentTime is taken when a page request starts and is
     * copied into lastTime when that request succeeds.
     */
    private long lastTime = 0,currentTime = 0;

    public MyVideoFragmentPresenter(MyVideoFragment fragment) {
        // getActivity() is read only once, here, so the fragment should already be attached when
        // this presenter is created.
        super(fragment.getActivity());
        this.mFragment = fragment;
        mModel = new MySessionModel();
    }

    /**
     * 获得视频列表
     */
    public void requestVideoList(long mMediaId, int pageIndex) {
        AbstractSubscriberListener<HttpResult<VideoList>> l = new AbstractSubscriberListener<HttpResult<VideoList>>() {

            @Override
            public void onSuccess(HttpResult<VideoList> data) {
                super.onSuccess(data);
                lastTime = currentTime;
                mFragment.onGetDataSuccess(data.getData(),"requestVideoList");
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                mFragment.onGetDataError("requestVideoList");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                // Unlike onFailure, this handler does not call the base handler before reporting
                // the error to the fragment.
                mFragment.onGetDataError("requestVideoList");
            }
        };

        ProgressSubscriber<HttpResult<VideoList>> s = new ProgressSubscriber<>(l, mView, false);
        currentTime = System.currentTimeMillis();
        // On the first call lastTime is still 0, so it is set to now. Later calls keep the value
        // left by the last successful load.
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
        }
        // The "VIDEO" type string is sent with the media id, and pageIndex is passed through
        // unchanged.
        mModel.getMediaVideoList(mMediaId,"VIDEO",pageIndex, s);

    }


    /**
     * 阅读时长超过2秒时，以秒为单位提交时长
     */
    public void postDuration(String informationId, String mChannelId, long startTime) {
        long readDuration = 0l;
        // This is the elapsed milliseconds since startTime. Only durations strictly over 2000 ms
        // are sent, truncated to whole seconds: 4700 ms sends "4", while exactly 2000 ms sends
        // nothing.
        readDuration = System.currentTimeMillis() - startTime;
        if (readDuration > 2000) {
            upReadDuration(informationId, mChannelId + "", readDuration / 1000l + "");
        }
    }

    /**
     * 提交时长
     *
     * @param infomationId
     * @param channelId
     * @param readDuration
     */
    public void upReadDuration(String infomationId, String channelId, String readDuration) {

        AbstractSubscriberListener<HttpResult<Boolean>> l = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        // The result is not shown anywhere; the listener only defers to its base class.
        ProgressSubscriber<HttpResult<Void>> s = new ProgressSubscriber<>(l, mView, false,false,false,false);
        mModel.upReadDuration(infomationId, channelId, readDuration, s);

    }

    /**
     * 收藏或者取消收藏
     *
     * @param infomationId
     * @param businessInfoType
     */
    public void setCollection(String infomationId, String businessInfoType, final int position) {
        AbstractSubscriberListener<HttpResult<Boolean>> l = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                // position is the index captured when the request was made, and the row at that
                // index is updated when the response arrives. A server result of true sets the
                // flag and raises collectCount by one, for example from 7 to 8, while false lowers
                // it from 7 to 6.
                if(mFragment != null){
                    VideoList.VideoBean item= mFragment.getVideoAdapter().getData().get(position);
                    if(item!=null){
                        boolean isCollect = data.getData();
                        item.setCollection(isCollect);
                        if(isCollect){
                            item.setCollectCount(item.getCollectCount()+1);
                        }else{
                            item.setCollectCount(item.getCollectCount()-1);
                        }
                        // Only the changed row is redrawn, not the whole list.
                        mFragment.getVideoAdapter().notifyItemChanged(position);
                    }

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };

        ProgressSubscriber<HttpResult<Void>> s = null;
        //是否登录
        if (Session.isLogin()) {
            s = new ProgressSubscriber<>(l, mView, false);
        }
        mModel.setIsCollection(infomationId, businessInfoType, s);
    }

    /**
     * 点赞
     *
     * @param infomationId
     * @param businessInfoType
     */
    public void setLikeInformation(String infomationId, String businessInfoType,final int position) {
        AbstractSubscriberListener<HttpResult<Boolean>> l = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                if(mFragment != null){
                    // This is the same in-place update as in setCollection, applied to the like
                    // flag and praiseCount: true moves a count of 3 to 4, false moves it to 2.
                    VideoList.VideoBean item= mFragment.getVideoAdapter().getData().get(position);
                    if(item != null){
                        boolean isLike = data.getData();
                        item.setLike(isLike);
                        if(isLike){
                            item.setPraiseCount(item.getPraiseCount()+1);
                        }else{
                            item.setPraiseCount(item.getPraiseCount()-1);
                        }
                        mFragment.getVideoAdapter().notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> s = new ProgressSubscriber<>(l, mView, false,false,false);
        mModel.setIsLike(infomationId, businessInfoType,s);
    }



    /**
     * 用于删除我的资讯
     *
     * @param ids
     * @param mediaId
     */
    public void deleteMyPublishInfo(final int pos, String ids, Long mediaId) {
        AbstractSubscriberListener<HttpResult<Boolean>> l = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                // The fragment receives the row's current position, looked up by its id.
                int index = indexOfVideo(ids);
                if (index >= 0) {
                    mFragment.onGetDataSuccess(index, "deleteMyPublishInfo");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> s = new ProgressSubscriber<>(l, mView, false,false,false);
        mModel.deleteMyPublishInfo(ids, mediaId,s);
    }

    /**
     * Scans the adapter's current list in order, comparing ids with equals. It returns the first
     * matching index, so duplicate ids resolve to the earliest row, or -1 when nothing matches. id
     * must not be null.
     */
    private int indexOfVideo(String id) {
        List<VideoList.VideoBean> data = mFragment.getVideoAdapter().getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 我的发布取消发布
     * @param pos
     * @param ids
     */
    public void downMyPublishInfo(final int pos, String ids) {
        AbstractSubscriberListener<HttpResult<Boolean>> l = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                // As with deletion, the index is looked up by id when the response arrives rather
                // than taken from pos, so a row that has shifted since the request still matches.
                // If the id is gone, the fragment is not called.
                int index = indexOfVideo(ids);
                if (index >= 0) {
                    mFragment.onGetDataSuccess(index, "downMyPublishInfo");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> s = new ProgressSubscriber<>(l, mView, false,false,false);
        mModel.downMyPublishInfo(ids, s);
    }
}
