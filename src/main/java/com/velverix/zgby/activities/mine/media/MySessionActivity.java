/*
 * Shows a media account's profile page, with a header of avatar, name, intro, rank and counts, a
 * follow button for other people's pages, and a ViewPager of content lists under a tab row.
 * onCreate reads the UserAndMediaId passed in and sets isCurrentMedia when it matches the
 * logged-in user's media id. It then builds the title bar, skin colours and pages, all of which
 * branch on that flag. onResume and pull-to-refresh request the certification info; its success
 * branch fills the header and only then requests statistics, so statistics load only after the
 * info has loaded. Tab clicks and page swipes both go through setTabSeleted, which keeps
 * currentPage and the tab styling in step.
 */
package com.velverix.zgby.activities.mine.media;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.auth.AuthConfirmActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.mine.PublishListActivity;
import com.velverix.zgby.activities.mine.about.AttentionActivity;
import com.velverix.zgby.activities.mine.about.FansActivity;
import com.velverix.zgby.activities.publish.PublishHomeActivity;
import com.velverix.zgby.beans.AttenCountRefre;
import com.velverix.zgby.beans.MediaCertificationInfo;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.beans.UserInfoStatistics;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.fragments.MediaNoticeListFragment;
import com.velverix.zgby.fragments.MySessionFragment;
import com.velverix.zgby.fragments.MyVideoFragment;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.MySessionPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.SkinUtil;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.MessageNumView;
import com.velverix.zgby.views.refresh.CustomRefreshHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 自媒体个人主页
 */
public class MySessionActivity extends BaseActivity<MySessionPresenter> implements IGetData {


    /**
     * View fields are package-private because MySessionActivity_ViewBinding assigns them from the
     * layout by id.
     */
    CircleImageView headCiv;
    TextView nameTv;
    TextView introTv;
    TextView rankTv;
    TextView publishTv;
    TextView likeTv;
    TextView fansTv;
    TextView attenTv;
    TextView tvAll;
    LinearLayout llTabSecond; //切换栏布局
    ViewPager vpMessage;
    SmartRefreshLayout mRefreshLayout;
    TextView tvInfoFollow;
    RelativeLayout rlInfoFollow;
    LinearLayout llLike;
    TextView tvNotice;
    LinearLayout llMediaInfo;//信息布局
    LinearLayout llCount;//统计数据布局
    LinearLayout llHead;//头部背景

    /**
     * Page order is all, image-text, video, then notice only on one's own page; each index must
     * match the child index of the same tab in llTabSecond.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    public int currentPage;
    /**
     * Null until the first successful info load; setAttention and requestFollow dereference it,
     * and the follow click listener is attached only after it is set.
     */
    private MediaCertificationInfo mediaCertificationInfo;
    View vHead;
    MessageNumView tvMessageNum;
    private UserAndMediaId userAndMediaId;
    /**
     * True only when the logged-in user has a media id equal to this page's media id; it decides
     * the publish button, notice tab, rank, like count and follow button.
     */
    private boolean isCurrentMedia = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_session;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAndMediaId = (UserAndMediaId) getIntentParam();

        // Users without a media id skip the comparison, so isCurrentMedia stays false for them.
        if (!TextUtils.isEmpty(Session.user.getMediaId())) {
            isCurrentMedia = userAndMediaId.getMediaId().equals(Session.user.getMediaId());
        }

        // isCurrentMedia must be set before this call and before initFragment, because both branch
        // on it.
        initTitle();
        initNightView();
        // The media id is parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException here.
        initFragment(Long.valueOf(userAndMediaId.getMediaId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header and counts are reloaded after returning from screens
        // such as attention, fans or auth; logged-out users are sent to login instead.
        initData();
    }

    public void initData() {
        if (Session.isLogin()) {
            mPresenter.getMediaCertificationInfo(userAndMediaId.getUserId());
        } else {
            IntentUtils.gotoActivity(this, LoginActivity.class);
        }
    }

    /**
     * 日间夜间模式切换
     */
    private void initNightView() {
        TitleBarUtils.setBackground(this);
        //背景
        SkinUtil.setRootViewBg(this);
        // Colours are looked up by key in the current skin, so day and night themes share this
        // code.
        llTabSecond.setBackgroundColor(mSkinManager.getColor("view_background"));
        tvAll.setTextColor(SkinManager.getInstance(this).getColor("primary_end"));
        llHead.setBackgroundColor(mSkinManager.getColor("view_background"));
        vHead.setBackgroundColor(mSkinManager.getColor("segmentation"));
        nameTv.setTextColor(mSkinManager.getColor("tip_text"));
        likeTv.setTextColor(mSkinManager.getColor("tip_text"));
        fansTv.setTextColor(mSkinManager.getColor("tip_text"));
        attenTv.setTextColor(mSkinManager.getColor("tip_text"));

    }

    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }

    TitleBarUtils.Callback titleBarCallback = new TitleBarUtils.Callback() {
        @Override
        public void onClickRightText(TextView tv) {
            // The right-hand text exists only on one's own page, and the check is repeated here.
            if (isCurrentMedia) {
                IntentUtils.gotoActivity(MySessionActivity.this,PublishHomeActivity.class);
            }
        }

        @Override
        public void onClickBtnLeft() {
            onBackPressed();
        }
    };

    private void initTitle() {
        if (isCurrentMedia) {
            TitleBarUtils.setTitleBar(this, "个人主页", R.drawable.btn_back, "发布", titleBarCallback);
        } else {
            TitleBarUtils.setTitleBar(this, "个人主页", R.drawable.btn_back, titleBarCallback);
        }
        // Pull-to-refresh repeats the info request; both the success and error handlers for that
        // request call finishRefresh, so the header always closes.
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeader(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMediaCertificationInfo(userAndMediaId.getUserId());
            }
        });
    }

    private void initFragment(long mediaId) {
        //全部
        Fragment mAllArticleFragment = MySessionFragment.newInstance(mediaId, "");
        //图片
        Fragment mVideoArticleFragment = MySessionFragment.newInstance(mediaId, "IMAGE_TEXT");
        //视频
        Fragment mInfoArticleFragment = MyVideoFragment.newInstance(mediaId);

        // Adding order fixes the indexes 0 to 3 that onViewClicked and setTabSeleted use.
        mFragments.add(mAllArticleFragment);
        mFragments.add(mVideoArticleFragment);
        mFragments.add(mInfoArticleFragment);
        //通知
        if (isCurrentMedia) {
            tvNotice.setVisibility(View.VISIBLE);
            Fragment mNoticeFragment = MediaNoticeListFragment.newInstance(mediaId);
            mFragments.add(mNoticeFragment);
        } else {
            tvNotice.setVisibility(View.GONE);
        }

        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
                // POSITION_NONE makes the pager treat every page as changed whenever the data set
                // is reported changed, so pages are rebuilt.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
            }
        };
        vpMessage.setAdapter(adapter);
        // The off-screen limit equals the page count, so all three or four pages stay alive and
        // are not recreated when switching tabs.
        vpMessage.setOffscreenPageLimit(mFragments.size());
        vpMessage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping restyles the tab row the same way a tab click does.
                setTabSeleted(position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected MySessionPresenter createPresenter() {
        return new MySessionPresenter(this);
    }

    /**
     * Receives clicks from the views wired in MySessionActivity_ViewBinding and dispatches them by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_head:
                // The avatar opens the auth screen only on one's own page.
                if (isCurrentMedia) {
                    IntentUtils.gotoActivity(this, AuthConfirmActivity.class);
                }
                break;
            case R.id.tv_rank://排名
                IntentUtils.gotoActivity(this, PublishListActivity.class);
                break;
            case R.id.tv_all://全部
                setTabSeleted(0);
                vpMessage.setCurrentItem(0);
                break;
            case R.id.tv_info://图片
                setTabSeleted(1);
                vpMessage.setCurrentItem(1);
                break;
            case R.id.tv_video://视频
                setTabSeleted(2);
                vpMessage.setCurrentItem(2);
                break;
            case R.id.ll_attention:
                IntentUtils.gotoActivityWithData(this, AttentionActivity.class, userAndMediaId);
                break;
            case R.id.ll_fans:
                IntentUtils.gotoActivityWithData(this, FansActivity.class, userAndMediaId);
                break;
            // Index 3 exists only when the notice page was added, and the notice tab is visible
            // only in that case.
            case R.id.tv_notice:
                setTabSeleted(3);
                vpMessage.setCurrentItem(3);
                tvMessageNum.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置当前选中的tab
     */
    public void setTabSeleted(int current) {
        currentPage = current;

        // Every child of llTabSecond is cast to TextView, so the tab row must hold only TextViews,
        // in page order.
        for (int i = 0; i < llTabSecond.getChildCount(); i++) {
            TextView textView = (TextView) llTabSecond.getChildAt(i);
            if (current == i) {
                //底部线的样式
                Drawable bottomDrawable = getResources().getDrawable(R.drawable.tab_selecte_line);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first.
                bottomDrawable.setBounds(0, 0, bottomDrawable.getMinimumWidth(), bottomDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, null, bottomDrawable);
                setTextColorSel(textView, true);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
                setTextColorSel(textView, false);
            }
        }
        //切换到通知页后隐藏消息数标识
        if (current == 3) {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    private void setTextColorSel(TextView tv, boolean is) {
        if (is) {
            tv.setTextColor(SkinManager.getInstance(this).getColor("primary_end"));
        } else {
            tv.setTextColor(SkinManager.getInstance(this).getColor("des_text"));
        }
    }

    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        if (requestName.equals("getMediaCertificationInfo")) {
            mediaCertificationInfo = (MediaCertificationInfo) data;
            // When data is null, the header is left as it was and statistics are not requested,
            // but the refresh still finishes.
            if (mediaCertificationInfo != null) {
                ImageLoaderUtils.showImage(this, headCiv, mediaCertificationInfo.getIcon(), R.drawable.ic_user);
                nameTv.setText(mediaCertificationInfo.getMediaName());
                String info = "简介：" + mediaCertificationInfo.getIntroduction();
                introTv.setText(info);
                setTankOrFollow();
                // Statistics are requested with the loaded media id and user id, chaining the
                // second load after the first.
                mPresenter.getUserInfoStatistics(mediaCertificationInfo.getId(), mediaCertificationInfo.getUserId());
            }
            mRefreshLayout.finishRefresh();
        } else if (requestName.equals("getUserInfoStatistics")) {//统计数据
            UserInfoStatistics userInfoStatistics = (UserInfoStatistics) data;
            // With a total article count of 0 the text is "未上榜"; with a count above 0 and ranking
            // 5 it becomes "排名 5".
            if (userInfoStatistics.getTotalArticleCount() > 0) {
                String rankText = "排名 " + userInfoStatistics.getRanking();
                rankTv.setText(rankText);
            } else {
                rankTv.setText("未上榜");
            }
            publishTv.setText(userInfoStatistics.getTotalPulishCount());
            //点赞数
            if (isCurrentMedia) {
                llLike.setVisibility(View.VISIBLE);
                likeTv.setText(userInfoStatistics.getTotalLikeCount());
            } else {
                llLike.setVisibility(View.GONE);
            }
            fansTv.setText(userInfoStatistics.getTotalFansCount());
            attenTv.setText(userInfoStatistics.getTotalAttenCount());
        } else if (requestName.equals("setFollowMeida")) {
            // A successful follow request flips the local flag without reloading, e.g. false
            // becomes true and the button shows "已关注".
            mediaCertificationInfo.setAtten(!mediaCertificationInfo.getAtten());
            setAttention();
        }
    }

    /**
     * 设置关注和消息数
     */
    private void setTankOrFollow() {
        // On one's own page the rank and unread badge are shown; on other pages the follow button
        // is shown instead.
        if (isCurrentMedia) {
            rankTv.setVisibility(View.VISIBLE);
            rlInfoFollow.setVisibility(View.GONE);
            // An unread count of 0 hides the badge; any other count is shown on it.
            if (TextUtils.isEmpty(mediaCertificationInfo.getNotReadCount() + "") || mediaCertificationInfo.getNotReadCount() == 0) {
                tvMessageNum.setVisibility(View.GONE);
            } else {
                tvMessageNum.setVisibility(View.VISIBLE);
                tvMessageNum.setText(mediaCertificationInfo.getNotReadCount());
            }
        } else {
            rlInfoFollow.setVisibility(View.VISIBLE);
            rankTv.setVisibility(View.GONE);
            setAttention();
            // The listener is set again on each info load and replaces the previous one.
            rlInfoFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestFollow();
                }
            });
        }
    }

    /**
     * 关注状态
     */
    private void setAttention() {
        // The button redraws from the current flag, so it is called both after loading and after a
        // toggle.
        if (mediaCertificationInfo.getAtten()) {
            setFollowView(tvInfoFollow, true);
        } else {
            setFollowView(tvInfoFollow, false);
        }
    }

    /**
     * 设置关注后状态
     */
    private void setFollowView(TextView tvCommonFollow, boolean isFollow) {
        if (isFollow) {
            tvCommonFollow.setText("已关注");
            tvCommonFollow.setBackgroundResource(R.drawable.auth_tran_bg_red_line);
            tvCommonFollow.setTextColor(getResources().getColor(R.color.mine_font_red));
        } else {
            tvCommonFollow.setText("关注");
            // The unfollowed state gets a gradient background built from two skin colours.
            ShareDrawableUtils.gradual(new int[]{mSkinManager.getColor("auth_start"), mSkinManager.getColor("auth_end")}, 100, tvCommonFollow);
            tvCommonFollow.setTextColor(mSkinManager.getColor("tip_text"));
            tvCommonFollow.setTextColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * 通用关注
     */
    private void requestFollow() {
        // Following needs a login; logged-out users go to the login screen and nothing is sent.
        if (!Session.isLogin()) {
            IntentUtils.gotoActivity(this, LoginActivity.class);
            return;
        }
        AttentionRequestBean attentionRequestBean = new AttentionRequestBean();
        attentionRequestBean.setMediaId("" + mediaCertificationInfo.getId());
        attentionRequestBean.setMediaName(mediaCertificationInfo.getMediaName());
        // A user without a media id follows as USER; one with a media id follows as MEDIA and
        // sends that id as the fans media id.
        if (TextUtils.isEmpty(Session.user.getMediaId())) {
            attentionRequestBean.setUserAuthType("USER");
        } else {
            attentionRequestBean.setUserAuthType("MEDIA");
            attentionRequestBean.setFansMediaId(Session.user.getMediaId());
        }
        attentionRequestBean.setFansName(Session.user.getNickName());
        // The requested status is the opposite of the current one: not followed sends ATTEN,
        // followed sends UNATTEN.
        if (!mediaCertificationInfo.getAtten()) {
            attentionRequestBean.setStatus("ATTEN");
        } else {
            attentionRequestBean.setStatus("UNATTEN");
        }
        mPresenter.setFollowMeida(attentionRequestBean);
    }

    @Override
    public void onGetDataError(String requestName) {
        // Only info request errors close the refresh header; other failures leave the view
        // unchanged.
        if (requestName.equals("getMediaCertificationInfo")) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * EventBus subscriber; it reloads only when the page shown belongs to the logged-in user,
     * since only then do that user's counts change.
     */
    @Subscribe
    public void refreCount(AttenCountRefre attenCountRefre) {
        if (userAndMediaId.getUserId().equals(Session.user.getId())) {
            mPresenter.getMediaCertificationInfo(userAndMediaId.getUserId());
        }
    }

}
