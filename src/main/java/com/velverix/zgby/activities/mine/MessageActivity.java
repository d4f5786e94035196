/*
 * Shows four MessageListFragment pages in a ViewPager and keeps the tab strip, the title bar's
 * right button and each page's edit mode in step. Tab clicks and page swipes both go through
 * setTabSeleted, which stores currentPage and highlights the matching child of llTabSecond. Tab
 * order, fragment order and the "page" argument 0 to 3 must therefore stay aligned. Tapping the
 * right button flips editStatus for the current page and posts a ButtonClick over EventBus, and
 * incoming ButtonShow events show or hide that button. Skin colours are applied at creation and
 * again in changeHotTheme.
 */
package com.velverix.zgby.activities.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.eventbus.ButtonClick;
import com.velverix.zgby.beans.eventbus.ButtonShow;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.fragments.MessageListFragment;
import com.velverix.zgby.presenter.MessagePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseActivity<MessagePresenter> {

    TextView tvAll;
    TextView tvLike;
    TextView tvReply;

    TextView tvCollection;
    LinearLayout llTabSecond;
    ViewPager vpMessage;
    private List<TextView> tabList = new ArrayList<>();

    private FragmentStatePagerAdapter adapter;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Index of the visible page, written by setTabSeleted and onPageSelected; it indexes
     * editStatus, so it must stay within 0 to 3.
     */
    public int currentPage;
    MessageListFragment fragmentAll;
    MessageListFragment fragmentLike;
    MessageListFragment fragmentReply;
    MessageListFragment fragmentCollection;
    /**
     * One flag per page, indexed by currentPage, so its length must match the four fragments; each
     * page keeps its own flag while another page's flag changes.
     */
    int[] editStatus = {0, 0, 0, 0};//0 普通状态，1 编辑状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initTabView();
        initFragment();
        EventBusHelper.registerEventBus(this);
        initNightView();
    }

    private void initNightView() {
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        llTabSecond.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvAll.setTextColor(SkinManager.getInstance(this).getColor("primary_end"));
    }

    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }

    private void initTitle() {
        TitleBarUtils.setTitleBar(this, "消息", R.drawable.btn_back, "选择", titleBarCallback);
    }

    TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
        @Override
        public void onClickRightText(TextView tv) {
            // Flips only the current page's flag between 0 and 1. For example, on page 2 with flag
            // 0 the flag becomes 1, the label turns to "取消" and ButtonClick(2, 1) is posted, while
            // pages 0, 1 and 3 keep their flags.
            editStatus[currentPage] = editStatus[currentPage] == 0 ? 1 : 0;
            setTitleRightText();
            EventBusHelper.post(new ButtonClick(currentPage, editStatus[currentPage]));
        }

        @Override
        public void onClickBtnLeft() {
            onBackPressed();
        }

    };

    //根据currentPage设置UI
    private void setTitleRightText() {
        // A flag other than 0 or 1 matches no case and leaves the label as it was.
        switch (editStatus[currentPage]) {
            case 0:
                TitleBarUtils.setRightButtonText(this, "选择");
                break;
            case 1:
                TitleBarUtils.setRightButtonText(this, "取消");
                break;
        }
    }

    private void initFragment() {
        fragmentAll = new MessageListFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("page", 0);
        fragmentAll.setArguments(bundle0);
        fragmentLike = new MessageListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("page", 1);
        fragmentLike.setArguments(bundle1);
        fragmentReply = new MessageListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("page", 2);
        fragmentReply.setArguments(bundle2);
        fragmentCollection = new MessageListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("page", 3);
        fragmentCollection.setArguments(bundle4);
        mFragments.add(fragmentAll);
        mFragments.add(fragmentLike);
        mFragments.add(fragmentReply);
        mFragments.add(fragmentCollection);

        // getItem hands back the prebuilt instances from mFragments rather than creating new ones,
        // so the fragments held in the fields are the ones shown.
        adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager treat every item as changed whenever the
                // adapter is notified, so all pages are torn down and rebuilt.
                return PagerAdapter.POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            // The empty body ignores any saved adapter state, so after recreation the pager works
            // from the fresh fragments in mFragments.
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {

            }

        };
        vpMessage.setAdapter(adapter);
        // A limit of 4 exceeds the three neighbours any page can have, so all pages stay attached
        // while swiping between them.
        vpMessage.setOffscreenPageLimit(mFragments.size());
        vpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for setCurrentItem from onViewClicked; ViewPager calls it
                // only when the page actually changes, so tapping the tab already shown keeps edit
                // mode.
                setTabSeleted(position);
                currentPage = position;
                // freshData below leaves edit mode, so this page's flag goes back to 0 with it.
                editStatus[currentPage] = 0;
                setTitleRightText();
                ((MessageListFragment) adapter.getItem(currentPage)).freshData();
                TitleBarUtils.setRightButtonText(MessageActivity.this, "选择");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabView() {
        tabList.add(tvAll);
        tabList.add(tvLike);
        tabList.add(tvReply);
        tabList.add(tvCollection);
        // Page 0 starts selected; this runs before the pager exists, so only the tab strip is
        // updated here.
        setTabSeleted(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_collection_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * Each tab id maps to its page index; setCurrentItem then fires onPageSelected when the page
     * differs, which repeats the tab selection and resets edit mode.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                setTabSeleted(0);
                vpMessage.setCurrentItem(0);
                break;
            case R.id.tvLike:
                setTabSeleted(1);
                vpMessage.setCurrentItem(1);
                break;
            case R.id.tvReply:
                setTabSeleted(2);
                vpMessage.setCurrentItem(2);
                break;

            case R.id.tvCollection:
                setTabSeleted(3);
                vpMessage.setCurrentItem(3);
                break;

        }
    }

    /**
     * Expects every child of llTabSecond to be a TextView in page order, since the child index is
     * compared with the page number. The selected tab gets an underline drawable and the highlight
     * colour, and every other tab loses both.
     */
    public void setTabSeleted(int current) {
        this.currentPage = current;
        for (int index = 0; index < llTabSecond.getChildCount(); index++) {
            TextView textView = (TextView) llTabSecond.getChildAt(index);
            if (current == index) {
                Drawable drawable = getResources().getDrawable(R.drawable.tab_selecte_line);
                // setCompoundDrawables draws nothing without bounds, so the underline is sized to
                // its minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, null, drawable);
                setTextColorSel(textView, true);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
                setTextColorSel(textView, false);
            }
        }

    }

    @Subscribe
    public void onEditButtonShow(ButtonShow buttonShow) {
        // 0 shows the right button and 1 removes it from the layout; other values change nothing.
        switch (buttonShow.show) {
            case 0:
                TitleBarUtils.setRightButtonVisibility(this, View.VISIBLE);
                break;
            case 1:
                TitleBarUtils.setRightButtonVisibility(this, View.GONE);
                break;
        }
    }

    /**
     * Reapplies the current skin to the title bar, the root, the tab strip background, the tab
     * colours (through setTabSeleted on the current page) and each fragment's layout; the argument
     * is not read.
     */
    public void changeHotTheme(Integer buttonShow) {
        TitleBarUtils.setBackground(this);
        SkinUtil.setRootViewBg(this);
        llTabSecond.setBackgroundColor(mSkinManager.getColor("view_background"));
        setTabSeleted(currentPage);
        fragmentAll.refreLayout();
        fragmentLike.refreLayout();
        fragmentReply.refreLayout();
        fragmentCollection.refreLayout();

    }

    private void setTextColorSel(TextView textView, boolean sel) {
        // The selected tab takes "primary_end" and the rest take "des_text", looked up on every
        // call so a skin change is picked up.
        if (sel)
            textView.setTextColor(SkinManager.getInstance(this).getColor("primary_end"));
        else
            textView.setTextColor(SkinManager.getInstance(this).getColor("des_text"));
    }
}
