/*
 * Renders each Mission as a list row whose look depends on the mission id and completion flag. Ids
 * 1 to 4 choose a row background, a button color and a button label. A completed mission then
 * overrides the button with a white "已完成" (done) badge. Button taps are routed through the base
 * adapter's child click callback.
 */
package com.velverix.zgby.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.Mission;

import java.util.List;

public class MissionListAdapter extends BaseQuickAdapter<Mission, BaseViewHolder> {

    public MissionListAdapter(List<Mission> data) {
        super(R.layout.mission_list_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, Mission bean) {
        // Ids 1 to 4 map to share, read, comment and invite rows. Any other id sets none of the
        // row background, button color or label here.
        if (bean.getId() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_share);
            holder.setTextColor(R.id.tv_do_mission, Color.parseColor("#f0440e"));
            holder.setText(R.id.tv_do_mission, "去分享");
        } else if (bean.getId() == 2) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_read);
            holder.setTextColor(R.id.tv_do_mission, Color.parseColor("#ff8200"));
            holder.setText(R.id.tv_do_mission, "去阅读");
        } else if (bean.getId() == 3) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_comment);
            holder.setTextColor(R.id.tv_do_mission, Color.parseColor("#8500ff"));
            holder.setText(R.id.tv_do_mission, "去评论");
        } else if (bean.getId() == 4) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_invite);
            holder.setTextColor(R.id.tv_do_mission, Color.parseColor("#2b65e6"));
            holder.setText(R.id.tv_do_mission, "去邀请");
        }

        // Runs after the id branch, so a completed mission replaces the color and label just set:
        // id 2 when complete shows white "已完成" rather than orange "去阅读".
        if (bean.isComplete()) {
            holder.setBackgroundRes(R.id.tv_do_mission, R.drawable.bg_tran_bk_white_36);
            holder.setTextColor(R.id.tv_do_mission, Color.WHITE);
            holder.setText(R.id.tv_do_mission, "已完成");
        } else {
            holder.setBackgroundRes(R.id.tv_do_mission, R.drawable.bg_white_36);
        }

        // The points value gets a plus sign, so 20 shows as "+20". addOnClickListener makes button
        // taps reach the adapter's item child click listener.
        holder.setText(R.id.tv_title, bean.getName())
                .setText(R.id.tv_content, bean.getDescription())
                .setText(R.id.tv_integral, "+" + bean.getIntegralCount())
                .addOnClickListener(R.id.tv_do_mission);
    }


}
