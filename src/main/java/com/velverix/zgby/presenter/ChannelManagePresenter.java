/*
 * Lays out one four-column grid from the AllChannel in the intent. With n subscribed channels, the
 * header sits at position 0, the channels at 1..n, the second header at n+1 and the other channels
 * from n+2. Taps call removeMyChannel or addMyChannel to move a channel between mMyChannels and
 * mOtherChannels. Drags go through ItemTouchHelper to the adapter's onItemMove. Every change sets
 * isChanged, and onDestroy then calls saveChannels once.
 */
package com.velverix.zgby.presenter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velverix.zgby.activities.channel.ChannelActivity;
import com.velverix.zgby.activities.channel.helper.OnDragVHListener;
import com.velverix.zgby.activities.channel.helper.OnItemMoveListener;
import com.velverix.zgby.beans.AllChannel;
import com.velverix.zgby.beans.Channel;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.model.ChannelManageModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the whole channel management screen: the subscribed channels above the other channels in
 * one grid. A tap moves a channel between the two parts, a long press drags a subscribed channel
 * to a new place. The first subscribed channel stays fixed. When the screen closes after a change,
 * the new list is saved locally and on the server and posted on EventBus for the home pager.
 */
public class ChannelManagePresenter extends BasePresenter<ChannelActivity, ChannelManageModel> {

    /**
     * The four row kinds returned by getItemViewType; both headers and the channels share the same
     * holder classes.
     */
    private static final int TYPE_MY_HEADER = 0;
    private static final int TYPE_MY = 1;
    private static final int TYPE_OTHER_HEADER = 2;
    private static final int TYPE_OTHER = 3;
    /**
     * Headers take all four columns; each channel takes one.
     */
    private static final int SPAN_COUNT = 4;

    /**
     * Kept so saveChannels can write it back with the new subscribed list.
     */
    private AllChannel mAllChannel;
    private ArrayList<Channel> mMyChannels = new ArrayList<>();
    private List<Channel> mOtherChannels = new ArrayList<>();
    /**
     * Set by every tap move and drag; onDestroy saves only when it is true.
     */
    private boolean isChanged = false;
    private ChannelAdapter mAdapter;
    private final SkinManager mSkinManager;

    /**
     * ChannelActivity only constructs this presenter, after its views are bound, so the work
     * starts here. The intent carries the AllChannel of the home page.
     */
    public ChannelManagePresenter(ChannelActivity view) {
        super(view);
        mModel = new ChannelManageModel();
        mSkinManager = SkinManager.getInstance(view);
        initData();
        initRecycle();
    }

    private void initData() {
        // A missing intent value becomes an empty AllChannel, so both lists stay empty and saving
        // still works.
        mAllChannel = (AllChannel) mView.getIntentParam();
        if (mAllChannel == null) {
            mAllChannel = new AllChannel();
        }
        if (mAllChannel.getUserChannelList() != null) {
            mMyChannels.addAll(mAllChannel.getUserChannelList());
        }
        // Channels already subscribed are left out of the other part.
        if (mAllChannel.getChannelList() != null) {
            for (Channel channel : mAllChannel.getChannelList()) {
                // Matching is by id through indexOf, not by equals.
                if (indexOf(mMyChannels, channel) < 0) {
                    mOtherChannels.add(channel);
                }
            }
        }
    }

    private int indexOf(List<Channel> channels, Channel channel) {
        for (int i = 0; i < channels.size(); i++) {
            // A channel whose id is null never matches, so it always goes to the other part.
            if (channels.get(i).getId() != null && channels.get(i).getId().equals(channel.getId())) {
                return i;
            }
        }
        return -1;
    }

    private void initRecycle() {
        RecyclerView recyclerView = mView.getmRecy();
        GridLayoutManager manager = new GridLayoutManager(mView, SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // With n = 3, positions 0 and 4 are headers spanning four columns; 1 to 3 and 5
                // onward span one.
                return viewType == TYPE_MY || viewType == TYPE_OTHER ? 1 : SPAN_COUNT;
            }
        });
        recyclerView.setLayoutManager(manager);
        mAdapter = new ChannelAdapter();
        recyclerView.setAdapter(mAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Returning no flags means the header, the fixed first channel and every other
                // channel cannot be picked up.
                if (!isMovable(viewHolder.getAdapterPosition())) {
                    return makeMovementFlags(0, 0);
                }
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // A subscribed channel only moves among the subscribed ones, never onto the fixed
                // first place.
                if (!isMovable(target.getAdapterPosition())) {
                    return false;
                }
                // The adapter's onItemMove updates mMyChannels and notifies the move, so list and
                // screen stay in step during the drag.
                mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Scales the picked-up channel; clearView below sets it back.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
                    ((OnDragVHListener) viewHolder).onItemSelected();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder instanceof OnDragVHListener) {
                    ((OnDragVHListener) viewHolder).onItemFinish();
                }
                super.clearView(recyclerView, viewHolder);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Subscribed channels sit at positions 1..size; position 1 is the fixed first channel.
     */
    private boolean isMovable(int position) {
        // With n = 5, positions 2 to 5 can move; 1 is the fixed channel and 6 is the second
        // header.
        return position > 1 && position <= mMyChannels.size();
    }

    private void removeMyChannel(int position) {
        // Subtracting the header turns a grid position into a list index: position 3 is index 2.
        // The channel goes to the front of the other part.
        Channel channel = mMyChannels.remove(position - 1);
        mOtherChannels.add(0, channel);
        isChanged = true;
        // A full refresh is used because the second header and every row after it shift.
        mAdapter.notifyDataSetChanged();
    }

    private void addMyChannel(int position) {
        // Skips the subscribed channels and both headers: with n = 4, position 7 maps to 7 - 4 - 2
        // = 1. The channel is added at the end of the subscribed part.
        Channel channel = mOtherChannels.remove(position - mMyChannels.size() - 2);
        mMyChannels.add(channel);
        isChanged = true;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Saves only after a change, and before the base class unsubscribes its requests.
        if (isChanged) {
            saveChannels();
        }
        super.onDestroy();
    }

    private void saveChannels() {
        Gson gson = new Gson();
        SPUtils spUtils = new SPUtils(mView);
        mAllChannel.setUserChannelList(mMyChannels);
        // SP_CHANNEL holds the subscribed list alone; SP_ALL_CHANNEL holds the whole AllChannel,
        // which now carries the same list.
        spUtils.set(CustomConstants.SP_CHANNEL, gson.toJson(mMyChannels));
        spUtils.set(CustomConstants.SP_ALL_CHANNEL, gson.toJson(mAllChannel));
        // HomePageFragment rebuilds its pager from this list; it must be an ArrayList.
        EventBusHelper.post(new ArrayList<>(mMyChannels));

        // Ids joined with commas in the new order, so subscribed ids 1, 5 and 9 are sent as
        // "1,5,9".
        StringBuilder ids = new StringBuilder();
        for (Channel channel : mMyChannels) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(channel.getId());
        }
        AbstractSubscriberListener<HttpResult<Boolean>> callback = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> result) {
                super.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        // Not added to the composite: the save must outlive this screen.
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<>(callback, mView, false);
        mModel.saveChannelList(progressSubscriber, ids.toString());
    }

    private int dp2px(float dp) {
        // Converts through the display density and truncates: 10 dp at density 2.0 gives 20 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mView.getResources().getDisplayMetrics());
    }

    /**
     * Rows: the header of the subscribed part, the subscribed channels, the header of the other
     * part, the other channels. Views are built in code.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

        @Override
        public int getItemViewType(int position) {
            // With n = 3: 0 is the first header, 1 to 3 are subscribed, 4 is the second header,
            // and 5 onward are the other channels.
            if (position == 0) {
                return TYPE_MY_HEADER;
            } else if (position <= mMyChannels.size()) {
                return TYPE_MY;
            } else if (position == mMyChannels.size() + 1) {
                return TYPE_OTHER_HEADER;
            }
            return TYPE_OTHER;
        }

        @Override
        public int getItemCount() {
            // The two headers add two rows to the channel counts.
            return mMyChannels.size() + mOtherChannels.size() + 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
                return new HeaderHolder(parent);
            }
            return new ChannelHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            if (viewType == TYPE_MY_HEADER) {
                ((HeaderHolder) holder).bind("我的频道", "点击删除，长按拖动排序");
            } else if (viewType == TYPE_OTHER_HEADER) {
                ((HeaderHolder) holder).bind("频道推荐", "点击添加频道");
            } else if (viewType == TYPE_MY) {
                ((ChannelHolder) holder).bind(mMyChannels.get(position - 1), position == 1);
            } else {
                ((ChannelHolder) holder).bind(mOtherChannels.get(position - mMyChannels.size() - 2), false);
            }
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Removes, then inserts at the target index: a drag from position 2 to 4 moves the
            // channel from index 1 to index 3, and the two between shift up. notifyItemMoved keeps
            // the drag animation going without rebinding.
            Channel channel = mMyChannels.remove(fromPosition - 1);
            mMyChannels.add(toPosition - 1, channel);
            isChanged = true;
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvTip;

        HeaderHolder(ViewGroup parent) {
            // Header rows are built in code: a LinearLayout with the title and the tip side by
            // side.
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(dp2px(10), dp2px(16), dp2px(10), dp2px(8));
            tvTitle = new TextView(parent.getContext());
            tvTitle.setTextSize(16);
            tvTip = new TextView(parent.getContext());
            tvTip.setTextSize(12);
            tvTip.setPadding(dp2px(10), 0, 0, 0);
            layout.addView(tvTitle);
            layout.addView(tvTip);
        }

        void bind(String title, String tip) {
            tvTitle.setText(title);
            // Colours come from SkinManager on each bind, so rows that are bound again follow the
            // current skin.
            tvTitle.setTextColor(mSkinManager.getColor("tip_text"));
            tvTip.setText(tip);
            tvTip.setTextColor(mSkinManager.getColor("des_text"));
        }
    }

    private class ChannelHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        private final TextView tvName;

        ChannelHolder(ViewGroup parent) {
            super(new FrameLayout(parent.getContext()));
            FrameLayout layout = (FrameLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5));
            tvName = new TextView(parent.getContext());
            tvName.setGravity(Gravity.CENTER);
            tvName.setTextSize(14);
            tvName.setSingleLine(true);
            layout.addView(tvName, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(36)));
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION can come back while the adapter is updating, and such a tap is
                    // ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int viewType = mAdapter.getItemViewType(position);
                    // The fixed first channel is not movable, so tapping it does nothing.
                    if (viewType == TYPE_MY && isMovable(position)) {
                        removeMyChannel(position);
                    } else if (viewType == TYPE_OTHER) {
                        addMyChannel(position);
                    }
                }
            });
        }

        /**
         * The fixed first channel is drawn without a background so it reads as not editable.
         */
        void bind(Channel channel, boolean fixed) {
            tvName.setText(channel.getName());
            tvName.setTextColor(mSkinManager.getColor(fixed ? "des_text" : "tip_text"));
            ShareDrawableUtils.gradual(fixed ? Color.TRANSPARENT : mSkinManager.getColor("view_background"), dp2px(4), tvName);
        }

        @Override
        public void onItemSelected() {
            // Enlarged by a tenth while dragged; onItemFinish restores the scale to 1.
            tvName.setScaleX(1.1f);
            tvName.setScaleY(1.1f);
        }

        @Override
        public void onItemFinish() {
            tvName.setScaleX(1f);
            tvName.setScaleY(1f);
        }
    }
}
