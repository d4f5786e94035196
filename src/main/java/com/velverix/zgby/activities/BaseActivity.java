/*
 * Abstract activity base that sets up, in onCreate, the layout, view binding, presenter, event-bus
 * registration, a swipe-to-close gesture, a translucent status bar and a network-change receiver,
 * and tears the presenter, bindings, keyboard and receiver down in onDestroy. Subclasses supply
 * the layout id and presenter and may override the status-bar and swipe flags. Posting an
 * ExitMessage through exit reaches onExit in each subscribed instance, which then finishes itself.
 * It also offers helpers for intent extras, the cached init-data file, the serialized user and
 * third-party logout.
 */
package com.velverix.zgby.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaeger.library.StatusBarUtil;
import com.zhy.autolayout.AutoLayoutActivity;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.eventbus.ExitMessage;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.FileUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.myinterface.NetworkResult;
import com.velverix.zgby.util.receiver.NetworkConnectChangedReceiver;

import java.io.Serializable;
import java.lang.reflect.Field;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AutoLayoutActivity implements SwipeBackActivityBase,NetworkResult {

    private Context context;

    /**
     * Obtained before setContentView in onCreate, so subclasses can use it as soon as their views
     * exist.
     */
    protected SkinManager mSkinManager;

    protected abstract int getLayoutResId();

    //初始化Presenter
    protected abstract P createPresenter();

    /**
     * Created by createPresenter only after ButterKnife.bind, so a presenter may touch bound
     * views; onDestroy calls its onDestroy.
     */
    protected P mPresenter;

    private Unbinder mUnbinder;
    /**
     * Created lazily by getSwipeBackLayout; mPostCreated records whether onPostCreate already ran
     * so a helper created later still gets its post-create call.
     */
    private SwipeBackActivityHelper mHelper;
    private boolean mPostCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = getLayoutResId();
        mSkinManager = SkinManager.getInstance(this);
        // A layout id of 0 or less skips setContentView, for subclasses that build their content
        // another way.
        if (layoutResID > 0) {
            setContentView(layoutResID);
        }
        context = this;
        // Binding must follow setContentView, otherwise ButterKnife finds no inflated views.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();//初始化mPresenter
        EventBusHelper.registerEventBus(this);

        boolean swipeLayout = isEnableSwipeLayout();
        // initSwipeBackFinish moves the filled decor content into a new parent, so it has to run
        // after setContentView.
        if (swipeLayout) {
            initSwipeBackFinish();
        }
        if (isEnableStatusBar()) {
            //初始化沉浸式状态栏
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            StatusBarUtil.setLightMode(this);
        }
        // Each instance registers its own receiver here and unregisters it in onDestroy.
        registerMyReceiver();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 是否开启沉浸式主题
     * true 开启
     * false 不开启
     */
    public boolean isEnableStatusBar() {
        return true;
    }

    /**
     * true 开启滑动关闭界面 false 无效
     */
    public boolean isEnableSwipeLayout() {
        return true;
    }


    /**
     * 获取intent传入的参数
     */
    public Serializable getIntentParam() {
        // Every intent helper reads the extra stored under the key "data"; an absent extra gives
        // null.
        return getIntent().getSerializableExtra("data");
    }

    public String getIntentStringParam() {
        return getIntent().getStringExtra("data");
    }

    public String getIntentAction() {
        return getIntent().getAction();
    }

    public Serializable getNewIntentParam(Intent intent) {
        return intent.getSerializableExtra("data");
    }

    @Subscribe
    public void onExit(ExitMessage eventData) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed activity from still receiving exit messages.
        EventBusHelper.unregisterEventBus(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        //关闭虚拟键盘
        closeKeyboard();

        // The null check covers an onCreate that failed before the receiver was created.
        if(networkConnectChangedReceiver != null){
            unregisterReceiver(networkConnectChangedReceiver);
        }
    }

    /**
     * 初始化右滑关闭界面
     */
    private void initSwipeBackFinish() {
        // Wraps the window content in a SlidingPaneLayout whose left pane is an empty view:
        // dragging the content right opens that pane, and a fully opened pane finishes the
        // activity.
        if (isEnableSwipeLayout()) {
            SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);

            //释放掉原始的overHang
            try {
                // Sets the private overhang field to 0 by reflection so the content can slide
                // fully off screen; if the field is absent, the exception is printed and the
                // default overhang stays.
                Field f_overHang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
                f_overHang.setAccessible(true);
                f_overHang.set(slidingPaneLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //设置SlidingPaneLayout滑动监听
            slidingPaneLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closeKeyboard();
                    // Returning false lets the layout still handle the drag; the listener only
                    // hides the keyboard.
                    return false;
                }
            });
            slidingPaneLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View panel, float slideOffset) {
                    swipeBackSlide();
                    closeKeyboard();
                }

                @Override
                public void onPanelOpened(View panel) {
                    finish();
                    // Passing 0 as the enter animation gives the screen beneath no animation while
                    // this one slides out to the right.
                    overridePendingTransition(0, R.anim.out_to_right);
                }

                @Override
                public void onPanelClosed(View panel) {
                    swipeBackOnPanelClosed();
                }
            });
            //设置SlidingPaneLayout渐变色的颜色
            slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.darker_gray));

            //新的view能够让SlidingPaneLayout滑动
            View view = new View(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Index 0 makes the empty view the left panel, lying behind the content pane.
            slidingPaneLayout.addView(view, 0);
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            // decorChild is the window's root content holder; it must leave the decor before
            // joining the sliding layout, since a view can have only one parent.
            ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
            //保存原始原始值
            ViewGroup.LayoutParams layoutParams = decorChild.getLayoutParams();
            // An opaque white background hides the panel behind the content except where the
            // content has moved aside.
            decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));
            decor.removeView(decorChild);
            decor.addView(slidingPaneLayout);

            //把decoChild添加进入SlidingPaneLayout
            slidingPaneLayout.addView(decorChild, layoutParams);
        }
    }

    /**
     * 滑动过程调用
     */
    protected void swipeBackSlide() {
    }

    /**
     * 关闭swipe回调
     */
    protected void swipeBackOnPanelClosed() {

    }

    /**
     * 关闭虚拟键盘
     */
    public void closeKeyboard() {
        // peekDecorView gives null before the decor exists, and then there is no window token and
        // nothing to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 右滑滑动关闭activity
     */
    protected void initSwipebackLayout() {
        // A second swipe-back setup built on the SwipeBackLayout helper; onCreate does not call
        // it, so a subclass must call it itself.
        final SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        //设置左滑手势距离屏幕左侧的距离
        swipeBackLayout.setEdgeSize(800);
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        swipeBackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeKeyboard();
                }
                // The layout's own touch handling decides whether the event is consumed; a press
                // only adds hiding the keyboard.
                return swipeBackLayout.onTouchEvent(event);
            }
        });
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Recorded so that a helper created later in getSwipeBackLayout still receives
        // onPostCreate.
        mPostCreated = true;
        if (mHelper != null) {
            mHelper.onPostCreate();
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        if (mHelper == null) {
            mHelper = new SwipeBackActivityHelper(this);
            if (mPostCreated) {
                mHelper.onPostCreate();
            }
        }
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Making the window translucent first lets the activity beneath show while this one
        // scrolls away.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * 使用EventBus发送退出消息，通知当前APP所有Activity退出
     */
    public void exit() {
        EventBus.getDefault().post(new ExitMessage());
    }

    /**
     * 缓存初始化App接口数据
     *
     * @param obj
     */
    public void saveInitApp(Object obj) {
        // Saved under the name "InitAppData", the same name getInitApp reads back.
        FileUtils.saveObject(this, "InitAppData", obj);
    }

    /**
     * 读取初始化App接口缓存数据
     *
     * @return 缓存对象
     */
    public InitApp getInitApp() {
        Object obj = FileUtils.readObject(this, "InitAppData");
        if (obj != null) {
            // The cast assumes the stored object is an InitApp; any other type throws
            // ClassCastException here.
            return (InitApp) obj;
        } else {
            return null;
        }
    }

    /**
     * 缓存用户信息
     */
    public void cacheDiskUserInfo() {
        //缓存sp
        SPUtils util = new SPUtils(this);
        // Session.user must be set before this is called; its JSON is kept in shared preferences
        // under "user".
        String json = Session.user.toJson();
        util.set("user", json);

    }

    /**
     * 退出第三方平台账号
     */
    public void exitOtherAccount() {
        // Removes the signed-in account from each of the QQ, WeChat and Weibo platforms through
        // ShareSDK.
        String[] platNameList = new String[]{QQ.NAME, Wechat.NAME, SinaWeibo.NAME};
        for (String name : platNameList) {
            Platform plat = ShareSDK.getPlatform(name);
            plat.removeAccount(true);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach here, and each one hides the keyboard.
        closeKeyboard();
        return super.onTouchEvent(event);
    }
    public  NetworkConnectChangedReceiver networkConnectChangedReceiver;
    private void registerMyReceiver() {  //动态注册Receiver
        // Listens for the Wi-Fi state, Wi-Fi network state and connectivity-change broadcasts.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

         networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        // The receiver is handed this activity, which implements NetworkResult, before it is
        // registered.
        networkConnectChangedReceiver.getUserActivity(this);
        networkConnectChangedReceiver.getConnectionType(this);

        registerReceiver(networkConnectChangedReceiver, intentFilter);
    }


    @Override
    public void onNOWifi() {
        // The default onNOWifi only logs the call; subclasses can override it.
        Log.e("baseac","onNOWifi");

    }

}
