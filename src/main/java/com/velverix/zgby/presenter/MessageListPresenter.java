/*
 * Drives a paged message list shown in a fragment, filtered by a server message type chosen from
 * the tab number. init maps that number to the type, wires the adapter, the refresh header and
 * footer and the row clicks, then fetches page 1. requestMessageList appends each returned page
 * and moves mPageNo on while the server reports more pages, and pull-to-refresh clears the list
 * and starts again from page 1. Row child clicks either open the news detail, open a reply dialog
 * that posts through setComment, or add and remove ids for deletion. deleteMessage and
 * clearAllMessage reload through freshList() on success, which also leaves selection mode.
 */
package com.velverix.zgby.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.adapter.MessageListAdapter;
import com.velverix.zgby.beans.CommentDetail;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.beans.eventbus.ButtonShow;
import com.velverix.zgby.beans.requestbean.AddCommentRequestBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.MessageListFragment;
import com.velverix.zgby.model.MessageListModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.util.http.SubscriberListener;
import com.velverix.zgby.util.popwindow.CommonDialogFragment;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.NewsDialogFragmentHelper;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

import java.util.ArrayList;

/**
 * Presenter whose view (mView) is the fragment's activity and whose model is a MessageListModel;
 * it also keeps the fragment itself to reach its list, refresh layout, tip view and delete bar.
 */
public class MessageListPresenter extends BasePresenter<FragmentActivity, MessageListModel> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MessageListAdapter mAdapter;
    private final MessageListFragment mFragment;
    private final SkinManager mSkinManager;
    /**
     * Next page to request, starting at 1; it is advanced only after a successful page that
     * reports more pages, and reset to 1 by refresh and freshList().
     */
    private int mPageNo = 1;

    /**
     * Taken from isHasNextPage on each successful page, or set to false when the page data is
     * null; load-more sends no request while it is false.
     */
    private boolean hasNext = true;
    /**
     * Text of the last reply sent, which setComment's success handler writes into the replied row.
     */
    private String currentReplyContent;
    /**
     * Stays -1 until a reply is first confirmed; setComment checks it against the current list
     * size before using it.
     */
    private int currentReplyPosition = -1;//当前评论的位置
    private int fragmentNO;
    /**
     * Server-side filter; it stays empty for tab 4 and for any number outside 0 to 4, because the
     * switch has no default.
     */
    private String messageType = "";
    /**
     * Ids of checked rows, kept as strings so a later uncheck can remove the equal string; cleared
     * by freshList().
     */
    private ArrayList<String> ids = new ArrayList<>();

    /**
     * Returns the live list, so callers see and change the same selection state.
     */
    public ArrayList<String> getIds() {
        return ids;
    }

    /**
     * The fragment's activity becomes the base view and also supplies the skin manager, so the
     * fragment must already have an activity when this runs.
     */
    public MessageListPresenter(MessageListFragment fragment) {
        super(fragment.getActivity());
        mFragment = fragment;
        mModel = new MessageListModel();
        mSkinManager = SkinManager.getInstance(mFragment.getActivity());
    }

    public MessageListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Must run before any other public method, since it creates mAdapter and fetches mRecyclerView
     * and mRefreshLayout; it ends by requesting the first page.
     */
    public void init(int fragmentNO) {
        this.fragmentNO = fragmentNO;
        // Example: fragmentNO 2 gives "REPLY", while 4 or an unmatched number such as 7 leaves "".
        switch (fragmentNO) {
            case 0:
                messageType = "ALL";
                break;
            case 1:
                messageType = "PRAISE";
                break;
            case 2:
                messageType = "REPLY";
                break;
            case 3:
                messageType = "COLLECTION";
                break;
            case 4:
                messageType = "";
                break;

        }

        mRecyclerView = mFragment.getRecylerView();
        mRefreshLayout = mFragment.getRefreshLayout();
        mAdapter = new MessageListAdapter(mFragment.getActivity(), null);
        // Tints the list background with the skin's "view_background" color through
        // ShareDrawableUtils.gradual.
        int bgColor = SkinManager.getInstance(mView).getColor("view_background");
        ShareDrawableUtils.gradual(bgColor, 20, mRecyclerView);
        // Whole-row clicks do nothing; all actions come from the child views handled below.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // The three child actions run only when QmkxClickListener.singleClick() returns
                // true.
                if (QmkxClickListener.singleClick()) {
                    // isClickable is false in selection mode (showCheckBox(1)), so tapping the
                    // information block then opens nothing.
                    if (view.getId() == R.id.rlInformation && mAdapter.isClickable) {
                        Intent intent = new Intent(mFragment.getActivity(), NewsDetailActivity.class);
                        intent.putExtra("data", mAdapter.getData().get(position).getInfomationId());
                        // Example: business type "HOT" with type "AUDIO" sends TO_NEWSDETAIL 1 and
                        // view type "HOT_AUDIO"; "INFO" with an empty information type sends 0 and
                        // ""; "VIDEO" sends 2 and "VIDEO". Any other business type starts the
                        // activity with only the "data" extra.
                        if (mAdapter.getData().get(position).getBusinessInfoType().equals("HOT")) {
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 1);
                            if (mAdapter.getData().get(position).getType().equals("VIDEO")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_VIDEO");
                            } else if (mAdapter.getData().get(position).getType().equals("AUDIO")) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "HOT_AUDIO");
                            } else {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "");
                            }
                        } else
                        if (mAdapter.getData().get(position).getBusinessInfoType().equals("INFO")) {
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
                            if (TextUtils.isEmpty(mAdapter.getData().get(position).getInfomationType())) {
                                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "");
                            } else {
                                if (mAdapter.getData().get(position).getInfomationType().equals("VIDEO")) {
                                    intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                                } else {
                                    intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
                                }
                            }
                        } else
                        if (mAdapter.getData().get(position).getBusinessInfoType().equals("VIDEO")) {
                            intent.putExtra(CustomConstants.TO_NEWSDETAIL, 2);
                            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
                        }
                        mView.startActivity(intent);
                    }
                    // The dialog title names the row's sender; the row index is captured as final,
                    // so the reply targets the row that was tapped.
                    if (view.getId() == R.id.tv_msg) {
                        // 弹出评论dialog
                        NewsDialogFragmentHelper.showInputReplyDialog(mView.getSupportFragmentManager(),
                                new IDialogResultListener<String>() {
                                    @Override
                                    public void onDataResult(String result) {
                                        // An empty reply sends nothing and leaves
                                        // currentReplyPosition unchanged.
                                        if (!result.equals("")) {
                                            // Recorded before sending so setComment can find the
                                            // row it replies to.
                                            currentReplyPosition = position;
                                            freshList(result, mAdapter.getData().get(position));
                                        }
                                    }

                                }, true, "回复" + mAdapter.getData().get(position).getSendUserNickName() + ":", new CommonDialogFragment.OnDialogDimissListener() {
                                    @Override
                                    public void onDimiss() {
                                        Log.e("CommentDetailActivity", "onDimiss");
                                        // The soft keyboard opened for the reply is hidden
                                        // whenever the dialog closes, sent or not.
                                        KeyBoardUtils.hideSoftKeyBoard(mView);
                                    }
                                });
                    }
                    if (view.getId() == R.id.checkBox) {
                        // The CheckBox has already toggled when this listener runs, so isChecked
                        // is its new state.
                        Log.e("checkBox", "" + ((CheckBox) view).isChecked());
                        if (((CheckBox) view).isChecked()) {
                            ids.add("" + mAdapter.getData().get(position).getId());
                        } else {
                            // ArrayList.remove(Object) drops only the first equal string.
                            ids.remove("" + mAdapter.getData().get(position).getId());
                        }
                    }
                }
            }
        });
        // A grid with span count 1 lays the rows out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mFragment.getContext(), 1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mRefreshLayout.setRefreshFooter(new CustomRefreshLoadMore(mView));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page and data are reset before fetching so page 1 replaces the list instead of
                // being appended to it.
                mPageNo = 1;
                mAdapter.getData().clear();
                requestMessageList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer is closed after 2000 ms whether or not a request was sent.
                if (hasNext) {
                    requestMessageList();
                }
                mRefreshLayout.finishLoadmore(2000);
            }

        });

        requestMessageList();
    }

    /**
     * Builds a reply to the row's reviewer: parent id is the row's infomationReviewerId, the
     * recipient is the row's sender and the icon comes from the current session user. An empty
     * result returns before anything is sent.
     */
    private void freshList(String result, com.velverix.zgby.beans.Message data) {
        if (result.equals("")) {
            return;
        }
        currentReplyContent = result;
        AddCommentRequestBean b = new AddCommentRequestBean();
        b.setContent(currentReplyContent);
        b.setInfomationId(data.getInfomationId());
        b.setParentId(data.getInfomationReviewerId());
        if (TextUtils.isEmpty(Session.user.getIcon())) {
            // Used when the session user has no icon.
            b.setToUserIcon("https://image.baidu.com/searchResult/detail?ct=503316480&z=0&ipn=d&word=%E9%A3%8E%E6%99%AF&hs=2&pn=3&spn=0&di=72135267730&pi=0&rn=1&tn=baiduimagedetail&is=0%2C0&ie=utf-8&oe=utf-8&cl=2&lm=-1&cs=776200233%2C317664553&os=446479963%2C3665023376&simid=1967866653%2C708899519&adpicid=0&lpn=0&ln=30&fr=ala&fm=&sme=&cg=&bdtype=13&oriquery=%E9%A3%8E%E6%99%AF&objurl=http%3A%2F%2Fimgsrc.baidu.com%2Fimgad%2Fpic%2Fitem%2F32fa828ba61ea8d35e5c44059d0a304e251f58b0.jpg&fromurl=ippr_z2C%24qAzdH3FAzdH3Fooo_z%26e3Bq7wg3tg2_z%26e3Bv54AzdH3Ft42k7yAzdH3Frvwada80_z%26e3Bip4s&gsm=0&islist=&querylist=");
        } else
            b.setToUserIcon(Session.user.getIcon());
        b.setToUserNickName(data.getSendUserNickName());
        // Unboxes the sender id, so the row must carry a non-null sendUserId.
        b.setToUserId(data.getSendUserId().intValue());
        b.setBusinessInfoType(data.getBusinessInfoType());
        setComment(b);
    }

    /**
     * Fetches page mPageNo of messageType; the callback appends results and updates paging, the
     * empty or error view and the refresh layout.
     */
    public void requestMessageList() {
        SubscriberListener<HttpResult<PaginationList<com.velverix.zgby.beans.Message>>> callback = new SubscriberListener<HttpResult<PaginationList<com.velverix.zgby.beans.Message>>>() {

            @Override
            public void onSuccess(HttpResult<PaginationList<com.velverix.zgby.beans.Message>> result) {
                PaginationList<com.velverix.zgby.beans.Message> paginationList = result.getData();
                if (paginationList != null) {
                    // addData appends, so page 1 relies on the caller having cleared the list
                    // first.
                    mAdapter.addData(paginationList.getList());
                    hasNext = paginationList.isHasNextPage();
                    // ButtonShow carries the page number with 0 when data arrived, and with 1 on
                    // the empty, failure and network-error paths.
                    EventBusHelper.post(new ButtonShow(mPageNo, 0));
                } else {
                    hasNext = false;
                }
                // The empty view shows only on the first page: page 1 with no items hides the list
                // and shows "暂无消息", while an empty later page keeps the rows already loaded.
                if (mPageNo <= 1 &&
                        (paginationList == null || paginationList.getList() == null || paginationList.getList().size() <= 0)) {
                    //显示无更多内容布局
                    mRefreshLayout.setVisibility(View.GONE);
                    mFragment.getTipView().handlerEmptyResult(mRefreshLayout, "暂无消息", mSkinManager.getSkinDrawable("empty_message2x"));
                    EventBusHelper.post(new ButtonShow(mPageNo, 1));
                } else {
                    mFragment.getTipView().hide(mRefreshLayout);
                }
                // Example: page 1 returns with more pages, so mPageNo becomes 2 and the next
                // load-more requests page 2; a last page instead tells the adapter loading has
                // ended.
                if (hasNext) {
                    mPageNo++;
                } else {
                    mAdapter.loadMoreEnd();
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                // Success, failure, cancel and network error each post message 1 after 2000 ms to
                // hide the loading view.
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.e("requestMediaNoticeList", msg);
                if (mFragment.getTipView() != null)
                    mFragment.getTipView().handlerFailure(mRefreshLayout, "暂无消息", mSkinManager.getSkinDrawable("empty_message2x"));
                EventBusHelper.post(new ButtonShow(mPageNo, 1));
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }

            @Override
            public void onCancel() {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }

            @Override
            public void onNetWorkError(Throwable e) {
                if (mFragment.getTipView() != null)
                    mFragment.getTipView().handlerNetwork(mRefreshLayout, mSkinManager.getSkinDrawable("empty_common2x"));
                EventBusHelper.post(new ButtonShow(mPageNo, 1));
                handler.sendMessageDelayed(handler.obtainMessage(1), 2000);
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<com.velverix.zgby.beans.Message>>> progressSubscriber;
        progressSubscriber = new ProgressSubscriber<>(callback, mFragment.getContext(), false);
        mModel.getMessageList(mPageNo, messageType, progressSubscriber);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the presenter; it ignores
     * the message code and hides the loading view whenever the tip view exists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mFragment.getTipView() != null) {
                mFragment.getTipView().hideLoadingView();
            }
        }
    };

    //评论
    public void setComment(final AddCommentRequestBean bean) {
        // The row is captured by reference when the comment is sent, so a reload that replaced the
        // list can be detected with contains; an index out of range gives null, and success then
        // changes nothing.
        final com.velverix.zgby.beans.Message replyTarget = currentReplyPosition >= 0 && currentReplyPosition < mAdapter.getData().size()
                ? mAdapter.getData().get(currentReplyPosition) : null;
        AbstractSubscriberListener<HttpResult<CommentDetail.CommentBean>> callback = new
                AbstractSubscriberListener<HttpResult<CommentDetail.CommentBean>>() {
                    @Override
                    public void onSuccess(HttpResult<CommentDetail.CommentBean> result) {
                        super.onSuccess(result);
                        // Writes into the row chosen in the reply dialog and redraws the whole
                        // list. The row is only written if it is still in the current list.
                        if (replyTarget != null && mAdapter.getData().contains(replyTarget)) {
                            replyTarget.setCurrentReply(currentReplyContent);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Only code "400" shows the server message as a toast; other codes get
                        // only the base handling.
                        if ("400".equals(code)) {
                            ToastUtils.showBlackToast(msg);
                        }
                    }
                };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber;
        // Logged-in and anonymous sessions use different ProgressSubscriber constructors; the
        // extra false argument is passed only when no user is logged in.
        if (Session.isLogin()) {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        } else {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false);
        }
        mModel.setComment(bean, progressSubscriber);
    }

    //删除 接口，删除指定信息列表
    public void deleteMessage() {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new
                AbstractSubscriberListener<HttpResult<Boolean>>() {
                    @Override
                    public void onSuccess(HttpResult<Boolean> result) {
                        super.onSuccess(result);
                        // Reloads page 1 and leaves selection mode.
                        freshList();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if ("400".equals(code)) {
                            ToastUtils.showBlackToast("删除失败,请重试");
                        }
                    }
                };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber;
        if (Session.isLogin()) {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        } else {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false);
        }
        mModel.deleteMessage(getSelectedIds(), progressSubscriber);
    }

    /**
     * Requires init, since mAdapter, the fragment's delete bar and the title bar are used after
     * the guarded clear. It reloads page 1, then hides checkboxes, turns navigation back on,
     * empties the selection, hides the delete bar and resets the right title button to "选择".
     */
    public void freshList() {
        mPageNo = 1;
        if (mAdapter != null && mAdapter.getData() != null)
            mAdapter.getData().clear();
        requestMessageList();
        mAdapter.isShowCheckBox = false;
        mAdapter.isClickable = true;
        ids.clear();
        mAdapter.notifyDataSetChanged();
        mFragment.getLLDelete().setVisibility(View.GONE);
        TitleBarUtils.setRightButtonText(mFragment.getActivity(), "选择");
    }

    /**
     * Example: ids ["12", "7"] gives "12,7". The early return matters because deleteCharAt(length
     * - 1) would throw on an empty builder.
     */
    public String getSelectedIds() {
        if (ids == null || ids.size() == 0) return "";
        StringBuilder idsResult = new StringBuilder();
        for (String m : ids) {
            idsResult.append(m);
            idsResult.append(",");
        }
        idsResult.deleteCharAt(idsResult.length() - 1);
        return idsResult.toString();
    }

    //一键清空信息  没有参数
    public void clearAllMessage() {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new
                AbstractSubscriberListener<HttpResult<Boolean>>() {
                    @Override
                    public void onSuccess(HttpResult<Boolean> result) {
                        super.onSuccess(result);
                        freshList();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if ("400".equals(code)) {
                            ToastUtils.showBlackToast("一键清空失败，请重试");
                        }
                    }
                };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber;
        if (Session.isLogin()) {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        } else {
            progressSubscriber = new ProgressSubscriber<>(callback, mView, false, false);
        }
        mModel.clearAllMessage(messageType, progressSubscriber);
    }

    /**
     * 0 leaves selection mode and 1 enters it, showing checkboxes and turning off navigation; any
     * other value changes no flags but still redraws. The selection in ids is not cleared here.
     */
    public void showCheckBox(int type) {
        if (type == 0) {
            mAdapter.isShowCheckBox = false;
            mAdapter.isClickable = true;
        } else if (type == 1) {
            mAdapter.isShowCheckBox = true;
            mAdapter.isClickable = false;
        }
        mAdapter.notifyDataSetChanged();
    }
}
