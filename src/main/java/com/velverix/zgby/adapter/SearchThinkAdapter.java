/*
 * Shows search suggestions as a simple RecyclerView list, with the search keyword drawn in red
 * inside each suggestion. setData replaces both the list and the keyword, then redraws everything.
 * Each row stores its position in the item view's tag, and the click handler set up in the
 * ViewHolder reads that tag back and passes it to OnItemClickListener. Colours come from
 * SkinManager and are applied on every bind.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.TextUtil;

import java.util.List;

/**
 * 描述     搜索关联词列表适配器
 */

public class SearchThinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> data;
    private String mKeyStr;

    /**
     * data must not be null, because getItemCount reads its size directly.
     */
    public SearchThinkAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.item_search_think_list, parent, false);
        return new ThinkListViewHolder(headerView);
    }

    /**
     * The keyword is stored with the list so that every bound row is highlighted against the same
     * search text.
     */
    public void setData(List<String> list,String keyStr) {
        this.mKeyStr = keyStr;
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //列表
        if (holder != null) {
            TextView tvContent = ((ThinkListViewHolder) holder).tvContent;
            LinearLayout root_view = ((ThinkListViewHolder) holder).root_view;
            View view_line = ((ThinkListViewHolder) holder).view_line;
            // The divider is hidden under the last suggestion only.
            if(position==data.size()-1){
                view_line.setVisibility(View.GONE);
            }else{
                view_line.setVisibility(View.VISIBLE);
            }
            view_line.setBackgroundColor(SkinManager.getInstance(context).getColor("segmentation"));
            root_view.setBackgroundColor(SkinManager.getInstance(context).getColor("view_background"));
            tvContent.setTextColor(SkinManager.getInstance(context).getColor("tip_text"));

            // Before the first setData call, mKeyStr is still null when this highlight runs.
            tvContent.setText(TextUtil.highlightString(data.get(position),mKeyStr,Color.RED));

            ((ThinkListViewHolder) holder).itemView.setTag(position);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ThinkListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        LinearLayout root_view;
        private View view_line;
        private View itemView;

        public ThinkListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            //关联词的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick((Integer) view
                            .getTag());
                }
            });
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            root_view = (LinearLayout) itemView.findViewById(R.id.root_view);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
