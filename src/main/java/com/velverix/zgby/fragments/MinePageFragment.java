/*
 * Drives the "mine" profile page: the user header, a seven-day sign-in strip, today's reading time
 * and rank, media-account statistics, an unread-message badge and a grid of navigation entries.
 * Most entries send guests to LoginActivity. User, login, audit status and unread count live in
 * the static Session, which the fragment both reads and updates. Refreshes ask
 * FragMinePagePresenter for data. Results come back either through refreSignView and refreRead or
 * through onGetDataSuccess, which branches on the request name. Views are bound in onCreateView,
 * filled in loadData, and refreshed in onResume and onHiddenChanged. EventBus events re-skin the
 * page and update the badge.
 */
package com.velverix.zgby.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.auth.AuthFirstActivity;
import com.velverix.zgby.activities.auth.AuthFourActivity;
import com.velverix.zgby.activities.login.LoginActivity;
import com.velverix.zgby.activities.main.HomePageActivity;
import com.velverix.zgby.activities.mine.AboutUsActivity;
import com.velverix.zgby.activities.mine.FeedbackActivity;
import com.velverix.zgby.activities.mine.InviteActivity;
import com.velverix.zgby.activities.mine.MessageActivity;
import com.velverix.zgby.activities.mine.MissionActivity;
import com.velverix.zgby.activities.mine.ReadHistoryActivity;
import com.velverix.zgby.activities.mine.ReadInfotActivity;
import com.velverix.zgby.activities.mine.SystemSettingActivity;
import com.velverix.zgby.activities.mine.WalletActivity;
import com.velverix.zgby.activities.mine.media.MySessionActivity;
import com.velverix.zgby.activities.theme.ThemeSelectActivity;
import com.velverix.zgby.beans.GetUserInfo;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.beans.MessNum;
import com.velverix.zgby.beans.ReadTimeAndPank;
import com.velverix.zgby.beans.SignInfo;
import com.velverix.zgby.beans.UserAndMediaId;
import com.velverix.zgby.beans.UserInfoStatistics;
import com.velverix.zgby.beans.auth.AuthMessageResponsebean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.AuthFourPresenter;
import com.velverix.zgby.presenter.FragMinePagePresenter;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.DateUtils;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.JpushUtils;
import com.velverix.zgby.util.LogUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.CircleImageView;
import com.velverix.zgby.views.DoubleWaveView;
import com.velverix.zgby.views.MessageNumView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MinePageFragment extends BaseFragmentP<FragMinePagePresenter>
        implements IGetData {

    @BindView(R.id.image_bg)
    ImageView image_bg;

    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @BindView(R.id.user_des)
    TextView user_des;

    @BindView(R.id.ivHeadPortraits)
    CircleImageView ivHeadPortraits;

    @BindView(R.id.tv_message_num)
    MessageNumView tv_message_num;

    @BindView(R.id.tv_sign_title)
    TextView tv_sign_title;

    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.llHistory)
    LinearLayout llHistory;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;

    @BindView(R.id.line_head)
    RelativeLayout line_head;
    @BindView(R.id.line_sign)
    LinearLayout line_sign;
    @BindView(R.id.line_frist)
    LinearLayout line_frist;
    @BindView(R.id.line_two)
    LinearLayout line_two;

    @BindView(R.id.view_line_frist)
    View line_view_frist;
    @BindView(R.id.view_line_two)
    View line_view_two;

    @BindView(R.id.view_line_three)
    View line_view_three;

    @BindView(R.id.view_line_about_us)
    View line_view_about_us;
    @BindView(R.id.view_theme_select)
    View view_theme_select;
    @BindView(R.id.view_feedback)
    View view_feedback;

    @BindView(R.id.root_mine)
    LinearLayout root_mine;

    @BindView(R.id.image_book_cion)
    ImageView image_book_cion;

    @BindView(R.id.image_collect)
    ImageView image_collect;
    @BindView(R.id.image_history)
    ImageView image_history;
    @BindView(R.id.image_message)
    ImageView image_message;

    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.tv_invitation)
    TextView tv_invitation;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_about_we)
    TextView tv_about_we;
    @BindView(R.id.tv_settring)
    TextView tv_settring;
    @BindView(R.id.tvThemeSelect)
    TextView tvThemeSelect;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvScore)
    TextView tvScore;

    @BindView(R.id.rela_readinfo)
    RelativeLayout rela_readinfo;

    @BindView(R.id.invitation)
    ImageView invitation;
    @BindView(R.id.wallet)
    ImageView wallet;
    @BindView(R.id.task)
    ImageView task;
    @BindView(R.id.about_we)
    ImageView about_we;
    @BindView(R.id.settring)
    ImageView settring;
    @BindView(R.id.tv_read_time)
    TextView tv_read_time;
    @BindView(R.id.tv_read_rank)
    TextView tv_read_rank;
    @BindView(R.id.waveview)
    DoubleWaveView waveView;

    /**
     * signTexts and signImages are parallel lists indexed by sign-in day, 0 for the first day
     * through 6 for the seventh, matching image_sign1..7 in onClickSign and the SignInfo list
     * order in refreSignView.
     */
    List<TextView> signTexts;
    List<ImageView> signImages;
    /**
     * Arrow icons of the navigation rows; changeTheme re-skins every entry with the "more2x"
     * drawable.
     */
    List<ImageView> mNextIconList;

    /**
     * Media statistics labels read by index in onGetDataSuccess: 0 published, 1 likes received, 2
     * fans, 3 follows, so the list needs at least four entries.
     */
    List<TextView> mediaInfos;

    @BindView(R.id.tv_my_session)
    TextView tvMySession;

    @BindView(R.id.iv_mysession)
    ImageView ivMySession;

    @BindView(R.id.tips)
    TextView tvTips;

    Unbinder unbinder;

    private int height;

    HashMap<String, Serializable> toCollectionAndHistoryMap = new HashMap<>();

    /**
     * Set in loadData; until then it is null, and the "about us" entry does nothing.
     */
    private InitApp mInitApp;

    /**
     * Today's reading minutes as text, shown in tv_read_time and handed to ReadInfotActivity; it
     * stays "0" until refreRead runs.
     */
    private String mReadDuration = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }


    /**
     * Order matters: the header is filled first, then noLogin puts placeholders in the sign strip
     * and reading counters even for a logged-in user, and onResume later replaces them with server
     * data. changeTheme(1) then applies the current skin colours over everything.
     */
    @Override
    protected void loadData() {
        mInitApp = getInitApp();
        initView();
        noLogin();
        showMessNume();
        changeTheme(1);
    }

    private void initView() {
        initUserInfo();//登陆或者未登陆的效果
    }

    /**
     * Fills the header from Session.user when logged in and otherwise shows guest text and the
     * placeholder avatar. An empty introduction falls back to the same default slogan the guest
     * view uses. It runs again on every onResume, so name and introduction changes saved to
     * Session.user appear the next time the page resumes.
     */
    private void initUserInfo() {
        if (Session.isLogin()) {
            String name = Session.user.getNickName();
            tvUserName.setText(name);
            String who = Session.user.getIntroduction();
            if (TextUtils.isEmpty(who)) {
                who = "让权威生动起来";
            }
            user_des.setText(who);
            ImageLoaderUtils.showImage(getContext(), ivHeadPortraits, Session.user.getIcon(), R.drawable.ic_user_big);
        } else {
            user_des.setText("让权威生动起来");
            tvUserName.setText("未登录");
            ivHeadPortraits.setImageResource(R.drawable.head_placeholder2x);
        }
    }


    private void toTargetActivity(Class aclass) {
        IntentUtils.gotoActivity(getContext(), aclass);
    }

    /**
     * 1-7天点击事件
     */
    public void onClickSign(View view) {
        // Maps image_sign1..image_sign7 to day indexes 0..6; clicks on other view ids are ignored,
        // and guests are sent to log in instead.
        if (Session.isLogin()) {
            switch (view.getId()) {
                case R.id.image_sign1:
                    signAction(0);
                    break;
                case R.id.image_sign2:
                    signAction(1);
                    break;
                case R.id.image_sign3:
                    signAction(2);
                    break;
                case R.id.image_sign4:
                    signAction(3);
                    break;
                case R.id.image_sign5:
                    signAction(4);
                    break;
                case R.id.image_sign6:
                    signAction(5);
                    break;
                case R.id.image_sign7:
                    signAction(6);
                    break;
            }
        } else {
            IntentUtils.gotoActivity(getContext(), LoginActivity.class);
        }

    }

    /**
     * Signs in only when the tapped day's date is today, so taps on past or future days do
     * nothing; with no sign-in data loaded yet it returns early. The position must be a valid
     * index into the presenter's sign-in list.
     */
    private void signAction(int position) {
        if (((FragMinePagePresenter) mPresenter).getSignInfos() == null || ((FragMinePagePresenter) mPresenter).getSignInfos().size() <= 0) {
            return;
        }
        if (DateUtils.IsToday(((FragMinePagePresenter) mPresenter).getSignInfos().get(position).getSignInDate())) {
            mPresenter.sign(position);
        }
    }

    public TextView getUser_des() {
        return user_des;
    }

    /**
     * 各个模块点击事件
     */
    public void onClickColumn(View view) {
        // Each case guards its target separately: most require login and otherwise open
        // LoginActivity. Settings and theme selection are open to guests, and the "about us" entry
        // needs mInitApp. The message entry also passes through QmkxClickListener.singleClick, so
        // a click it rejects opens nothing.
        switch (view.getId()) {
            case R.id.ivHeadPortraits://登录头像
                if (!Session.isLogin()) {
                    toTargetActivity(LoginActivity.class);
                }
                break;
            case R.id.llCollection://查看收藏
                if (Session.isLogin()) {
                    // ReadHistoryActivity serves both lists, chosen by the extra: 0 opens the
                    // collection view, 1 (below) the history view.
                    IntentUtils.gotoActivityWithData(getActivity(), ReadHistoryActivity.class, 0);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.llHistory://查看历史
                if (Session.isLogin()) {
                    IntentUtils.gotoActivityWithData(getActivity(), ReadHistoryActivity.class, 1);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.llMessage://我的消息
                if (QmkxClickListener.singleClick()) {
                    if (Session.isLogin()) {
                        IntentUtils.gotoActivityWithData(getActivity(), MessageActivity.class,
                                "0");
                    } else {
                        IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                    }
                }
                break;
            case R.id.rela_invitation://邀请好友
                if (Session.isLogin()) {
                    IntentUtils.gotoActivity(getContext(), InviteActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rela_wallet://我的钱包
                if (Session.isLogin()) {
                    IntentUtils.gotoActivity(getContext(), WalletActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rela_task://我的任务
                if (Session.isLogin()) {
                    IntentUtils.gotoActivity(getActivity(), MissionActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rela_about://关于我们
                if (mInitApp != null) {
                    // The extra packs title and page URL into one comma-separated string, for
                    // example "关于我们,<aboutUsH5Url>".
                    IntentUtils.gotoActivityWithData(getContext(), AboutUsActivity.class, "关于我们," + mInitApp.getAboutUsH5Url());
                }
                break;
            case R.id.rela_setting://系统设置
                toTargetActivity(SystemSettingActivity.class);
                break;
            case R.id.rela_readinfo://今日阅读有奖
                if (Session.isLogin()) {
                    // Passes the current mReadDuration, so before refreRead has run the activity
                    // receives "0".
                    IntentUtils.gotoActivityWithDataString(getContext(), ReadInfotActivity.class, mReadDuration);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rela_theme_select:
                IntentUtils.gotoActivity(getActivity(), ThemeSelectActivity.class);
                break;
            case R.id.rl_feedback:
                if (Session.isLogin()) {
                    IntentUtils.gotoActivity(getActivity(), FeedbackActivity.class);
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.rlScore:
                ToastUtils.showBlackToast("该功能暂未开放");
                break;
            // With no media id the user still needs certification: a pending ("TO_AUDIT") or
            // rejected ("FAILING") status opens the AuthFourActivity result page, and any other
            // status starts at AuthFirstActivity. With a media id, only "PASS" opens the user's
            // media page, carrying user id and media id; other statuses do nothing.
            // Session.authMediaResult is dereferenced directly, so it must be non-null.
            case R.id.rl_my_session:
                if (Session.isLogin()) {
                    //如果媒体号id为空，去认证
                    if (TextUtils.isEmpty(Session.user.getMediaId())) {
                        if (Session.authMediaResult.equals("TO_AUDIT") || Session.authMediaResult.equals("FAILING")) {
                            toTargetActivity(AuthFourActivity.class);
                        } else {
                            toTargetActivity(AuthFirstActivity.class);
                        }
                    } else {
                        //如果通过 去我的媒体号界面
                        if (Session.authMediaResult.equals("PASS")) {
                            UserAndMediaId userAndMediaId = new UserAndMediaId();
                            userAndMediaId.setUserId(Session.user.getId());
                            userAndMediaId.setMediaId(Session.user.getMediaId());
                            IntentUtils.gotoActivityWithData(getActivity(), MySessionActivity.class, userAndMediaId);
                        }
                    }
                } else {
                    IntentUtils.gotoActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    private void score() {
        Uri uri = null;
        try {
            uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showBlackToast("您的手机没有安装Android应用市场");
            LogUtils.e(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Re-reads login state on every resume. A logged-in user gets a fresh profile fetch. While
     * media status is not "PASS", a new AuthFourPresenter is created with this fragment as its
     * callback; its "requestAuthResult" reply lands in onGetDataSuccess and updates
     * Session.authMediaResult, which the next resume or click then sees. The final unReadMessage
     * shows the cached count at once, and the presenter's reply redraws it later.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
        waveView.setAnim(true);
        if (Session.isLogin()) {
            mPresenter.getGetUserInfo();
        }
        if (!Session.authMediaResult.equals("PASS")) {
            if (Session.isLogin()) {
                AuthFourPresenter presenter = new AuthFourPresenter(this);
                presenter.requestAuthResult();
            }

            tvTips.setText("个人或机构认证媒体号");
        } else {
            // Only a passed media account has statistics to show; this reads Session.user without
            // a login check, so "PASS" is expected only while logged in.
            mPresenter.getUserInfoStatistics(Session.user.getMediaId(), Session.user.getId());
            tvTips.setText("发布资讯");
        }
        if (Session.isLogin()) {
            mPresenter.getSignInfo();
            mPresenter.getRead();
            mPresenter.requestUnreadMessage();
            showMessNume();
        } else {
            noLogin();
        }

        unReadMessage();

    }

    /**
     * Fragments swapped with show/hide do not get onResume, so becoming visible repeats the
     * sign-in, statistics, reading and unread-message refresh here. Unlike onResume, it neither
     * refetches the profile nor re-queries audit status. The wave animation runs only while
     * visible and is stopped when hidden, matching onPause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (Session.isLogin()) {
                mPresenter.getSignInfo();
                if (Session.authMediaResult.equals("PASS")) {
                    mPresenter.getUserInfoStatistics(Session.user.getMediaId(), Session.user.getId());
                }
                mPresenter.getRead();
                showMessNume();
                mPresenter.requestUnreadMessage();
            } else {
                noLogin();
            }
            waveView.setAnim(true);
        } else {
            waveView.setAnim(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        waveView.setAnim(false);
    }


    /**
     * EventBus delivery of any MessNum event just redraws the badge from Session.unReadMessage;
     * the event's own contents are not read.
     */
    @Subscribe
    public void subShowNum(MessNum messNum) {
        showMessNume();
    }

    /**
     * Session.unReadMessage holds the count as decimal text: "5" shows a badge with 5, while null,
     * empty or "0" hide it. A non-numeric value would make Integer.parseInt throw
     * NumberFormatException.
     */
    public void showMessNume() {
        if (!TextUtils.isEmpty(Session.unReadMessage) && !Session.unReadMessage.equals("0")) {
            tv_message_num.setVisibility(View.VISIBLE);
            tv_message_num.setText(Integer.parseInt(Session.unReadMessage));
        } else {
            tv_message_num.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetDataSuccess(Object model, String requestName) {
        if (requestName.equals("requestUnreadMessage")) {
            // By the time this reply arrives the presenter is expected to have stored the new
            // count in Session.unReadMessage, which unReadMessage only reads.
            unReadMessage();
        }

        if (requestName.equals("getUserInfoStatistics")) {
            UserInfoStatistics userInfoStatistics = (UserInfoStatistics) model;
            if (userInfoStatistics != null) {
                mediaInfos.get(0).setText("发布" + userInfoStatistics.getTotalPulishCount());
                mediaInfos.get(1).setText("收赞" + userInfoStatistics.getTotalLikeCount());
                mediaInfos.get(2).setText("粉丝" + userInfoStatistics.getTotalFansCount());
                mediaInfos.get(3).setText("关注" + userInfoStatistics.getTotalAttenCount());
            }
        }
        if (requestName.equals("getGetUserInfo")) {
            GetUserInfo getUserInfo = (GetUserInfo) model;
            if (getUserInfo != null) {
                // Only non-empty fields overwrite Session.user, so a reply with a blank icon,
                // province, parent or media id keeps the cached value. Introduction is the
                // exception: it is always copied, even when empty, and initUserInfo then shows the
                // default slogan.
                if (!TextUtils.isEmpty(getUserInfo.getIcon())) {
                    Session.user.setIcon(getUserInfo.getIcon());
                    ImageLoaderUtils.showImage(getContext(), ivHeadPortraits, Session.user.getIcon(), R.drawable.ic_user_big);
                }
                if (!TextUtils.isEmpty(getUserInfo.getProvinceId())) {
                    Session.user.setProvinceId(getUserInfo.getProvinceId());
                    // The push tag combines a leading 0, the province id and the user id; province
                    // "11" and user "42" give "0,11,42".
                    JpushUtils.setTag("0," + getUserInfo.getProvinceId() + "," + Session.user.getId());
                }
                if (!TextUtils.isEmpty(getUserInfo.getParentId())) {
                    Session.user.setParentId(getUserInfo.getParentId());
                }
                if (!TextUtils.isEmpty(getUserInfo.getMediaId())) {
                    Session.user.setMediaId(getUserInfo.getMediaId());
                    // Media name and icon are copied together with the media id, and the tip
                    // switches to the publish text as soon as a media id is known.
                    Session.user.setMediaName(getUserInfo.getMediaName());
                    Session.user.setMediaIcon(getUserInfo.getMediaIcon());
                    tvTips.setText("发布资讯");
                }
                Session.user.setIntroduction(getUserInfo.getIntroduction());

                // Persists the updated Session.user through the host. The cast requires the host
                // activity to be a HomePageActivity, and a null activity, as when detached, skips
                // the save.
                HomePageActivity homePageActivity = (HomePageActivity) getActivity();
                if (homePageActivity != null) {
                    homePageActivity.cacheDiskUserInfo();
                }
            }
        }
        if (requestName.equals("requestAuthResult") && model != null) {
            AuthMessageResponsebean authMessageRequestbean = (AuthMessageResponsebean) model;
            // The status string becomes the shared audit state used by onResume, onHiddenChanged
            // and the my-session entry.
            Session.authMediaResult = authMessageRequestbean.getStatus();
        }
    }

    /**
     * Same visibility rule and parse as showMessNume.
     */
    private void unReadMessage() {
        if (!TextUtils.isEmpty(Session.unReadMessage) && !Session.unReadMessage.equals("0")) {
            tv_message_num.setVisibility(View.VISIBLE);
            tv_message_num.setText(Integer.parseInt(Session.unReadMessage));
        } else {
            tv_message_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDataError(String requestName) {
    }

    @Override
    protected FragMinePagePresenter createPresenter() {
        return new FragMinePagePresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinder.unbind clears the bound view fields, so callbacks that touch views after
     * onDestroyView would find them null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The minutes shown come from getChangeReadDuration, while getReadDuration only decides
     * whether to use it: an empty raw duration gives "阅读0分钟". A ranking that is empty or "0" shows
     * "未上榜"; ranking "3" shows "第3名".
     */
    public void refreRead(ReadTimeAndPank readTimeAndPank) {
        mReadDuration = TextUtils.isEmpty(readTimeAndPank.getReadDuration()) ? "0" : readTimeAndPank.getChangeReadDuration() + "";
        tv_read_time.setText(String.format("阅读%s分钟", mReadDuration));
        if (TextUtils.isEmpty(readTimeAndPank.getRanking()) || readTimeAndPank.getRanking().equals("0")) {
            tv_read_rank.setText("未上榜");
        } else {
            tv_read_rank.setText(String.format("第%s名", readTimeAndPank.getRanking()));
        }

    }

    //刷新签到状态
    public void refreSignView(List<SignInfo> signInfos) {
        // Stops at the size of signImages, so extra server days beyond the strip's slots are
        // dropped, and a shorter list leaves the remaining slots unchanged.
        for (int i = 0; i < signInfos.size(); i++) {
            if (i >= signImages.size()) {
                return;
            }
            // This first pass sets the signed or unsigned image and text colour; a signed day also
            // shows its reward, for example gold 10 as "+10". Signed days that are not today keep
            // this state.
            if (signInfos.get(i).isSigned()) {
                signImages.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                        .getSkinDrawable("profile_signin2x"));
                signTexts.get(i).setText("+" + signInfos.get(i).getGoldNum());
                signTexts.get(i).setTextColor(SkinManager.getInstance(getContext()).getColor("profile_signin_text"));
            } else {
                signImages.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                        .getSkinDrawable("profile_no_signin2x"));
                signTexts.get(i).setTextColor(SkinManager.getInstance(getContext()).getColor("profile_no_signin_text"));
            }
            // Today's slot overrides the image set above: unsigned shows "今日" with the
            // pending-today icon, signed shows the signed-today icon with its reward.
            if (DateUtils.IsToday(signInfos.get(i).getSignInDate())) {
                signImages.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                        .getSkinDrawable("profile_signin2x"));
                if (!signInfos.get(i).isSigned()) {//没领取
                    signTexts.get(i).setText("今日");
                    signImages.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                            .getSkinDrawable("profile_no_now_signin2x"));
                } else {
                    signImages.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                            .getSkinDrawable("profile_now_signin2x"));
                    signTexts.get(i).setText("+" + signInfos.get(i).getGoldNum());
                }
            } else {
                // Unsigned past days read "未领取" when lessToday reports the date is earlier, and
                // upcoming days read "待领取".
                if (!signInfos.get(i).isSigned()) {
                    if (DateUtils.lessToday(signInfos.get(i).getSignInDate())) {
                        signTexts.get(i).setText("未领取");
                    } else {
                        signTexts.get(i).setText("待领取");
                    }
                }
            }
        }
    }

    /**
     * Guest placeholders: zero minutes, no rank, and every sign-in slot shows the unsigned image,
     * colour and "未签到". It loops over the full lists, so it also clears any slots left over from a
     * previous user.
     */
    private void noLogin() {
        tv_read_time.setText("阅读0分钟");
        tv_read_rank.setText("未上榜");
        for (int i = 0; i < signImages.size(); i++) {
            signImages.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                    .getSkinDrawable("profile_no_signin2x"));
        }
        for (int i = 0; i < signTexts.size(); i++) {
            signTexts.get(i).setTextColor(SkinManager.getInstance(getContext()).getColor("profile_no_signin_text"));
        }

        for (int i = 0; i < signTexts.size(); i++) {
            signTexts.get(i).setText("未签到");
        }
    }

    /**
     * 主题切换
     */
    @Subscribe
    public void changeTheme(Integer theme) {
        if (((FragMinePagePresenter) mPresenter).getSignInfos() == null) {
            noLogin();
        } else {
            refreSignView(((FragMinePagePresenter) mPresenter).getSignInfos());
        }
        for (int i = 0; i < mNextIconList.size(); i++) {
            mNextIconList.get(i).setImageDrawable(SkinManager.getInstance(getContext())
                    .getSkinDrawable("more2x"));
        }
        tv_sign_title.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        root_mine.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("background"));

        line_head.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("view_background"));
        line_sign.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("view_background"));
        line_frist.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("view_background"));
        line_two.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("view_background"));

        line_view_frist.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));
        line_view_two.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));
        line_view_three.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));
        line_view_about_us.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));
        view_theme_select.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));
        view_feedback.setBackgroundColor(SkinManager.getInstance(getContext()).getColor("segmentation"));

        image_bg.setBackground(SkinManager.getInstance(getContext()).getDrawable("profile_top_bg2x"));

        tv_read_time.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_read_text"));
        tv_read_rank.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_read_text"));
        image_book_cion.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_read2x"));

        // Two skin colours, start then end, define the gradient background of the reading banner
        // that ShareDrawableUtils.gradual_profile_read applies to rela_readinfo.
        int[] colors = new int[]
                {SkinManager.getInstance(getContext()).getColor("profile_read_bg_start"),
                        SkinManager.getInstance(getContext()).getColor("profile_read_bg_end")};

        ShareDrawableUtils.gradual_profile_read(colors, 1000, rela_readinfo);

        // Lets the wave view redraw itself after the skin change.
        waveView.refrePage();

        tvUserName.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_user_name"));
        user_des.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_user_name"));

        image_collect.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_collect2x"));
        image_history.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_history2x"));
        image_message.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_message2x"));

        tv_collect.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_collect_text"));
        tv_history.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_collect_text"));
        tv_message.setTextColor(SkinManager.getInstance(getContext()).getColor("profile_collect_text"));

        tv_invitation.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tv_wallet.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tv_task.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tv_about_we.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tv_settring.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tvThemeSelect.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tvFeedback.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        tvScore.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));

        invitation.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_invitation2x"));
        wallet.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_wallet2x"));
        task.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("profile_task2x"));

        tvMySession.setTextColor(SkinManager.getInstance(getContext()).getColor("tip_text"));
        ivMySession.setImageDrawable(SkinManager.getInstance(getContext()).getSkinDrawable("auth_mine_icon"));
    }

}
