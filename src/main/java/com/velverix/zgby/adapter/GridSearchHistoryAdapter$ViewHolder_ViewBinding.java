/*
 * Looks up the keyword text and the delete button in a search history item view and stores them on
 * its ViewHolder. The constructor does both lookups, so a missing view fails there, and unbind
 * clears the references again.
 */
package com.velverix.zgby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velverix.zgby.R;

public class GridSearchHistoryAdapter$ViewHolder_ViewBinding<T extends GridSearchHistoryAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    public GridSearchHistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword,
                "field 'tvKeyword'", TextView.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so a second unbind call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.tvKeyword = null;
        target.btnDel = null;

        this.target = null;
    }
}
