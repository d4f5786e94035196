/*
 * Loads one channel's media into a RecyclerView page by page and toggles a follow on each row.
 * init wires the refresh header and footer, the adapter's follow callback and the keyword box,
 * then loads page 1. Pull-to-refresh, load-more and every keyword edit all go through getMedias,
 * which reads the shared mPageNo and the current keyword. A reply is kept only if the keyword
 * still matches when it arrives, so results for text the user has since changed are dropped. init
 * must run before anything else, because every callback uses the view fields it fills.
 */
package com.velverix.zgby.presenter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.activities.mine.about.AddAttentionAdapter;
import com.velverix.zgby.api.AttentionInterFace;
import com.velverix.zgby.beans.AttenCountRefre;
import com.velverix.zgby.beans.AttentionEntity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.PaginationList;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.AddAttentionFragment;
import com.velverix.zgby.model.AddAtteFragModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.MediaUtil;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;
import com.velverix.zgby.views.refresh.CustomRefreshLoadMore;

/**
 * Presenter for one channel tab of "add follows": the channel's media, paged, narrowed by the
 * keyword box, each with a follow button.
 */
public class FragmentAddAttenPresenter extends BasePresenter<FragmentActivity, AddAtteFragModel> implements TextWatcher {

    /**
     * The fragment supplies the refresh layout, the keyword box, the list and the tip view; this
     * presenter only drives them.
     */
    private AddAttentionFragment mFragment;
    private SmartRefreshLayout mSmartRefreLayout;
    private AddAttentionAdapter mAdapter;
    private EditText etKeyword;
    private String mChannelId;
    /**
     * Next page to request, counted from 1. Refresh and every keyword edit set it back to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int mPageNo = 1;
    /**
     * Used only to fetch the empty-state drawable for the tip view.
     */
    private final SkinManager skinManager;

    public FragmentAddAttenPresenter(AddAttentionFragment fragment) {
        // The host activity becomes mView, the context for the adapter, layout manager,
        // subscribers and skin lookups.
        super(fragment.getActivity());
        mFragment = fragment;
        mModel = new AddAtteFragModel();
        skinManager = SkinManager.getInstance(mView);
    }

    public void init(String channelId) {
        mChannelId = channelId;
        mSmartRefreLayout = mFragment.getmSmartRefreLayout();
        etKeyword = mFragment.getEtKeyword();

        mFragment.getRecyclerView().setLayoutManager(new LinearLayoutManager(mView));
        // The adapter starts with no data; the first page arrives through getMedias.
        mAdapter = new AddAttentionAdapter(mView, null);
        mAdapter.setCallBack(new AttentionInterFace() {
            @Override
            public void onClickAtten(int position) {
                // The position is turned into the entity here, so the follow request uses the item
                // the adapter holds at the moment of the click.
                setFollowMeida(mAdapter.getItem(position));
            }
        });
        mFragment.getRecyclerView().setAdapter(mAdapter);

        mSmartRefreLayout.setRefreshHeader(new CustomRefreshHeader(mView));
        mSmartRefreLayout.setRefreshFooter(new CustomRefreshLoadMore(mView));
        mSmartRefreLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, which getMedias treats as replacing the list rather
                // than appending to it.
                mPageNo = 1;
                getMedias();
            }
        });
        mSmartRefreLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If the request fails, the
                // callbacks lower it again, say from 3 back to 2, so the next pull retries the
                // same page.
                mPageNo++;
                getMedias();
            }
        });

        // Registering this presenter as the TextWatcher makes afterTextChanged start a new search
        // on every change.
        etKeyword.addTextChangedListener(this);
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search already follows the typing, so the search key only closes the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mFragment.closeKey();
                }
                // Returning false leaves the default editor-action handling in place.
                return false;
            }
        });

        // First load: page 1 of the channel, using whatever the keyword box holds.
        getMedias();
    }

    /**
     * Every finished callback calls this, so the spinner stops whichever gesture started the load.
     */
    private void stopLoadStatus() {
        mSmartRefreLayout.finishRefresh();
        mSmartRefreLayout.finishLoadmore();
    }

    /**
     * Page mPageNo of the channel's media, searched by the trimmed keyword when there is one.
     */
    private void getMedias() {
        // Page and keyword are captured when the request is sent, so the callbacks can compare
        // them with the state when the answer comes back.
        final int pageNum = mPageNo;
        final String keyword = etKeyword.getText().toString().trim();
        AbstractSubscriberListener<HttpResult<PaginationList<AttentionEntity>>> callback = new AbstractSubscriberListener<HttpResult<PaginationList<AttentionEntity>>>() {
            @Override
            public void onSuccess(HttpResult<PaginationList<AttentionEntity>> result) {
                super.onSuccess(result);
                // A reply for an older keyword is ignored. Typing "ab" sends requests for "a" and
                // for "ab"; if the "a" reply lands after the box reads "ab", it is dropped and
                // cannot overwrite the newer list.
                if (!keyword.equals(etKeyword.getText().toString().trim())) {
                    return;
                }
                PaginationList<AttentionEntity> medias = result.getData();
                if (medias != null && medias.getList() != null) {
                    // Page 1 replaces the list; later pages are appended to it.
                    if (pageNum == 1) {
                        mAdapter.setNewData(medias.getList());
                    } else {
                        mAdapter.addData(medias.getList());
                    }
                    // The server's hasNextPage flag decides whether load-more stays available.
                    mSmartRefreLayout.setEnableLoadmore(medias.isHasNextPage());
                } else if (pageNum == 1) {
                    mAdapter.setNewData(null);
                    mSmartRefreLayout.setEnableLoadmore(false);
                }
                // The tip view shows the empty message whenever the adapter ends up with no rows,
                // and is hidden otherwise.
                if (mAdapter.getData().size() <= 0) {
                    mFragment.getmTipView().handlerEmptyResult(mSmartRefreLayout, "暂无媒体号", skinManager.getSkinDrawable("empty_common2x"));
                } else {
                    mFragment.getmTipView().hide(mSmartRefreLayout);
                }
                stopLoadStatus();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only the page still pending is rolled back. If a refresh or keyword edit has
                // since reset mPageNo, this late failure leaves it alone, and page 1 is never
                // lowered.
                if (pageNum > 1 && pageNum == mPageNo) {
                    mPageNo--;
                }
                // With rows already on screen, the error is only a short toast; with none, the tip
                // view replaces the list with the failure message.
                if (mAdapter.getData().size() > 0) {
                    ToastUtils.showBlackToast(msg, 1000);
                } else {
                    mFragment.getmTipView().handlerFailure(mSmartRefreLayout, msg, skinManager.getSkinDrawable("empty_common2x"));
                }
                stopLoadStatus();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                if (pageNum > 1 && pageNum == mPageNo) {
                    mPageNo--;
                }
                // A network error takes over the screen only when nothing is listed; otherwise the
                // current rows stay and no message is shown.
                if (mAdapter.getData().size() <= 0) {
                    mFragment.getmTipView().handlerNetwork(mSmartRefreLayout, skinManager.getSkinDrawable("empty_common2x"));
                }
                stopLoadStatus();
            }

            @Override
            public void onCancel() {
                // A cancelled request only stops the spinners; the page and the list stay as they
                // were.
                stopLoadStatus();
            }
        };
        ProgressSubscriber<HttpResult<PaginationList<AttentionEntity>>> progressSubscriber =
                new ProgressSubscriber<>(callback, mView, false);
        // A keyword that is empty after trimming uses the plain channel list and anything else
        // uses the search call; both take the same page and channel.
        if (TextUtils.isEmpty(keyword)) {
            addToCompose(mModel.getChannelMedias(progressSubscriber, pageNum, mChannelId));
        } else {
            addToCompose(mModel.getChannelMediaSearch(progressSubscriber, pageNum, mChannelId, keyword));
        }
    }

    /**
     * Sends the entity's current follow state through MediaUtil.requestFollow. Only on success is
     * the local flag flipped and the list redrawn, so a failed request leaves the button as it
     * was.
     */
    private void setFollowMeida(final AttentionEntity attentionEntity) {
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
                // AttenCountRefre is posted on the event bus after each successful toggle, before
                // the local flag changes.
                EventBusHelper.post(new AttenCountRefre());
                attentionEntity.setAtten(!attentionEntity.isAtten());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Only codes "400" and "500" get a toast; any other failure is silent here.
                if ("400".equals(code)) {
                    ToastUtils.showBlackToast("请求参数有误！");
                } else if ("500".equals(code)) {
                    ToastUtils.showBlackToast("系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.setFollowMeida(MediaUtil.requestFollow(attentionEntity.getId(), attentionEntity.getMediaName(), attentionEntity.isAtten()), progressSubscriber);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit searches again from page 1; clearing the box lists the whole channel again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Resetting the page before the call makes the new search replace the list instead of
        // appending to it.
        mPageNo = 1;
        getMedias();
    }
}
