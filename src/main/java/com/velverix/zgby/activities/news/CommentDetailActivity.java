/*
 * Shows a first-level comment and its replies in a paged, pull-to-refresh list, and lets the user
 * like, reply to, report, shield, blacklist or delete comments. The CommentIntent extra names the
 * thread and, unless its target name is "total", a comment to reply to; for a logged-in user the
 * reply dialog for that comment opens at once. Results of presenter calls handled here arrive in
 * onGetDataSuccess or onGetDataError keyed by request name. List loads fill or extend
 * commentListBean, likes and new replies patch it in place, and moderation actions reload page 1.
 * A successful like or reply is remembered so onDestroy can post a refresh event.
 */
package com.velverix.zgby.activities.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.adapter.NewCommentAdapter;
import com.velverix.zgby.beans.CommentDetail;
import com.velverix.zgby.beans.CommentIntent;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.ReFreshNewsDetailEvent;
import com.velverix.zgby.presenter.CommentDetailPresenter;
import com.velverix.zgby.presenter.DoMissionPresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.handler.BaseHandler;
import com.velverix.zgby.util.myinterface.OnClickCommentInput;
import com.velverix.zgby.util.myinterface.OnClickCommentLike;
import com.velverix.zgby.util.popwindow.CommonDialogFragment;
import com.velverix.zgby.util.popwindow.EditSystemDialogFragmentHelper;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.NewsDialogFragmentHelper;
import com.velverix.zgby.views.TipView;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter> implements IGetData, OnClickCommentLike
        , OnClickCommentInput {
    RecyclerView rvComment;

    /**
     * Thread parameters from the launching intent; firstLevelId keys every list request.
     */
    CommentIntent commentIntent;
    SmartRefreshLayout mRefreshLayout;
    TipView mTipView;


    NewCommentAdapter newCommentAdapter;
    LinearLayout llRoot;
    private CustomRefreshHeader smartRefresh;
    private CustomRefreshLoadMore smartRefreshLoadMore;

    String infomationReviewerId = "";//1级评论点赞用的
    List<CommentDetail.CommentBean> commentListBean = new ArrayList<CommentDetail.CommentBean>() {
    };
    String inputComment = "";//回复输入框内容
    /**
     * The comment a new reply is posted under. It is set from the intent or by tapping reply on a
     * list item, and freshList reads it.
     */
    CommentDetail.CommentBean toCommentBean;

    boolean isFirstLoadActivity = true;//判断是否首次加载
    /**
     * Next page to request. It advances only when a loaded page reports a following page, so after
     * page 1 with more pages it is 2. Refresh, report, shield, blacklist and delete reset it to 1.
     */
    int pageNum = 1;
    boolean isHasNextPage = true;
    int pageSize = 10;
    BaseHandler newsHandler = new BaseHandler(this) {
        @Override
        public void handlerMessage(Message msg, Object act) {
        }
    };
    /**
     * Set by a successful like or reply; onDestroy posts ReFreshNewsDetailEvent only when it is
     * true.
     */
    private boolean isRefresh = false;
    String commentId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_comment;
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run first, because initContent and showInput read commentIntent.
        initIntent();
        initTitle();
        initContent();
        showInput();
        initNightView();
    }

    private void initNightView() {
        TitleBarUtils.setBackground(this);
        llRoot.setBackgroundColor(mSkinManager.getColor("channel_item_bg"));
    }

    private void initIntent() {
        commentIntent = (CommentIntent) getIntentParam();
        toCommentBean = new CommentDetail.CommentBean();
        // "total" means no single comment is targeted, so toCommentBean stays empty and showInput
        // opens no dialog.
        if(commentIntent.toCommentName.equals("total")){
            isFirstLoadActivity = false;
            return;
        }
        if (isFirstLoadActivity) {
            toCommentBean.setId(commentIntent.toCommentId + "");
            toCommentBean.setUserNickName(commentIntent.toCommentName + "");
            toCommentBean.setContent(commentIntent.toContent + "");
            toCommentBean.setUserIcon(commentIntent.toCommentIcon);
            toCommentBean.setInfomationId(commentIntent.infomationId);
            // Integer.parseInt throws NumberFormatException when toUserId is null or not integer
            // text.
            toCommentBean.setUserId(Integer.parseInt(commentIntent.toUserId));
            isFirstLoadActivity = false;
        }
    }

    private void initContent() {
        // The first page is requested before the layout manager and listeners are attached. Its
        // answer is handled under "getCommentDetail" in onGetDataSuccess.
        mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLoadMore = new CustomRefreshLoadMore(this);
        smartRefresh = new CustomRefreshHeader(this);
        mRefreshLayout.setRefreshHeader(smartRefresh);
        mRefreshLayout.setRefreshFooter(smartRefreshLoadMore);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Without a next page the footer is just closed, so no request goes past the last
                // page.
                if (isHasNextPage) {
                    mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "");
    }

    public void showInput() {
        if (!Session.isLogin()) return;
        if(commentIntent.toCommentName.equals("total")){
            return;
        }
        // A colon is appended when missing, so a target name "A" gives the dialog hint "回复A:".
        String tempHint = commentIntent.toCommentName;
        if (!commentIntent.toCommentName.contains(":"))
            tempHint = commentIntent.toCommentName + ":";
        inputComment(tempHint);
    }

    private void inputComment(String tempHint) {
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(this, LoginActivity.class);
            return;
        }
        // A non-empty dialog result is posted as a reply to toCommentBean through freshList.
        // Dismissing the dialog hides the keyboard.
        NewsDialogFragmentHelper.showInputReplyDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                if (!result.equals("")) {
                    freshList(result);
                }
            }
        }, true, "回复" + tempHint, new CommonDialogFragment.OnDialogDimissListener() {
            @Override
            public void onDimiss() {
                Log.e("CommentDetailActivity", "onDimiss");
                closeKeyboard();
            }
        });
    }

    public void onClickDelete(final String id, final String userId) {
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(this, LoginActivity.class);
            return;
        }
        commentId=id;
        // A comment whose user id equals the logged-in user's id gets the delete dialog. Other
        // comments, or a null Session.user, get the report/shield/blacklist dialog.
        if (Session.user != null && Session.user.getId().equals(userId)) {
            showDeleteDialog(id);
        } else {
            showDeleteCommentsDialog(id,userId);
        }
    }

    private void showDeleteCommentsDialog(final String commentId,final String userId) {
        EditSystemDialogFragmentHelper.showDeleteCommentsDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // Result 0 reports the comment, 1 shields it and 2 blacklists its author. Other
                // numbers do nothing, and non-numeric text throws NumberFormatException.
                switch (Integer.parseInt(result)) {
                    case 0:
                        mPresenter.reportComments(commentId);
                        break;
                    case 1:
                        mPresenter.shieldingComments(commentId);
                        break;
                    case 2:
                        mPresenter.toblackComments(userId);
                        break;
                }
            }
        },true);
    }

    private void showDeleteDialog(final String commentId) {
        EditSystemDialogFragmentHelper.showDeleteDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // Only result 0 deletes; any other number is ignored.
                switch (Integer.parseInt(result)) {
                    case 0:
                        mPresenter.deleteComments(commentId);
                        break;
                }
            }
        }, true);
    }


    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        // Both indicators are closed for every answer, whichever request it belongs to.
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        if (requestName.equals("getCommentDetail"))
            initCommentList((CommentDetail) data);
        if (requestName.equals("setPraise")) {//点赞
            isRefresh = true;
            // Updates each list item whose id matches the id saved by onClickLike. True marks it
            // liked and adds one to the count, and false removes one, so a count of 5 becomes 6 or
            // 4.
            for (int i = 0; i < commentListBean.size(); i++) {
                if (commentListBean.get(i).getId().equals(infomationReviewerId)) {
                    commentListBean.get(i).setPraised((Boolean) data);
                    if ((Boolean) data) {
                        commentListBean.get(i).setShowPraiseCount(commentListBean.get(i).getShowPraiseCount() + 1);
                    } else {
                        commentListBean.get(i).setShowPraiseCount(commentListBean.get(i).getShowPraiseCount() - 1);
                    }

                }
            }
            newCommentAdapter.notifyDataSetChanged();
        }
        if (requestName.equals("setComment")) {//评论成功
            ToastUtils.showBlackToast("评论成功");
            isRefresh = true;
            //刷新界面和发送数值给上个界面
            CommentDetail.CommentBean newBean = (CommentDetail.CommentBean) data;
            // The new reply goes in at index 1, just after the first item, or at index 0 when the
            // list is empty.
            commentListBean.add(Math.min(1, commentListBean.size()), newBean);
            // A thread that loaded with no list shows the tip view and has no adapter yet, so the
            // first reply creates one and shows the list.
            if (newCommentAdapter == null) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mTipView.setVisibility(View.GONE);
                newCommentAdapter = new NewCommentAdapter(this, commentListBean);
                rvComment.setAdapter(newCommentAdapter);
            }
            newCommentAdapter.notifyDataSetChanged();
            new DoMissionPresenter(this).getTaskList(3);
        }
        // Report, shield, blacklist and delete all reload from page 1, which replaces the whole
        // list. Only the last three show a confirmation.
        if (requestName.equals("reportComments")){//举报
            pageNum = 1;
            mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
        }
        if(requestName.equals("shieldingComments")){//屏蔽
            pageNum = 1;
            mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
            ToastUtils.showCustView(R.drawable.icon_share_success,"已将该条评论屏蔽");
        }
        if(requestName.equals("toblackComments")){//拉黑
            pageNum = 1;
            mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
            ToastUtils.showCustView(R.drawable.icon_share_success,"已拉黑");
        }
        if(requestName.equals("deleteComments")){//删除
            pageNum = 1;
            mPresenter.getCommentDetail(commentIntent.firstLevelId, pageNum, pageSize);
            ToastUtils.showCustView(R.drawable.icon_share_success,"已删除");
        }
    }

    private void initCommentList(CommentDetail data) {
        // Page 1 replaces the list and builds a new adapter, while a null list hides the list and
        // shows the empty-comments tip. Later pages go to processLoadMore.
        if (pageNum == 1) {
            if (data.getList() != null) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mTipView.setVisibility(View.GONE);
                // The adapter and later appends work on this list object taken from the response.
                commentListBean = data.getList();
                newCommentAdapter = new NewCommentAdapter(this, commentListBean);
                rvComment.setAdapter(newCommentAdapter);
                newCommentAdapter.notifyDataSetChanged();
                isHasNextPage = data.isHasNextPage();
                if (isHasNextPage)
                    pageNum++;

            } else {
                mRefreshLayout.setVisibility(View.GONE);
                mTipView.showEmptyResult("暂无评论", mSkinManager.getSkinDrawable("enpty_comments"));
            }
        } else {
            processLoadMore(data.getList(), data.isHasNextPage());
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        mRefreshLayout.finishLoadmore();
        mRefreshLayout.finishRefresh();
        // Only a failed reply shows a message; other failures just close the indicators.
        if (requestName.equals("setComment"))
            ToastUtils.showBlackToast("评论失败");
    }

    @Override
    public void onClickLike(String id) {
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(this, LoginActivity.class);
            return;
        }
        // Saved because the setPraise answer carries only the new liked state, and this id finds
        // the item to update.
        infomationReviewerId = id;
        mPresenter.setPraise(id);
    }

    @Override
    public void onClickInput(CommentDetail.CommentBean bean) {
        toCommentBean = bean;
        // The hint for replies from the list uses the bare nickname, without the colon showInput
        // adds.
        inputComment(bean.getUserNickName());
    }

    private void freshList(String result) {
        if (result.equals("")) {
            return;
        }
        inputComment = result;
        AddCommentRequestBean requestBean = new AddCommentRequestBean();
        requestBean.setContent(result);
        // The parent id and infomation id come from the target comment, so the reply is attached
        // under it. An empty target icon is replaced by a fixed image URL.
        requestBean.setInfomationId(toCommentBean.getInfomationId());
        requestBean.setParentId(toCommentBean.getId());
        if (TextUtils.isEmpty(toCommentBean.getUserIcon()))
            requestBean.setToUserIcon("https://image.baidu.com/searchResult/detail?ct=503316480&z=0&ipn=d&word=%E9%A3%8E%E6%99%AF&hs=2&pn=3&spn=0&di=72135267730&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&ie=utf-8&oe=utf-8&cl=2&lm=-1&cs=776200233%2C317664553&os=446479963%2C3665023376&simid=1967866653%2C708899519&adpicid=0&lpn=0&ln=30&fr=ala&fm=&sme=&cg=&bdtype=13&oriquery=%E9%A3%8E%E6%99%AF&objurl=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2F32fa828ba61ea8d35e5c44059d0a304e251f58b0.jpg&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bq7wg3tg2_z%26e3Bv54AzdH3Ft42k7yAzdH3Frvwada80_z%26e3Bip4s&gsm=0&islist=&querylist=");
        else
            requestBean.setToUserIcon(toCommentBean.getUserIcon());
        requestBean.setToUserNickName(toCommentBean.getUserNickName());
        requestBean.setToUserId(toCommentBean.getUserId());
        // businessInfoType is a static field read from NewsDetailActivity.
        requestBean.setBusinessInfoType(NewsDetailActivity.businessInfoType);
        mPresenter.setComment(requestBean);

    }

    public void processLoadMore(List<CommentDetail.CommentBean> list, boolean hasNextPage) {
        // A null page ends paging. Otherwise its items are appended and the server's next-page
        // flag is kept. For example, loading page 2 with 10 items and more to come appends 10 rows
        // and sets pageNum to 3.
        if (list != null) {
            commentListBean.addAll(list);
            isHasNextPage = hasNextPage;
        } else
            isHasNextPage = false;

        if (isHasNextPage) {
            pageNum++;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        newCommentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the refresh event on close only after a like or reply succeeded on this screen.
        if (isRefresh)
            EventBusHelper.post(new ReFreshNewsDetailEvent("1"));
    }
}
