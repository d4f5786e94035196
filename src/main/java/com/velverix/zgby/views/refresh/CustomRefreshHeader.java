/*
 * A SmartRefreshLayout header that keeps the parent's behaviour and only updates one status text
 * as the refresh moves through its stages.
 */
package com.velverix.zgby.views.refresh;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.views.SmartRefreshHead;

/**
 * The app's SmartRefreshLayout header: SmartRefreshHead with a status text for each stage.
 */
public class CustomRefreshHeader extends SmartRefreshHead {

    private final TextView mStatusTv;

    public CustomRefreshHeader(Context context) {
        super(context);
        // The status TextView must exist in the layout the parent inflates, or setText throws
        // here.
        mStatusTv = (TextView) findViewById(R.id.tv_normal_refresh_header_status);
        mStatusTv.setText("下拉刷新");
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        super.onPullingDown(percent, offset, headerHeight, extendHeight);
        // percent reaches 1 once the pull covers the full header height. From there on the text
        // says to release.
        mStatusTv.setText(percent >= 1 ? "释放更新" : "下拉刷新");
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        super.onReleasing(percent, offset, headerHeight, extendHeight);
        // The loading text is set on release, since a refresh starts then.
        mStatusTv.setText("加载中...");
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The result text is set before super runs, so it is already showing while the finish
        // animation plays.
        mStatusTv.setText(success ? "刷新完成" : "刷新失败");
        return super.onFinish(layout, success);
    }
}
