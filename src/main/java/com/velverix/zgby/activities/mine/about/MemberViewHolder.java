/*
 * Holds one member row's name and memo TextViews, looked up once when the holder is made and
 * filled on each update call. A tap on the row prints its current adapter position to standard
 * output.
 */
package com.velverix.zgby.activities.mine.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velverix.zgby.R;

/**
 * 成员条目视图
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {
    private final TextView mNameView;
    private final TextView mMemoView;

    MemberViewHolder(View itemView) {
        super(itemView);
        mNameView = (TextView) itemView.findViewById(R.id.name);
        mMemoView = (TextView) itemView.findViewById(R.id.memo);
        // The listener is attached once per holder, so it reports whatever position the holder has
        // at tap time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(getAdapterPosition() + "-=-=-=-=-=-=");
            }
        });
    }

    /**
     * The member must not be null, as both of its fields are read directly.
     */
    void update(Member member) {
        mNameView.setText(member.name);
        mMemoView.setText(member.memo);
    }
}
