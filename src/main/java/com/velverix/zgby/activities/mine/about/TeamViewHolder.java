/*
 * Holds a team header's title TextView, found once in the constructor, and sets it from team.title
 * on each update. Every update also prints the holder's adapter position to standard output.
 */
package com.velverix.zgby.activities.mine.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velverix.zgby.R;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTitleView;

    TeamViewHolder(View itemView) {
        super(itemView);
        mTitleView = (TextView) itemView.findViewById(R.id.title);
    }

    void update(Team team) {
        System.out.println(getAdapterPosition() + "-=--=-=--=-");
        // team must not be null, since its title is read directly.
        mTitleView.setText(team.title);
    }
}
