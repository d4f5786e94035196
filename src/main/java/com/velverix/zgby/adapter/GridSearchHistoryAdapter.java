/*
 * Shows saved search keywords in a grid list, each with a delete button that is visible only while
 * edit mode is on. createView stores a ViewHolder as each item view's tag, and bindView reads it
 * back to fill in the keyword and shade its background from the skin colour. Pressing delete
 * removes that keyword from the adapter's list and saves the whole list under the "search_history"
 * key. It then refreshes the list and finally passes the removed position to the callback.
 */
package com.velverix.zgby.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velverix.zgby.R;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.FileUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.events.QmkxClickListener;

import java.util.List;

public class GridSearchHistoryAdapter extends BaseListAdapter<String> {
    /**
     * Read only in bindView, so a change through setEditMode shows on items bound after it, and
     * this adapter does not refresh itself.
     */
    private boolean editMode = false;
    private Context mContext;

    private Callback mCallback;

    public GridSearchHistoryAdapter(Activity context, List<String> data, Callback callback) {
        super(context, data);
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_history_grid_item;
    }

    @Override
    public View createView() {
        View convertView = super.createView();
        ViewHolder vh = new ViewHolder(convertView);
        convertView.setTag(vh);
        return convertView;
    }

    @Override
    public void bindView(final Activity context, View converView, final int position, String item) {
        // Expects the tag that createView set; a view without it would give a null holder.
        ViewHolder vh = (ViewHolder) converView.getTag();
        vh.btnDel.setVisibility(editMode ? View.VISIBLE : View.GONE);
        vh.tvKeyword.setText(item);
        ShareDrawableUtils.gradual(
                SkinManager.getInstance(mContext).getColor("channel_item_bg"), 50,
                vh.tvKeyword);
        vh.btnDel.setOnClickListener(new QmkxClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // position was captured at bind time; removing it shifts later keywords down by
                // one, and notifyDataSetChanged rebinds them so their listeners get the new
                // positions.
                mData.remove(position);
                FileUtils.saveObject(mContextRef.get(),
                        "search_history", mData);
                notifyDataSetChanged();
                // The callback is optional and runs only after the list has been saved and
                // refreshed.
                if (mCallback != null) {
                    mCallback.onDel(position);
                }
            }
        });
    }

    static class ViewHolder {
        TextView tvKeyword;
        ImageView btnDel;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public interface Callback {
        void onDel(int position);
    }
}
