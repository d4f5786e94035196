/*
 * Requests the channel list from the model as soon as the presenter is built, then routes the
 * result by screen type. On the add-attention screen it builds a tabbed pager with one
 * AddAttentionFragment per channel; on either auth screen it passes the list on through
 * onGetDataSuccess. init runs only from the success callback, after channels has been replaced, so
 * tab titles, page count and fragments all index the same list. Tab text size and color mark the
 * selected tab, and a posted reflection pass sizes each tab to its text width. Failures show an
 * empty or network tip on the add-attention screen.
 */
package com.velverix.zgby.presenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.activities.mine.about.AddAttentionActivity;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.fragments.AddAttentionFragment;
import com.velverix.zgby.model.AddAttenModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AddAttentionPresenter extends BasePresenter<BaseActivity,AddAttenModel>{
    TabLayout tableLayout;
    ViewPager mViewpage;
    private FragmentPagerAdapter adapter;
    private List<AddAttentionFragment> mFragments;
    /**
     * Starts empty so that anything reading it before the response sees zero channels; the success
     * callback swaps in the server list.
     */
    private List<Channel> channels = new ArrayList<>();

    public AddAttentionPresenter(BaseActivity view) {
        super(view);
        // The model must be assigned before getChannels runs on the next line, because getChannels
        // calls mModel.getChannels.
        mModel = new AddAttenModel();
        getChannels();
    }

    public void init(){
        ((AddAttentionActivity)mView).getRela_table().setVisibility(View.VISIBLE);
        tableLayout = ((AddAttentionActivity)mView).getTableLayout();
        mViewpage = ((AddAttentionActivity)mView).getmViewpage();
        mFragments = new ArrayList<>();
        // The runnable is queued and runs after init returns, by which point setupWithViewPager
        // below has already created the tabs that the loop resizes.
        tableLayout.post(
                new Runnable() {
                    public void run() {
                        try {
                            //拿到tabLayout的mTabStrip属性
                            Field mTabStripField = tableLayout.getClass().getDeclaredField("mTabStrip");
                            mTabStripField.setAccessible(true);
                            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tableLayout);
                            int dp10 = DensityUtil.dp2px(mView,10);
                            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                                View tabView = mTabStrip.getChildAt(i);
                                //拿到tabView的mTextView属性tab的字数不固定一定要遍历所有的tab
                                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                                mTextViewField.setAccessible(true);
                                TextView mTextView = (TextView) mTextViewField.get(tabView);
                                // Clearing the padding leaves the tab width equal to the text
                                // width assigned below.
                                tabView.setPadding(0, 0, 0, 0);
                                //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度

                                int width = mTextView.getWidth();
                                // The width is 0 when the text view has not been laid out yet.
                                // measure(0,0) passes unspecified specs and returns the text's
                                // natural width. For example, a 52px title gives a 52px tab with a
                                // 10dp margin on each side.
                                if (width == 0) {
                                    mTextView.measure(0,0);
                                    width = mTextView.getMeasuredWidth();
                                }
                                //设置tab左右间距 注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                                params.width = width;
                                params.leftMargin = dp10;
                                params.rightMargin = dp10;
                                tabView.setLayoutParams(params);
                                tabView.invalidate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        mFragments.clear();
        for(int i=0;i<channels.size();i++){
            // The channel id is passed as a string, and index i here matches index i in channels,
            // which getItem relies on.
            mFragments.add(AddAttentionFragment.newInstance(""+channels.get(i).getId()));
        }
        adapter = new FragmentPagerAdapter(mView.getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return channels.get(position).getName();
            }

            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewpage.setAdapter(adapter);
        // Setting the limit to the channel count keeps every page alive instead of recreating
        // fragments as the user swipes.
        mViewpage.setOffscreenPageLimit(channels.size());

        // Creates one tab per adapter page, titled by getPageTitle; the loop below then replaces
        // each tab's view.
        tableLayout.setupWithViewPager(mViewpage);

        for (int i = 0; i < tableLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tableLayout.getTabAt(i);
            if (tab != null) {
                //自定义tab样式
                tab.setCustomView(getTabView(i));
            }
        }

        //主动调用一次自定义tab样式实现选中字体加黑
        updateTabTextView(tableLayout.getTabAt(tableLayout.getSelectedTabPosition()), true);

        //给table添加切换监听
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step when a tab is tapped; for a selection caused by swiping,
                // the pager is already on that page.
                mViewpage.setCurrentItem(tab.getPosition());
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    /**
     * 获取自定义的tab的view
     *
     * @param currentPosition 位置
     *
     */
    private View getTabView(int currentPosition) {
        View view = LayoutInflater.from(mView).inflate(R.layout.tab_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_item_textview);
        // Both states are bold, so only the size (15 vs 13) and color differ, matching
        // updateTabTextView.
        textView.getPaint().setFakeBoldText(true);
        // Tab 0 is drawn as selected because the pager starts on page 0 and no selection event
        // fires for it.
        if (currentPosition == 0) {
            //默认选中第0个，效果和select的效果一样，字体大，颜色深
            textView.setTextSize(15.0f);
            textView.setTextColor(mView.getResources().getColor(R.color.color_1a6fc4));
        } else {
            textView.setTextSize(13.0f);
            textView.setTextColor(mView.getResources().getColor(R.color.color_666666));
        }
        textView.setText(channels.get(currentPosition).getName());
        return view;
    }

    /**
     * 更新Tab字体大小和颜色
     *
     * @param tab        当前Tab
     *
     * @param isSelect   是否选中
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // 没有频道时没有选中的Tab
        if (tab == null) {
            // For example, with an empty channel list getSelectedTabPosition gives -1 and
            // getTabAt(-1) gives null.
            return;
        }
        if (isSelect) {
            //选中加粗并变色
            TextView tabSelect = tab.getCustomView().findViewById(R.id.tab_item_textview);
            TextPaint tp = tabSelect.getPaint();
            tp.setFakeBoldText(true);
            tabSelect.setTextSize(15.0f);
            tabSelect.setTextColor(mView.getResources().getColor(R.color.color_1a6fc4));
            // Copies the tab's title, taken from getPageTitle, into the custom text view.
            tabSelect.setText(tab.getText());
        } else {
            //未选中默认字体和颜色
            TextView tabUnSelect = tab.getCustomView().findViewById(R.id.tab_item_textview);
            TextPaint tp = tabUnSelect.getPaint();
            tp.setFakeBoldText(true);
            tabUnSelect.setTextColor(mView.getResources().getColor(R.color.color_666666));
            tabUnSelect.setTextSize(13.0f);
            tabUnSelect.setText(tab.getText());
        }
    }

    public void getChannels(){
        AbstractSubscriberListener<HttpResult<List<Channel>>> callback = new AbstractSubscriberListener<HttpResult<List<Channel>>>() {
            @Override
            public void onSuccess(HttpResult<List<Channel>> result) {
                super.onSuccess(result);
                // When data is null, nothing is built and neither auth screen is called.
                if(result.getData()!=null){
                    if(mView instanceof AddAttentionActivity){
                        // This must happen before init, because init sizes the fragments, the
                        // adapter and the offscreen limit from this list.
                        channels = result.getData();
                        init();
                    }else if(mView instanceof AuthFirstActivity){
                        ((AuthFirstActivity) mView).onGetDataSuccess(result.getData(),"requestChannelList");
                    }else if(mView instanceof AuthConfirmActivity){
                        ((AuthConfirmActivity) mView).onGetDataSuccess(result.getData(),"requestChannelList");
                    }

                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The tip view is checked for null because the screen may not have one.
                if(mView instanceof AddAttentionActivity && ((AddAttentionActivity)mView).getmTipView()!=null){
                    ((AddAttentionActivity) mView).getmTipView().showEmptyResult(msg, SkinManager.getInstance(mView).getSkinDrawable("empty_common2x"));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onNetWorkError(Throwable e) {
                // Uses the same empty-state drawable as onFailure, but shows the network-error
                // variant of the tip.
                if(mView instanceof AddAttentionActivity && ((AddAttentionActivity)mView).getmTipView()!=null){
                    ((AddAttentionActivity) mView).getmTipView().showNetworkError( SkinManager.getInstance(mView).getSkinDrawable("empty_common2x"));
                }
            }
        };
        ProgressSubscriber<HttpResult<List<Channel>>> progressSubscriber = new ProgressSubscriber<>(callback, mView,false,false,false,false);
        mModel.getChannels(progressSubscriber);
    }

}
