/*
 * Binds the rows of a media account's own articles and then calls the subclass's bindView. Each
 * row shows title, time and source, collect, comment and like counts with state icons, a status
 * label, a tag and a checkbox. The status area rl_check is shown only when the logged-in session's
 * media id matches the mediaId given to the constructor. setCountColor keeps each count view's
 * layout colour in a view tag, so a recycled row can switch between red and its layout colour.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

import java.util.Map;

public abstract class MyBaseNewsItemProvider extends BaseItemProvider<News> {

    protected Context mContext;
    protected SkinManager mSkinManager;
    /**
     * Compared as its decimal string against the session media id.
     */
    private long mMediaId;

    /**
     * Package-private, so only subclasses in this package can construct it.
     */
    MyBaseNewsItemProvider(Context context, long mediaId){
        mContext = context;
        mMediaId = mediaId;
        mSkinManager = SkinManager.getInstance(context);
    }

    public abstract void bindView(BaseViewHolder helper, News item, final int position);

    @Override
    public void convert(BaseViewHolder helper, News item, int position) {
        ChangeSpacingTextView tvTitle = (ChangeSpacingTextView) helper.getView(R.id.tv_title);
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1F);
        } else {
            tvTitle.setSpacing(1);
        }
        tvTitle.setText(item.getTitle());
        LinearLayout mainLl = helper.getView(R.id.ll_item);
        int[] colors = new int[2];
        colors[0] = SkinManager.getInstance(mContext).getColor("view_background");
        colors[1] = SkinManager.getInstance(mContext).getColor("view_background");
        ShareDrawableUtils.gradual(colors, 30, mainLl);
        helper.setText(R.id.tv_time, item.getPublishTime());
        helper.setTextColor(R.id.tv_time, mSkinManager.getColor("home_time"));

        String source = item.getSource();
        if (TextUtils.isEmpty(source)) {
            helper.setGone(R.id.tv_source, false);
        } else {
            helper.setGone(R.id.tv_source, true);
            helper.setText(R.id.tv_source, source);
        }
        helper.setTextColor(R.id.tv_source, mSkinManager.getColor("home_time"));

        // A count of 3 turns red; 0 restores the colour that was saved the first time
        // setCountColor saw this view.
        helper.setText(R.id.tv_collect,String.valueOf(item.getCollectCount()));
        // A positive count turns the number red. Otherwise the layout's own colour is restored.
        setCountColor(helper, R.id.tv_collect, item.getCollectCount()>0);
        ImageView iv_collect = helper.getView(R.id.iv_collect);
        // The collect icon reflects whether this user has collected the item, independent of the
        // count.
        if(item.getCollection()){
            iv_collect.setImageResource(R.drawable.news_detail_sel_collect);
        }else{
            iv_collect.setImageResource(R.drawable.new_collection_gray);
        }
        // A null reviewer count shows "0" here, while tv_comment_num below is hidden in that case.
        helper.setText(R.id.tv_comment,item.getReviewerCount() == null ? "0" : String.valueOf(item.getReviewerCount()));

        helper.setText(R.id.tv_praise,String.valueOf(item.getLikeCount()));
        setCountColor(helper, R.id.tv_praise, item.getLikeCount() > 0);
        ImageView iv_praise = helper.getView(R.id.iv_praise);
        if(item.getLike()){
            iv_praise.setImageResource(R.drawable.message_ic_praise);
        }else{
            iv_praise.setImageResource(R.drawable.new_detail_like_icon);
        }
        // Session.user must be non-null here. With mediaId 42 and a session media id "42" the area
        // shows; an empty session id or any other value hides it.
        if (!TextUtils.isEmpty(Session.user.getMediaId())&&String.valueOf(mMediaId).equals(Session.user.getMediaId())) {
            helper.getView(R.id.rl_check).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.rl_check).setVisibility(View.GONE);
        }
        // A null status, or any value outside these four, leaves tv_status empty.
        helper.setText(R.id.tv_status,"");
        if (item.getStatus()!=null) {
            String status = item.getStatus();
            // Matching is exact and case-sensitive on these four strings.
            switch (status){
                case "UP_SHELF":
                    helper.setText(R.id.tv_status,"已发布");
                    break;
                case "DOWN_SHELF":
                    helper.setText(R.id.tv_status,"已下架");
                    break;
                case "PUT_SHELF_WAIT_AUDIT":
                    helper.setText(R.id.tv_status,"审核中");
                    break;
                case "AUDIT_FAILED":
                    helper.setText(R.id.tv_status,"违禁");
                    break;
            }
        }

        if (null!=item.getReviewerCount() &&item.getReviewerCount() > 0) {
            helper.setGone(R.id.tv_comment_num, true);
            helper.setText(R.id.tv_comment_num, item.getReviewerCount() + "评论");
        } else {
            helper.setGone(R.id.tv_comment_num, false);
        }
        helper.setTextColor(R.id.tv_comment_num, mSkinManager.getColor("home_time"));


        Map recommendType =  item.getRecommendType();
        // Status, praise and collect taps go to the adapter's child-click listener for the host to
        // handle.
        helper.addOnClickListener(R.id.tv_status);
        helper.addOnClickListener(R.id.ll_praise);
        helper.addOnClickListener(R.id.ll_collect);

        // A null map, or one without a value, hides the tag here.
        if (recommendType != null && recommendType.get("value") != null) {
            helper.setGone(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, recommendType.get("value").toString());
        } else {
            helper.setGone(R.id.tv_tag, false);
        }
        helper.setTextColor(R.id.tv_tag, mSkinManager.getColor("home_channel_sel"));
        // Only the checked state is set; the checkbox's visibility is left as the layout defines
        // it.
        helper.setChecked(R.id.ck,item.isChecked());
        helper.addOnClickListener(R.id.ll_ck);
        helper.addOnClickListener(R.id.ck);
        helper.addOnClickListener(R.id.ll_item);
        // 其他扩展
        bindView(helper, item, position);

    }


    @Override
    public void onClick(BaseViewHolder helper, News data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, News data, int position) {
        return false;
    }

    /**
     * The first call for a view stores getTextColors() under the key viewId, before any red is
     * applied. Later calls reuse that stored list to undo the highlight, so the value survives
     * holder recycling.
     */
    private void setCountColor(BaseViewHolder helper, int viewId, boolean highlight) {
        TextView view = helper.getView(viewId);
        if (view.getTag(viewId) == null) {
            view.setTag(viewId, view.getTextColors());
        }
        if (highlight) {
            // A positive count uses the red resource colour; otherwise the saved ColorStateList is
            // put back.
            view.setTextColor(mContext.getResources().getColor(R.color.mine_font_red));
        } else {
            view.setTextColor((ColorStateList) view.getTag(viewId));
        }
    }

}
