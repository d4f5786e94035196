/*
 * Binds the shared parts of a news list row and then hands the row to the subclass through
 * bindView for its layout-specific views. The shared parts are the title, background, read count,
 * source, comment count, close button, recommend tag and checkbox. Colours are looked up from
 * SkinManager by string key, so a skin change shows on rows bound after it. The type of the
 * hosting Context decides whether the close button and the edit checkbox can appear. A recommend
 * value equal to "置顶" also hides the close button.
 */
package com.velverix.zgby.adapter.provider;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.zhy.autolayout.AutoRelativeLayout;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.main.SearchActivity;
import com.velverix.zgby.activities.mine.ReadHistoryActivity;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.News;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.views.ChangeSpacingTextView;

import java.util.Map;

public abstract class BaseNewsItemProvider extends BaseItemProvider<News> {

    protected Context mContext;
    protected boolean mEditableMode;
    protected SkinManager mSkinManager;


    public BaseNewsItemProvider(Context context, boolean editableMode){
        mContext = context;
        mSkinManager = SkinManager.getInstance(context);
        mEditableMode = editableMode;
    }
    abstract public void bindView(BaseViewHolder helper, News item, final int position);

    @Override
    public void convert(BaseViewHolder helper, News item, int position) {
        ChangeSpacingTextView tvTitle = (ChangeSpacingTextView) helper.getView(R.id.tv_title);
        // setLetterSpacing exists only from API 21; older devices fall back to the spacing method
        // of ChangeSpacingTextView.
        if (Build.VERSION.SDK_INT >= 21) {
            tvTitle.setLetterSpacing(0.1F);
        } else {
            tvTitle.setSpacing(1);
        }
        tvTitle.setText(item.getTitle());
        // Only an item that is neither read nor grey gets the normal title colour; either flag
        // switches it to the read colour.
        if(!item.isRead()&&!item.isGrey()){
            tvTitle.setTextColor(mSkinManager.getColor("home_title"));
        }else {
            tvTitle.setTextColor(mSkinManager.getColor("home_title_read"));
        }

        LinearLayout mainLl = helper.getView(R.id.ll_item);
        // Both gradient stops use the same skin colour, so the fill is solid. The outer row passes
        // 30 and the inner root passes 0 as the second argument of gradual.
        int[] colors = new int[2];
        colors[0] = SkinManager.getInstance(mContext).getColor("view_background");
        colors[1] = SkinManager.getInstance(mContext).getColor("view_background");
        ShareDrawableUtils.gradual(colors, 30, mainLl);

        AutoRelativeLayout alItemRoot = (AutoRelativeLayout) helper.getView(R.id.al_item_root);
        // A layout may lack al_item_root or v_line, and getView then returns null, so both are
        // checked before use.
        if (alItemRoot!=null){
            ShareDrawableUtils.gradual(colors, 0, alItemRoot);
        }
        View line = helper.getView(R.id.v_line);
        if (line != null) {
            line.setBackgroundColor(SkinManager.getInstance(mContext).getColor("segmentation"));
        }

        helper.setText(R.id.tv_time, "阅读 "+item.getReadCount());
        helper.setTextColor(R.id.tv_time, mSkinManager.getColor("home_time"));

        String source = item.getSource();
        // A null or empty source hides tv_source; setGone(id, true) means visible here.
        if (TextUtils.isEmpty(source)) {
            helper.setGone(R.id.tv_source, false);
        } else {
            helper.setGone(R.id.tv_source, true);
            helper.setText(R.id.tv_source, source);
        }
        helper.setTextColor(R.id.tv_source, mSkinManager.getColor("home_time"));
        // The reviewer count may be null; null or 0 hides the label, while 5 shows "5评论".
        if (null!=item.getReviewerCount() &&item.getReviewerCount() > 0) {
            helper.setGone(R.id.tv_comment_num, true);
            helper.setText(R.id.tv_comment_num, item.getReviewerCount() + "评论");
        } else {
            helper.setGone(R.id.tv_comment_num, false);
        }
        helper.setTextColor(R.id.tv_comment_num, mSkinManager.getColor("home_time"));
        boolean showCloseBtnVisibility = false; // 是否隐藏关闭按钮
        // True only when the row is shown inside read history, news detail or search. This flag
        // hides the close button and is also required for the checkbox.
        boolean showCloseBtn = mContext instanceof ReadHistoryActivity || mContext instanceof NewsDetailActivity
                || mContext instanceof SearchActivity;
        Map recommendType =  item.getRecommendType();
        // flag becomes true only when the recommend value's text equals "置顶" exactly.
        boolean flag = false;
        if(recommendType != null && recommendType.get("value") != null){
            String value = recommendType.get("value").toString();
            if("置顶".equals(value))
            {
                flag= true;
            }
        }
        // True means the close button is hidden. The click listener is added only when the button
        // will actually be shown.
        showCloseBtnVisibility = showCloseBtn||flag;
        if (! showCloseBtnVisibility) {
            helper.addOnClickListener(R.id.tv_close);
        }
        helper.setGone(R.id.tv_close, !showCloseBtnVisibility);
        // The tag shows any non-null recommend value, pinned or not; a missing map or value hides
        // it.
        if (recommendType != null && recommendType.get("value") != null) {
            helper.setGone(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, recommendType.get("value").toString());
        } else {
            helper.setGone(R.id.tv_tag, false);
        }
        helper.setTextColor(R.id.tv_tag, mSkinManager.getColor("home_channel_sel"));
        // The checkbox needs both edit mode and one of the three host screens. In edit mode on any
        // other screen it stays gone.
        helper.setGone(R.id.ck, mEditableMode && showCloseBtn);
        helper.setChecked(R.id.ck, item.isChecked());
        helper.addOnClickListener(R.id.ll_ck);
        helper.addOnClickListener(R.id.ck);
        // Clicks on these ids go to the adapter's child-click listener rather than to onClick
        // below.
        helper.addOnClickListener(R.id.ll_item);
        // 其他扩展
        bindView(helper, item, position);

    }

    /**
     * Only rows bound after this call see the new mode, so visible rows must be rebound for the
     * checkbox to change.
     */
    public void setEditableMode(boolean editableMode) {
        mEditableMode = editableMode;
    }

    @Override
    public void onClick(BaseViewHolder helper, News data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, News data, int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

}
