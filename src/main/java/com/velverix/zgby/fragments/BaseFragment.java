/*
 * Base for fragments that pair with a presenter and load their data lazily. onCreateView inflates
 * the layout from getLayoutResId, binds views with ButterKnife, creates the presenter and tries
 * lazyLoad. setUserVisibleHint tries lazyLoad again when the fragment becomes visible. loadData
 * runs only once the view exists and the fragment is marked visible, and at most once per instance
 * because mIsLoaded is never reset. The fragment stays registered with EventBus from onCreate
 * until onDestroyView, which also unbinds the views and calls the presenter's onDestroy.
 */
package com.velverix.zgby.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.util.FileUtils;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected Activity context;
    /**
     * 根布局
     */
    protected View mRootView;
    /**
     * 标题
     */
    protected String mTitle;
    protected P mPresenter;
    /**
     * 是否创建
     */
    protected boolean mIsCreateView;
    /**
     * mIsVisible starts false, and within this class only setUserVisibleHint sets it. A fragment
     * that never receives that hint never loads.
     */
    protected boolean mIsVisible;
    protected boolean mIsLoaded;
    /**
     * 控件绑定器
     */
    private Unbinder mUnbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on registration if the subclass has no @Subscribe method, so each
        // subclass needs one.
        EventBusHelper.registerEventBus(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisible = isVisibleToUser;
        if (!mIsLoaded && isVisibleToUser) {
            // If the view is not created yet, nothing happens here. The lazyLoad call in
            // onCreateView picks up the load once the view exists and mIsVisible is already true.
            if (mIsCreateView) {
                lazyLoad();
                mIsLoaded = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("wqiowqiwqujkasd");
        context = getActivity();
        // A root view kept from an earlier onCreateView is detached from its old parent before a
        // new layout is inflated.
        if (mRootView != null) {
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mRootView);
            }
        }
        // 获取布局ID
        int layoutResId = getLayoutResId();
        // With a zero or negative id nothing is inflated, and mRootView keeps its previous value,
        // which is null after onDestroyView.
        if (layoutResId > 0) {
            mRootView = inflater.inflate(layoutResId, null);
        }
        //绑定初始化注解框架
        mUnbinder = ButterKnife.bind(this, mRootView);
        // Set before createPresenter and lazyLoad, so that when loadData runs it sees
        // mIsCreateView as true and mPresenter already assigned.
        mIsCreateView = true;
        mPresenter = createPresenter();
        lazyLoad();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //出栈后，释放资源
        mUnbinder.unbind();
        // Unregistering here rather than in onDestroy means the fragment stops receiving events as
        // soon as its view is gone.
        EventBusHelper.unregisterEventBus(this);
        mRootView.destroyDrawingCache();
        mRootView = null;
        // The null check covers a createPresenter that returns null.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /***
     * 懒加载：可见且视图已创建时只加载一次
     */
    protected void lazyLoad() {
        // Example: a fragment that is created but not yet visible has mIsVisible false, so this
        // returns. Once setUserVisibleHint(true) arrives, all three checks pass and loadData runs.
        if (mIsLoaded || !mIsVisible || !mIsCreateView) {
            return;
        }
        loadData();
        mIsLoaded = true;
    }

    /***
     * 加载要显示的数据
     **/
    protected abstract void loadData();

    /**
     * 创建P
     */
    protected abstract P createPresenter();

    /**
     * 获取布局资源id
     */
    protected abstract int getLayoutResId();


    /**
     * Reads the object cached under INIT_APP_DATA through FileUtils and casts it to InitApp.
     * Returns null when readObject returns null. The cast throws ClassCastException if the stored
     * object is of another type.
     */
    public InitApp getInitApp() {
        Object mInitApp = FileUtils.readObject(getContext(), Session.Constant.INIT_APP_DATA);
        if (mInitApp != null) {
            return (InitApp) mInitApp;
        } else {
            return null;
        }
    }
}
