package com.velverix.zgby.views.refresh;

import android.content.Context;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.views.SmartRefreshLoadMore;

/**
 * The app's SmartRefreshLayout footer: SmartRefreshLoadMore that says so when nothing more is
 * left to load.
 */
public class CustomRefreshLoadMore extends SmartRefreshLoadMore {

    private final TextView mStatusTv;

    public CustomRefreshLoadMore(Context context) {
        super(context);
        mStatusTv = (TextView) findViewById(R.id.tv_normal_refresh_header_status);
        mStatusTv.setText("加载中...");
    }

    /**
     * Called once the list has nothing more: only the "no more" text shows until the next pull.
     */
    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        mStatusTv.setText("没有更多了");
        setLoadSuccess(finished);
        return true;
    }
}
