/*
 * Main tab page: a channel ViewPager with a TabLayout under a skinnable title bar, while
 * FragHomePagePresenter owns the channel lists. loadData caches the skin manager, paints the
 * theme, registers on EventBus, asks the presenter for mask reasons and channels, and, when
 * offline, schedules a network-unavailable notice. The Handler is the shared timer. Message 1
 * posts CompleteFresh(-2). showFreshResult turns any CompleteFresh into a popup under the title
 * and queues message 0, which dismisses that popup 2 s later. Other bus events switch tabs,
 * replace the user's channel list, or re-skin.
 */
package com.velverix.zgby.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.channel.ChannelActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.eventbus.CompleteFresh;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.MainSelectTab;
import com.velverix.zgby.presenter.FragHomePagePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.NetworkUtils;
import com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主tab页。
 */
public class HomePageFragment extends BaseFragmentP<FragHomePagePresenter>
{
    ViewPager mVpContent;

    LinearLayout linear_title;

    TabLayout tableLayout;

    ImageView image_more;

    View view_line;

    AutoRelativeLayout rl_title;

    ImageView image_login;//登录的user

    private HomePageActivity homePageActivity;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must be a HomePageActivity, or this cast throws ClassCastException.
        // onOnClick uses it to open the drawer.
        homePageActivity = (HomePageActivity) context;
    }

    /**
     * This uses the no-argument Handler, which binds to the looper of the thread constructing the
     * fragment. Code 0 dismisses the title popup and code 1 posts a CompleteFresh with index -2.
     * Other codes do nothing.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    TitlePopUpWindowUtils.dimissPop();
                    break;
                case 1:
                    EventBusHelper.post(new CompleteFresh(-2));
            }
        }
    };


    /***是否是白天模式**/
    private boolean isDay = false;
    public TabLayout getTableLayout() {
        return tableLayout;
    }

    public ViewPager getVpContent() {
        return mVpContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void loadData()
    {


        // This must run before changeTheme, which reads mSkinManager for the login icon.
        mSkinManager = SkinManager.getInstance(getContext());
        changeTheme(1);

        // Registration follows the direct changeTheme(1) call, so that first theme pass does not
        // come from the bus.
        EventBusHelper.registerEventBus(this); //在这里注册
        mPresenter.requestMaskReason();
        mPresenter.requestChannelList();

        //SMARTISAN DE106 机型的标题栏适配
        if(android.os.Build.BRAND.equals("SMARTISAN")
                && android.os.Build.MODEL.equals("DE106"))
        {
            // The cast assumes rl_title sits inside an AutoLinearLayout. Only this brand and model
            // pair gets the extra top margin of 15.
            AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) rl_title.getLayoutParams();
            params.topMargin = 15;
            rl_title.setLayoutParams(params);
        }

        // When offline, message 1 fires after 2000 ms. Its CompleteFresh(-2) comes back to
        // showFreshResult, which shows "网络不可用".
        if (!NetworkUtils.isNetConnected(getContext())){
            handler.sendMessageDelayed(handler.obtainMessage(1),2000);
        }

    }

    @Override
    protected FragHomePagePresenter createPresenter()
    {
        return new FragHomePagePresenter(this);
    }


    public void onSearchClicked_ICON()
    {
        // The search screen receives the user's channels, while channel management below receives
        // all channels.
        IntentUtils.gotoActivityWithData(getContext(), SearchActivity.class,mPresenter.getUserChannels());
    }

    public void channelManage()
    {
        IntentUtils.gotoActivityWithData(getContext(), ChannelActivity.class, mPresenter.getAllChannel());
    }

    public void onOnClick(View v)
    {
        // Only the login icon is handled here, and it opens the activity's drawer from the left
        // edge.
        if (v.getId() == R.id.image_login) {
            homePageActivity.main_drawer_layout.openDrawer(Gravity.LEFT);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Subscribe
    public void onTabSelectEvent(MainSelectTab tabSelectEvent)
    {
        mPresenter.clickTab(tabSelectEvent.getTabIndex());
    }

    @Subscribe
    public void onTabSelectEvent(List<Channel> userChannels)
    {
        // EventBus delivers any posted List here. The cast requires it to actually be an
        // ArrayList.
        mPresenter.setmListChannel((ArrayList) userChannels);
        mPresenter.refreViewpage();
    }


    private SkinManager mSkinManager;

    @Subscribe
    public void changeTheme(Integer position) {

        // The root view is found through the activity rather than this fragment's layout, so the
        // fragment must be attached.
        getActivity().findViewById(R.id.root_view).setBackgroundColor(SkinManager.getInstance(getContext()).getColor("background"));
        view_line.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));
        linear_title.setBackground(SkinManager.getInstance(getContext()).getDrawable(R.drawable.navbar_bg2x));
        tableLayout.setTabTextColors(SkinManager.getInstance(getContext()).getColor("home_channel_nor"),SkinManager.getInstance(getContext()).getColor("home_channel_sel"));
        // This uses the cached mSkinManager set in loadData, unlike the lines above, which fetch
        // the instance each time.
        image_login.setImageDrawable(mSkinManager.getSkinDrawable("home_logo_icon"));
    }


    @Subscribe
    public void showFreshResult(CompleteFresh completeFresh)
    {
        //在这里展示刷新结果，网络，内容数，全部内容
        LogUtils.e("是不是进来了",completeFresh.getfreshIndex() + "");
        // The popup is anchored to the title bar, as wide as it and 100 high, and its text view is
        // looked up afterwards.
        TitlePopUpWindowUtils.createView(getContext(), linear_title, R.layout.item_pop_news_update, linear_title.getWidth(), 100, 0, 0);
        TextView textView = (TextView) TitlePopUpWindowUtils.getRootView().findViewById(R.id.tvPopContent);
        // The index maps to a message: -1 gives no more content, 0 gives no recommendations, and
        // -2 gives network unavailable. Any other value is a count, so 5 becomes "已为您推荐5条内容".
        if (completeFresh.getfreshIndex() == -1)
        {
            textView.setText("暂无更多内容");
        } else if (completeFresh.getfreshIndex() == 0)
        {
            textView.setText("暂无推荐内容");
        } else if (completeFresh.getfreshIndex() == -2)
        {
            textView.setText("网络不可用");
        } else
        {
            textView.setText("已为您推荐" + completeFresh.getfreshIndex() + "条内容");
        }
        // Message 0 dismisses this popup 2000 ms later.
        handler.sendMessageDelayed(handler.obtainMessage(0),2000);

    }

}
