/*
 * Requests one notice's detail through NoticeDetailModel with a ProgressSubscriber tied to the
 * activity. The success handler runs only the base listener, so the InitApp payload is not
 * forwarded to the view by this class.
 */
package com.velverix.zgby.presenter;

import com.velverix.zgby.activities.mine.media.NoticeDetailActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.model.NoticeDetailModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailActivity, NoticeDetailModel> {


    /**
     * The model is created right after the view is stored by the base constructor, so
     * requestNoticeDetail can be called as soon as the presenter exists.
     */
    public NoticeDetailPresenter(NoticeDetailActivity view) {
        super(view);
        mModel = new NoticeDetailModel(); //初始化Model层
    }


    /**
     * 查询公告详情
     */
    public void requestNoticeDetail(Long id,Long relationId) {
        AbstractSubscriberListener<HttpResult<InitApp>> listener = new AbstractSubscriberListener<HttpResult<InitApp>>() {
            @Override
            public void onSuccess(HttpResult<InitApp> httpResult) {
                super.onSuccess(httpResult);

            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<InitApp>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        // This model method takes the subscriber first and then the two boxed ids in the order
        // received. Both Long values are passed on without any null check.
        mModel.requestNoticeDetail( progressSubscriber,id,relationId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
