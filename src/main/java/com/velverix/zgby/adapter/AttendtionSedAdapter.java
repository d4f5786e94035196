/*
 * Binds Team items into rows of a caller-supplied layout; convert sets nothing, so each row shows
 * only what the inflated layout itself contains.
 */
package com.velverix.zgby.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.activities.mine.about.Team;

import java.util.List;

public class AttendtionSedAdapter extends BaseQuickAdapter<Team,BaseViewHolder> {


    public AttendtionSedAdapter(int layoutResId, List<Team> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Team team) {

    }
}
