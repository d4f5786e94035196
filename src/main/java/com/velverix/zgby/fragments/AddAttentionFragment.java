/*
 * A list fragment that passes its title and views to FragmentAddAttenPresenter and sets its own
 * colors from SkinManager. The title arrives in the newInstance arguments and is read in onCreate.
 * AddAttentionFragment_ViewBinding fills the view fields during BaseFragment.onCreateView.
 * loadData then runs once: it starts the presenter with the title and applies the theme, and the
 * presenter reaches the views through the getters here. On stop, the fragment clears focus from
 * the search field and asks the host activity to close the keyboard.
 */
package com.velverix.zgby.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.mine.about.AddAttentionActivity;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.MainSelectTab;
import com.velverix.zgby.presenter.FragmentAddAttenPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.views.TipView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class AddAttentionFragment extends BaseFragment<FragmentAddAttenPresenter> {
    String title;
    /**
     * These view fields are package-private so that AddAttentionFragment_ViewBinding, in the same
     * package, can assign them.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout mSmartRefreLayout;
    TipView mTipView;
    LinearLayout root_view;
    EditText etKeyword;
    LinearLayout llSearch;
    ImageView btn_input_del;

    private SkinManager mSkinManager;

    public static AddAttentionFragment newInstance(String item) {
        Bundle args = new Bundle();
        // The title is stored as a Serializable under KEY_DATA and read back the same way in
        // onCreate, so both sides must use the same key.
        args.putSerializable(Session.Constant.KEY_DATA, item);
        AddAttentionFragment fragment = new AddAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Fetched before the arguments check, so fixTheme has a SkinManager even when no arguments
        // were supplied. title stays null in that case.
        mSkinManager = SkinManager.getInstance(getContext());
        if (bundle != null) {
            title = (String) bundle.getSerializable(Session.Constant.KEY_DATA);
        }
    }


    /**
     *
     * 隐藏软件盘
     */
    public void closeKey(){
        ((AddAttentionActivity) Objects.requireNonNull(getActivity())).closeKeyboard();

    }

    /**
     * Runs once per fragment instance, from BaseFragment.lazyLoad, and only after the views are
     * bound. This means the presenter and fixTheme can use every view field.
     */
    @Override
    protected void loadData() {
        mPresenter.init(title);
        fixTheme();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_addatten;
    }

    @Override
    protected FragmentAddAttenPresenter createPresenter() {
        return new FragmentAddAttenPresenter(this);
    }
    @Subscribe
    public void onTabSelectEvent(MainSelectTab event) {
    }
    /**
     * Bound as the click handler of btn_input_del. It only clears the text; focus and keyboard
     * stay as they are.
     */
    public void btnDel(){
        etKeyword.setText("");
    }
    /**
     * Gets RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Gets title
     *
     * @return Value of title
     */
    public String getTitle() {
        return title;
    }

    public LinearLayout getRoot_view() {
        return root_view;
    }

    public SmartRefreshLayout getmSmartRefreLayout() {
        return mSmartRefreLayout;
    }

    public TipView getmTipView() {
        return mTipView;
    }

    /**
     * Reads the bound view fields, so it must run after onCreateView. loadData meets this
     * requirement.
     */
    public void fixTheme() {
        root_view.setBackgroundColor(mSkinManager.getColor("background"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), 30, recyclerView);
        etKeyword.setTextColor(mSkinManager.getColor("tip_text"));
        ShareDrawableUtils.gradual(mSkinManager.getColor("search_frame_bg"), 100, llSearch);
        btn_input_del.setImageDrawable(mSkinManager.getSkinDrawable("ic_input_del"));
    }

    /**
     * closeKey casts the host to AddAttentionActivity. A different host activity throws
     * ClassCastException, and a detached fragment makes requireNonNull throw.
     */
    @Override
    public void onStop() {
        super.onStop();
        etKeyword.clearFocus();
        closeKey();
    }

    /**
     * Gets et keyword
     *
     * @return Value of et keyword
     */
    public EditText getEtKeyword() {
        return etKeyword;
    }
}
