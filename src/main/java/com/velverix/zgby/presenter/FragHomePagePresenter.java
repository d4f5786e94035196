/*
 * Builds the home page's channel tabs for HomePageFragment. The channel list comes from
 * requestChannelList. When that request fails or returns no data, it comes from
 * generateChannelList, which reads JSON saved through SPUtils or falls back to a single default
 * channel. Both paths end in init, which creates one ChannelNewsFragment per entry in
 * mUserChannels, puts them in a FragmentStatePagerAdapter on the ViewPager and links the tab
 * layout to it. saveCurrentChannel writes the user channel list and the full channel set as JSON.
 * requestMaskReason and requestUnreadMessage store their results in static Session fields.
 */
package com.velverix.zgby.presenter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.velverix.zgby.beans.AllChannel;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.MaskReason;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.ChannelNewsFragment;
import com.velverix.zgby.fragments.HomePageFragment;
import com.velverix.zgby.model.MainModel;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : com.velverix.zgby.fragments.HomePageFragment
 * </pre>
 */
public class FragHomePagePresenter extends BasePresenter<FragmentActivity, MainModel> {

    /**
     * mFragments and mUserChannels are read by the same pager position. The fragment at index i
     * shows the channel at index i.
     */
    private HomePageFragment mFragment;
    private ViewPager mVpContent;
    private List<ChannelNewsFragment> mFragments;
    private FragmentStatePagerAdapter adapter;
    private ArrayList<Channel> mUserChannels;
    /**
     * Holds the last full channel set from the server. generateChannelList replaces only its user
     * channel list.
     */
    private AllChannel mAllChannel = new AllChannel();
    private final Gson gson;
    private final SPUtils spUtils;

    /**
     * The ViewPager reference is read once here and reused by every init and refreViewpage call.
     */
    public FragHomePagePresenter(HomePageFragment fragment) {
        super(fragment.getActivity());
        this.mFragment = fragment;
        mModel = new MainModel();
        mFragments = new ArrayList<>();
        mVpContent = fragment.getVpContent();
        mUserChannels = new ArrayList<>();
        spUtils = new SPUtils(mView);
        gson = new Gson();
    }

    /**
     * Replaces the list by reference. The next init builds the tabs from it.
     */
    public void setmListChannel(ArrayList<Channel> mListChannel) {
        this.mUserChannels = mListChannel;
    }

    public void init() {

        // Nothing is built once the activity is finishing.
        if (mView.isFinishing()) {
            return;
        }

        mFragments.clear();

        // The count is captured once, so getCount keeps returning it even if mUserChannels changes
        // later. New channels need another init.
        final int size = mUserChannels.size();
        for (int i = 0; i < size; i++) {
            Channel channel = mUserChannels.get(i);
            mFragments.add(ChannelNewsFragment.newInstance(channel));
        }
        adapter = new FragmentStatePagerAdapter(mFragment.getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title = mUserChannels.get(position).getName();
                return title;
            }

            @Override
            public int getCount() {
                return size;
            }

            // Returning POSITION_NONE for every item makes the pager treat all pages as removed on
            // notifyDataSetChanged and recreate them.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            // The empty override skips restoring saved fragment state, so the pager uses the
            // fragments in mFragments.
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };

        mFragment.getTableLayout().setupWithViewPager(mVpContent);
        mVpContent.setAdapter(adapter);
        // With the limit set to the channel count, every created channel page stays attached. For
        // example, 5 channels keep all 5 alive.
        mVpContent.setOffscreenPageLimit(size);

        // 反射修改头部下表线的宽度
        mFragment.getTableLayout().post(() -> {
            // Posting defers this until the tab layout has laid out its tabs. The code reads the
            // private fields mTabStrip and mTextView through reflection. A missing field or a
            // failed cast is caught and only printed.
            try {
                Field field = mFragment.getTableLayout().getClass().getDeclaredField("mTabStrip");
                field.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) field.get(mFragment.getTableLayout());
                int dp_10 = DensityUtil.dp2px(mFragment.getContext(), 10f);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    View child = linearLayout.getChildAt(i);
                    // 拿到tabView的mTextView设置长度
                    Field f_mTextView = child.getClass().getDeclaredField("mTextView");
                    f_mTextView.setAccessible(true);
                    TextView mTextView = (TextView) f_mTextView.get(child);
                    // Padding is cleared so that the tab view's width is exactly the text width
                    // set below.
                    child.setPadding(0, 0, 0, 0);
                    // 因为我想要的效果是    字多宽线就多宽，所以测量mTextView的宽度
                    int width = mTextView.getWidth();
                    // A text view that has not been laid out yet reports a width of 0. In that
                    // case it is measured with unspecified specs to get its natural width.
                    if (width == 0) {
                        mTextView.measure(0, 0);
                        width = mTextView.getMeasuredWidth();
                    }
                    // 设置tab左右间距为10dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    params.width = width;
                    params.leftMargin = dp_10;
                    params.rightMargin = dp_10;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mVpContent.setOffscreenPageLimit(size);
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Removes the current views and adapter before init builds a new adapter from mUserChannels.
     */
    public void refreViewpage() {
        mVpContent.removeAllViews();
        mVpContent.setAdapter(null);
        init();
    }

    public AllChannel getAllChannel() {
        return mAllChannel;
    }

    public void clickTab(int i) {
        mVpContent.setCurrentItem(i);
    }

    public void requestChannelList() {
        AbstractSubscriberListener<HttpResult<AllChannel>> callback = new AbstractSubscriberListener<HttpResult<AllChannel>>() {
            @Override
            public void onSuccess(HttpResult<AllChannel> result) {
                super.onSuccess(result);
                if (result.getData() != null) {
                    mAllChannel = result.getData();
                    // The server channels are appended to whatever mUserChannels already holds.
                    // init then rebuilds the tabs, and saveCurrentChannel stores the combined
                    // list.
                    mUserChannels.addAll(mAllChannel.getUserChannelList());
                    init();
                    saveCurrentChannel();
                } else {
                    // 如果无信息则生成本地频道表
                    generateChannelList();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Codes 400 and 500 only add a log line. Every failure falls back to
                // generateChannelList.
                if ("400".equals(code)) {
                    Log.e("requestMaskReason", "请求参数有误！");
                } else if ("500".equals(code)) {
                    Log.e("requestMaskReason", "系统错误！");
                }
                generateChannelList();
            }

            @Override
            public void onNetWorkError(Throwable e) {
                super.onNetWorkError(e);
                generateChannelList();
            }
        };
        ProgressSubscriber<HttpResult<List<Channel>>> progressSubscriber = new ProgressSubscriber<>(callback, mView,
                false, true, false);
        mModel.getChannelList(progressSubscriber);
    }

    /**
     * 保存当前的频道信息
     */
    private void saveCurrentChannel() {
        //保存至本地
        spUtils.set(CustomConstants.SP_CHANNEL, gson.toJson(mUserChannels));
        // Both values are stored as Gson JSON strings. generateChannelList reads SP_CHANNEL back.
        spUtils.set(CustomConstants.SP_ALL_CHANNEL, gson.toJson(mAllChannel));
    }

    /**
     * 如果网络获取失败，生成本地固定频道表  首先先在本地取，如没有默认“推荐”
     */
    public void generateChannelList() {
        // A fresh list is made, so the fallback never mixes with channels from an earlier request.
        mUserChannels = new ArrayList<>();
        String userChannel = spUtils.get(CustomConstants.SP_CHANNEL);
        // When nothing is saved, the tabs consist of a single channel with id 1.
        if (TextUtils.isEmpty(userChannel)) {
            Channel channel = new Channel(1, "推荐");
            mUserChannels.add(channel);
        } else {
            mUserChannels = gson.fromJson(userChannel, new TypeToken<List<Channel>>() {
            }.getType());
        }
        // The list is put into mAllChannel, saved again and then shown, so the stored JSON and the
        // tabs match.
        mAllChannel.setUserChannelList(mUserChannels);
        saveCurrentChannel();
        init();
    }

    public void requestMaskReason() {
        AbstractSubscriberListener<HttpResult<List<MaskReason>>> callback = new AbstractSubscriberListener<HttpResult<List<MaskReason>>>() {
            @Override
            public void onSuccess(HttpResult<List<MaskReason>> result) {
                super.onSuccess(result);
                // Stored in the static Session field even when the data is null. A failure leaves
                // the previous value in place.
                Session.maskReasonList = result.getData();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if ("400".equals(code)) {
                    Log.e("requestMaskReason", "请求参数有误！");
                } else if ("500".equals(code)) {
                    Log.e("requestMaskReason", "系统错误！");
                }
            }
        };
        ProgressSubscriber<HttpResult<MaskReason>> progressSubscriber = new ProgressSubscriber<>(callback, mView,
                false, true, false);
        mModel.getMaskReason(progressSubscriber);
    }

    public ArrayList<Channel> getUserChannels() {
        return mUserChannels;
    }

    public void requestUnreadMessage() {
        AbstractSubscriberListener<HttpResult<String>> callback = new AbstractSubscriberListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                super.onSuccess(result);
                // Stored as received in Session.unReadMessage. A failure leaves the previous value
                // in place.
                Session.unReadMessage = result.getData();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<Void>> progressSubscriber = new ProgressSubscriber<HttpResult<Void>>(callback, mView, false);
        mModel.getUnreadMessage(progressSubscriber);
    }
}
