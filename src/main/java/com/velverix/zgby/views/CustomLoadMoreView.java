package com.velverix.zgby.views;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velverix.zgby.R;

/**
 * The app's load-more row for BaseQuickAdapter lists: view_load_more holds the loading, the
 * failed and the no-more views.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
