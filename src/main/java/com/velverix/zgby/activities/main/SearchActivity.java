/*
 * Runs a search screen that reads a search type, an optional keyword and an optional channel list
 * from the intent, then hands the searching to a SearchPresenter it creates and initialises. The
 * activity switches which of the history, think_recycler, empty-result and result panels is
 * visible, and it exposes its widgets through getters. Hot news rows are filled by
 * onSuccessHotList and open NewsDetailActivity when tapped. Channel shortcuts post a MainSelectTab
 * event and close the screen. The skin manager colours most views in onCreate, and pausing moves
 * focus off the keyword box.
 */
package com.velverix.zgby.activities.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.MainSelectTab;
import com.velverix.zgby.presenter.SearchPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SwipeBackActivityBase {

    private SwipeBackActivityHelper mHelper;
    RelativeLayout btnBack;
    ImageView btnInputDel;
    EditText etKeyword;
    TextView tvCancel;
    GridView gvHistoryKeyword;
    ImageView btnRemove;
    RecyclerView think_recycler;
    TextView tvFinish;
    LinearLayout llHistory;
    LinearLayout llEmptyResult;
    BGARefreshLayout mRefreshLayout;
    View spliter;
    RecyclerView recyView;
    LinearLayout llRoot;
    LinearLayout llSearch;
    TextView tvNotResult;
    LinearLayout llSpliterBottom;
    LinearLayout layout_title;

    LinearLayout llHot1;
    TextView tvTitle1;
    LinearLayout llHot2;
    TextView tvTitle2;
    LinearLayout llHot3;
    TextView tvTitle3;
    LinearLayout llHot4;
    TextView tvTitle4;
    LinearLayout line_hot_channel;
    TextView tvChannel1;
    TextView tvChannel2;
    TextView tvChannel3;
    TextView tvChannel4;
    TextView mTvHotTitle;

    private List<News> mHotList;
    private List<Channel> mChannelList;

    /**
     * Defaults to "1", and onCreate also falls back to "1" when the intent gives an empty value.
     */
    private String SEARCH_TYPE = "1";
    private String searchKeyword;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both intent values are read before super.onCreate, and an empty type is replaced with
        // the default right after.
        SEARCH_TYPE = getIntentStringParam();
        searchKeyword = getIntent().getStringExtra("searchKeyword");

        if (TextUtils.isEmpty(SEARCH_TYPE)) {
            SEARCH_TYPE = "1";
        }
        // The widget fields are first used below this call, so they must be set by the time it
        // returns.
        super.onCreate(savedInstanceState);

        layout_title.setBackground(SkinManager.getInstance(this).getDrawable(R.drawable.navbar_bg2x));
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("search_frame_bg"), 100, llSearch);
        btnInputDel.setImageDrawable(mSkinManager.getSkinDrawable("ic_input_del"));
        etKeyword.setTextColor(mSkinManager.getColor("tip_text"));
        spliter.setBackgroundColor(mSkinManager.getColor("segmentation"));
        think_recycler.setBackgroundColor(mSkinManager.getColor("background"));

        // Any scroll of the result list hides the soft keyboard so it does not cover the results.
        recyView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                closeKeyboard();
            }
        });

        // Initialises the presenter before the optional keyword search below uses it.
        mPresenter.init();
        // The home tab passes its user channels for the four channel shortcuts.
        if (getIntentParam() instanceof List) {
            // Only the List type is tested, so the elements are taken to be Channel items.
            mChannelList = (List<Channel>) getIntentParam();
            initChannel();
        }
        // A keyword passed in the intent is put into the box and searched at once.
        if (!TextUtils.isEmpty(searchKeyword)) {
            mPresenter.setEditText(searchKeyword);
            mPresenter.searchResult();
        }

    }

    public String getSEARCH_TYPE() {
        return SEARCH_TYPE;
    }

    public RecyclerView getThink_recycler() {
        return think_recycler;
    }


    public void onBtnFinishClicked() {
        mPresenter.finishSearchHistory();
    }

    public void onBtnBackClicked() {
        onBackPressed();
    }

    /**
     * Clearing the box returns the screen to history, hiding the results, the empty message and
     * think_recycler.
     */
    public void onBtnInputDelClicked() {
        mPresenter.setEditText("");
        llHistory.setVisibility(View.VISIBLE);
        hideResult();
        think_recycler.setVisibility(View.GONE);
    }

    /**
     * Hides the result list and the empty message but keeps the bottom separator shown.
     */
    private void hideResult() {
        llEmptyResult.setVisibility(View.GONE);
        llSpliterBottom.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    public void showHis() {
        llHistory.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only think_recycler, hiding the results, the empty message and the bottom separator.
     */
    public void showThinkLayout() {
        llSpliterBottom.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        llEmptyResult.setVisibility(View.GONE);
        think_recycler.setVisibility(View.VISIBLE);
    }

    /**
     * isEmpty chooses between the empty-result message and the result list, and history is hidden
     * in both cases.
     */
    public void showSearchResult(boolean isEmpty, String keyword) {
        llHistory.setVisibility(View.GONE);
        if (isEmpty) {
            String str = "很抱歉，没有找到“%s”相关的内容";
            tvNotResult.setText(String.format(str, keyword));
            SpannableStringBuilder style = new SpannableStringBuilder(tvNotResult.getText());
            ForegroundColorSpan buleSpan = new ForegroundColorSpan(Color.parseColor("#f77270"));
            // The message prefix before %s is nine characters long, so the keyword starts at index
            // 9; for a two-character keyword the red span covers indices 9 to 11, end exclusive.
            // keyword must be non-null here because its length is read.
            style.setSpan(buleSpan, 9, 9 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNotResult.setText(style);
            llEmptyResult.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            llSpliterBottom.setVisibility(View.VISIBLE);
        } else {
            llEmptyResult.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            llSpliterBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard before calling the presenter's research.
     */
    public void onTvCancelClicked() {
        closeKeyboard();
        mPresenter.research();
    }

    public void onBtnRemoveClicked() {
        mPresenter.editSearchHistory();
    }

    /**
     * An empty box hides the results and the clear button, and any text shows the button again.
     */
    public void onTextChanged(Editable e) {
        String s = e.toString();
        if (TextUtils.isEmpty(s)) {
            hideResult();
            btnInputDel.setVisibility(View.GONE);
        } else {
            btnInputDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the chosen tab index as an event, then closes the search screen.
     */
    private void selectChannel(int tabIndex) {
        EventBusHelper.post(new MainSelectTab(tabIndex));
        finish();
    }

    private void gotoHotNews(int position) {
        // The size test needs position + 1 items, so position 3 requires at least four hot items.
        if (null != mHotList && mHotList.size() >= position + 1) {
            mPresenter.setEditText(mHotList.get(position).getTitle());
            mPresenter.searchResult();
        }
    }

    /**
     * Shortcut k posts tab index k, from 1 to 4.
     */
    public void onTvChannel1Clicked() {
        selectChannel(1);
    }

    public void onTvChannel2Clicked() {
        selectChannel(2);
    }

    public void onTvChannel3Clicked() {
        selectChannel(3);
    }

    public void onTvChannel4Clicked() {
        selectChannel(4);
    }

    /**
     * Relies on item 0 existing; this row is shown only when onSuccessHotList received at least
     * one item.
     */
    public void onTvTitle1Clicked() {
        toHotspotDetail(mHotList.get(0).getId(), mHotList.get(0).getType());
    }

    public void onTvTitle2Clicked() {
        toHotspotDetail(mHotList.get(1).getId(), mHotList.get(1).getType());
    }

    public void onTvTitle3Clicked() {
        toHotspotDetail(mHotList.get(2).getId(), mHotList.get(2).getType());
    }

    /**
     * Needs four hot items, which matches the rule that makes the fourth row visible.
     */
    public void onTvTitle4Clicked() {
        toHotspotDetail(mHotList.get(3).getId(), mHotList.get(3).getType());
    }


    /**
     * Opens the news detail for id; a VIDEO type asks for the VIDEO view, and every other type,
     * including null or empty, asks for INFO.
     */
    private void toHotspotDetail(String id, String type) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("data", id);
        intent.putExtra(CustomConstants.TO_NEWSDETAIL, 0);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("IMAGE_TEXT") || type.equals("TEXT")) {
                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
            } else if (type.equals("VIDEO")) {
                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "VIDEO");
            } else {
                intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
            }
        } else {
            intent.putExtra(CustomConstants.TO_DETAIL_VIEWTYPE, "INFO");
        }
        startActivity(intent);
    }

    public EditText getEtKeyword() {
        return etKeyword;
    }

    public TextView getTvFinish() {
        return tvFinish;
    }

    public ImageView getBtnRemove() {
        return btnRemove;
    }

    public GridView getGvHistoryKeyword() {
        return gvHistoryKeyword;
    }

    /**
     * A null list hides all four rows and the section title. Otherwise each row gets skin colours
     * and shows the title of item i, or is hidden when the list is shorter: two items show rows 1
     * and 2 and hide rows 3 and 4. The hot and channel area is made visible either way.
     */
    public void onSuccessHotList(List<News> list) {
        mHotList = list;
        final LinearLayout[] llHotList = {llHot1, llHot2, llHot3, llHot4};
        final TextView[] tvHotList = {tvTitle1, tvTitle2, tvTitle3, tvTitle4};
        boolean isNotNull = null != list;
        for (int i = 0; i < 4; i++) {
            // For a non-null list this first setting is overridden per row below.
            llHotList[i].setVisibility(isNotNull ? View.VISIBLE : View.GONE);
            if (isNotNull) {
                ShareDrawableUtils.gradual(SkinManager.getInstance(this).getColor("view_background"), 20, llHotList[i]);
                tvHotList[i].setTextColor(SkinManager.getInstance(this).getColor("tip_text"));
                if (list.size() - 1 >= i) {
                    News news = list.get(i);
                    tvHotList[i].setText(news.getTitle());
                    llHotList[i].setVisibility(View.VISIBLE);
                } else {
                    llHotList[i].setVisibility(View.GONE);
                }
            }
        }
        if (!isNotNull) {
            mTvHotTitle.setVisibility(View.GONE);
        }
        line_hot_channel.setVisibility(View.VISIBLE);
    }

    /**
     * Fills up to four shortcuts with channel names in list order, skipping the channel named 推荐;
     * for [推荐, A, B] the first two shortcuts show A and B. count always equals
     * mHotChannelList.size(), and the break at four keeps it inside the array.
     */
    public void initChannel() {
        int count = 0;//标记实际使用的索引值
        TextView[] tvChannelList = {tvChannel1, tvChannel2, tvChannel3, tvChannel4};
        List<Channel> mHotChannelList = new ArrayList<>();
        for (int i = 0; i < mChannelList.size(); i++) {
            Channel channel = mChannelList.get(i);
            if (!"推荐".equals(channel.getName())) {
                tvChannelList[count].setText(channel.getName());
                mHotChannelList.add(channel);
                count++;
                if (mHotChannelList.size() == 4) {
                    break;
                }
            }
        }

        // Unused slots become INVISIBLE rather than GONE, so they still take up their space in the
        // layout.
        int hotSize = mHotChannelList.size();
        if (hotSize < 4) {
            for (int i = hotSize; i < 4; i++) {
                tvChannelList[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public BGARefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public RecyclerView getRecyView() {
        return recyView;
    }

    public View getSpliter() {
        return spliter;
    }

    /**
     * Moves focus off the keyword box to the root, which must be made focusable first for
     * requestFocus to take it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("Search","onPause'");
        etKeyword.clearFocus();
        llRoot.setFocusableInTouchMode(true);
        llRoot.setFocusable(true);
        llRoot.requestFocus();
    }

    /**
     * Clears the keyword box's focus again when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("Search","onStop'");
        etKeyword.clearFocus();
    }
}
