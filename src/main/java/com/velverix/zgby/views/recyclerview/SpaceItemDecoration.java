/*
 * Item decoration that adds a fixed gap below each child, given in dp and converted to pixels per
 * item.
 */
package com.velverix.zgby.views.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space (in dp) below every row of a vertical list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5, truncated
        // to 8 px.
        outRect.bottom = (int) (mSpace * density + 0.5f);
    }
}
