/*
 * Drives the news detail screen. Each request method builds an anonymous
 * AbstractSubscriberListener, wraps it in a ProgressSubscriber bound to the activity, and hands it
 * with the request arguments to NewsDetailModel, which makes the call. Results return through the
 * listener and reach the activity's onGetDataSuccess with a string tag equal to the method's name,
 * so the activity tells replies apart by tag and not by payload type. Some methods also report
 * failures through onGetDataError under the same tag; the others leave failures to the base
 * listener alone. The two reason lookups write into static Session lists instead of the view, and
 * no request here depends on another having run first.
 */
package com.velverix.zgby.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.Barrage;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.beans.HotspotDetail;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.beans.NewsDetail;
import com.velverix.zgby.beans.ReportReason;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.beans.requestbean.ReportRequestBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.NewsDetailModel;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.List;

/**
 * 资讯详情 Presenter
 */
public class NewsDetailPresenter extends BasePresenter<NewsDetailActivity, NewsDetailModel> {

    /**
     * Creating the model here means mModel is set before any request method can run; the view
     * reference itself is kept by the BasePresenter constructor.
     */
    public NewsDetailPresenter(NewsDetailActivity view) { //P层要持有V的引用
        super(view);
        mModel = new NewsDetailModel(); //初始化Model层
    }

    /**
     * 获取新闻详情
     *
     * @param infomationId 详情ID
     */
    public void getNewsDetail(String infomationId) {
        // The NewsDetail payload is unwrapped from HttpResult with getData() and passed on as is.
        // The activity matches this reply by the literal tag "getNewsDetail", so renaming the tag
        // requires the same change on the activity side.
        AbstractSubscriberListener<HttpResult<NewsDetail>> listener = new AbstractSubscriberListener<HttpResult<NewsDetail>>() {
            @Override
            public void onSuccess(HttpResult<NewsDetail> httpResult) {
                // The base onSuccess runs first, so any shared result handling finishes before the
                // view is told.
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getNewsDetail");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("getNewsDetail");
            }

            // getNewsDetail, getHotspotDetail, getCommentList and getBarrageList also route network
            // errors to onGetDataError. The base onNetWorkError is not called here.
            @Override
            public void onNetWorkError(Throwable throwable) {
                mView.onGetDataError("getNewsDetail");
            }
        };
        // Every flag is false in this five-argument form, which most read requests in this class
        // share. The comment actions further down add a sixth argument instead.
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getNewsDtail(infomationId, progressSubscriber);
    }

    /**
     * 获取热点详情
     *
     * @param infomationId 详情ID
     */
    public void getHotspotDetail(String infomationId) {
        AbstractSubscriberListener<HttpResult<HotspotDetail>> listener = new AbstractSubscriberListener<HttpResult<HotspotDetail>>() {
            @Override
            public void onSuccess(HttpResult<HotspotDetail> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getHotspotDetail");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("getHotspotDetail");
                // Besides telling the view, a server-side failure of the hotspot detail is also
                // written to the error log; network errors are not logged.
                Log.e("onFailure", "获取热点详情失败");
            }

            @Override
            public void onNetWorkError(Throwable throwable) {
                mView.onGetDataError("getHotspotDetail");
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getHotspotDetail(infomationId, progressSubscriber);
    }

    /**
     * 根据标签获推荐的新闻列表
     */
    public void getRecommentList(String keys, String newsId) {
        // Only success reaches the view. On failure only the base handler runs and the activity
        // gets no callback for "getRecommentList", so its UI must not wait for one.
        AbstractSubscriberListener<HttpResult<List<News>>> listener = new AbstractSubscriberListener<HttpResult<List<News>>>() {
            @Override
            public void onSuccess(HttpResult<List<News>> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getRecommentList");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getRecommentList(keys, newsId, progressSubscriber);
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String infomationId, int pageNo, String businessInfoType) {
        AbstractSubscriberListener<HttpResult<CommentList>> listener = new AbstractSubscriberListener<HttpResult<CommentList>>() {
            @Override
            public void onSuccess(HttpResult<CommentList> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getCommentList");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("getCommentList");
            }

            @Override
            public void onNetWorkError(Throwable throwable) {
                mView.onGetDataError("getCommentList");
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        // The page size is fixed at 10 and only the page index comes from the caller, so the
        // activity advances pageNo to load further comments.
        mModel.getCommentList(infomationId, pageNo, 10, businessInfoType, progressSubscriber);
    }

    /**
     * 获取评论总数
     */
    public void getCommentTotalCount(String newsId, String businessInfoType) {
        // This listener overrides onFailure but not onNetWorkError, unlike the detail and list
        // requests. A network error therefore does not reach onGetDataError through this listener.
        AbstractSubscriberListener<HttpResult<Integer>> listener = new AbstractSubscriberListener<HttpResult<Integer>>() {
            @Override
            public void onSuccess(HttpResult<Integer> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getCommentTotalCount");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("getCommentTotalCount");
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.getCommentTotalCount(newsId, businessInfoType, progressSubscriber);
    }

    /**
     * 获取弹幕列表
     */
    public void getBarrageList(String infomationId, int pageNo, String businessInfoType) {
        AbstractSubscriberListener<HttpResult<Barrage>> listener = new AbstractSubscriberListener<HttpResult<Barrage>>() {
            @Override
            public void onSuccess(HttpResult<Barrage> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "getBarrageList");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("getBarrageList");
            }

            @Override
            public void onNetWorkError(Throwable throwable) {
                mView.onGetDataError("getBarrageList");
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        // Barrage pages are fetched 100 at a time, ten times the size of a comment page.
        mModel.getBarrageList(infomationId, pageNo, 100, businessInfoType, progressSubscriber);
    }

    /**
     * 发表评论
     */
    public void setComment(AddCommentRequestBean bean) {
        AbstractSubscriberListener<HttpResult<CommentList.CommentFirstLevel>> listener = new AbstractSubscriberListener<HttpResult<CommentList.CommentFirstLevel>>() {
            @Override
            public void onSuccess(HttpResult<CommentList.CommentFirstLevel> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "setComment");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                mView.onGetDataError("setComment");
            }
        };
        // The subscriber form depends on login state at call time. A logged-in user gets the
        // three-argument constructor; otherwise the four-argument one with an extra false is used.
        // The model receives a subscriber in both cases.
        ProgressSubscriber<HttpResult<Void>> progressSubscriber;
        if (Session.isLogin()) {
            progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        } else {
            progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false);
        }
        mModel.setComment(bean, progressSubscriber);
    }

    /**
     * 点赞和取消点赞
     */
    public void setLikeInformation(String infomationId, String businessInfoType) {
        // The Boolean returned by the server is forwarded unchanged under "setLikeInformation";
        // failures are not passed to the view.
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "setLikeInformation");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.setIsLike(infomationId, businessInfoType, progressSubscriber);
    }

    /**
     * 收藏和取消收藏
     */
    public void setCollection(String infomationId, String businessInfoType) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "setCollection");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        // The subscriber stays null unless Session.isLogin() is true, and the model is called with
        // whatever value it holds.
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = null;
        if (Session.isLogin()) {
            progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        }
        mModel.setIsCollection(infomationId, businessInfoType, progressSubscriber);
    }

    /**
     * 点赞评论
     */
    public void setPraise(String infomationReviewerId) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "setPraise");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        // The six-argument constructor with a trailing true is shared by all five comment actions:
        // praise, report, shield, blacklist and delete. Read requests use the five-argument form
        // instead.
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false, true);
        mModel.setPraise(infomationReviewerId, progressSubscriber);
    }

    /**
     * 举报评论
     */
    public void reportComments(String infomationReviewerId) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "reportComments");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false, true);
        mModel.reportComments(infomationReviewerId, progressSubscriber);
    }

    /**
     * 屏蔽评论
     */
    public void shieldingComments(String infomationReviewerId) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "shieldingComments");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false, true);
        mModel.shieldingComments(infomationReviewerId, progressSubscriber);
    }

    /**
     * 添加用户黑名单
     */
    public void toblackComments(String userId) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "toblackComments");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false, true);
        mModel.toblackComments(userId, progressSubscriber);
    }

    /**
     * 删除评论
     */
    public void deleteComments(String ids) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "deleteComments");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false, true);
        // The ids string is passed to the model unchanged; any splitting of several ids happens
        // outside this presenter.
        mModel.deleteComments(ids, progressSubscriber);
    }

    /**
     * 举报资讯
     */
    public void reportInformation(ReportRequestBean bean) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "reportInformation");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        // Reporting news uses the three-argument constructor, as do forbiddenInformation and
        // saveReadInformation.
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.reportInformation(bean, progressSubscriber);
    }

    /**
     * 屏蔽资讯
     */
    public void forbiddenInformation(String infomationId, String reason) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "forbiddenInformation");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // A failure is delivered through the success callback with an empty string as
                // data. The activity's "forbiddenInformation" branch must therefore accept either
                // a Boolean or "" and runs the same path in both cases.
                mView.onGetDataSuccess("", "forbiddenInformation");
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.forbiddenInformation(infomationId, reason, progressSubscriber);
    }

    /**
     * 保存用户阅读记录
     *
     * @param infoId       资讯id
     * @param deviceId     设备id
     * @param businessType 资讯类型
     */
    public void saveReadInformation(String infoId, String deviceId, String businessType) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "saveReadInformation");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        // The read record uses the same three-argument subscriber form as the report and forbid
        // calls.
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.saveReadInformation(infoId, deviceId, businessType, progressSubscriber);
    }

    /**
     * 记录视频的播放次数
     *
     * @param infomationId 资讯的id
     */
    public void saveVideoPlayCount(String infomationId) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "saveVideoPlayCount");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false);
        mModel.saveVideoPlayCount(infomationId, progressSubscriber);
    }

    /**
     * 获取屏蔽评论,举报评论原因
     */
    public void requestMaskReason() {
        AbstractSubscriberListener<HttpResult<List<MaskReason>>> listener = new AbstractSubscriberListener<HttpResult<List<MaskReason>>>() {
            @Override
            public void onSuccess(HttpResult<List<MaskReason>> httpResult) {
                super.onSuccess(httpResult);
                // The cached list in Session is replaced outright and the view is not called.
                // Screens read the reasons from Session after the reply lands; until then the
                // field keeps whatever it held before.
                Session.maskReasonList = httpResult.getData();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                // Only codes "400" and "500" are logged. Any other failure code gets only the base
                // handling.
                if ("400".equals(code)) {
                    Log.e("requestMaskReason", "请求参数有误！");
                } else if ("500".equals(code)) {
                    Log.e("requestMaskReason", "系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<MaskReason>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.getMaskReason(progressSubscriber);
    }

    /**
     * 获取举报资讯原因
     */
    public void requestReportReason() {
        AbstractSubscriberListener<HttpResult<List<ReportReason>>> listener = new AbstractSubscriberListener<HttpResult<List<ReportReason>>>() {
            @Override
            public void onSuccess(HttpResult<List<ReportReason>> httpResult) {
                super.onSuccess(httpResult);
                // Report reasons are cached in Session.reportReasonList the same way, independent
                // of the mask reasons, so the two lookups can run in either order.
                Session.reportReasonList = httpResult.getData();
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
                if ("400".equals(code)) {
                    Log.e("requestMaskReason", "请求参数有误！");
                } else if ("500".equals(code)) {
                    Log.e("requestMaskReason", "系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<ReportReason>> progressSubscriber = new ProgressSubscriber<>(listener, mView, false);
        mModel.getReportReason(progressSubscriber);
    }

    /**
     * 上传阅读时长
     *
     * @param informationId 资讯id
     * @param channleId     频道id
     * @param readDuration  阅读时长
     */
    public void upReadDuration(String informationId, String channleId, String readDuration) {

        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "upReadDuration");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber;
            // A six-argument constructor with a trailing false is used here and in setFollowMeida,
            // unlike the comment actions, which pass true.
            progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false,false);

        // The duration travels to the model as the caller's string; this presenter does no
        // conversion or range check.
        mModel.upReadDuration(informationId, channleId,
                readDuration, progressSubscriber);
    }

    /**
     * 关注媒体
     */
    public void setFollowMeida(AttentionRequestBean bean) {

        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                super.onSuccess(httpResult);
                mView.onGetDataSuccess(httpResult.getData(), "setFollowMeida");
            }

            @Override
            public void onFailure(String code, String message) {
                super.onFailure(code, message);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber;
        progressSubscriber = new ProgressSubscriber<>(listener, mView, false, false, false, false);

        mModel.setFollowMeida(bean, progressSubscriber);
    }

    @Override
    public void onDestroy() {
        // Only delegates to BasePresenter; the base class decides what to release.
        super.onDestroy();
    }

    private byte[] mBitmap;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

}
