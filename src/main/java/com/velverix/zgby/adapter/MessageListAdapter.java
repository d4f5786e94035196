/*
 * Binds discussion messages (replies, praises and collections) to rows. Each row shows the
 * sender's avatar and text, the related article's picture or title, the reply status and a
 * selection check box, colored from the current skin. Visibility is set per view with
 * BaseViewHolder.setGone, where true means visible and false means gone.
 */
package com.velverix.zgby.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velverix.zgby.R;
import com.velverix.zgby.beans.Message;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.TextUtil;

import java.util.List;

/**
 * 讨论适配器
 */
public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * When true, every row shows its check box; when false, the check boxes are hidden.
     */
    public boolean isShowCheckBox;
    public boolean isClickable = true;
    private Context mContext;

    public MessageListAdapter(Context context, List<Message> data) {
        super(R.layout.message_list_item, data);
        mContext = context;

    }

    /**
     * Skin colors are applied on every bind, so a skin change takes effect as rows are rebound.
     */
    private void nightView(BaseViewHolder holder) {
        holder.setBackgroundColor(R.id.vDivider, SkinManager.getInstance(mContext).getColor("segmentation"));
        holder.setTextColor(R.id.tv_date, SkinManager.getInstance(mContext).getColor("des_text"));
        holder.setTextColor(R.id.tv_msg, SkinManager.getInstance(mContext).getColor("tip_text"));
        holder.setTextColor(R.id.tvInformationTitle, SkinManager.getInstance(mContext).getColor("tip_text"));
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        nightView(holder);
        holder.setText(R.id.tv_user, item.getSendUserNickName())
                .setText(R.id.tv_msg, item.getContent())
                .setText(R.id.tv_date, item.getShowTime());
        ImageView ivPraise = (ImageView) holder.getView(R.id.iv_praise);
        // The first bind stores the layout's original praise drawable in the view's tag. A
        // recycled view that showed the collect icon can then be restored for a PRAISE item.
        if (ivPraise.getTag(R.id.iv_praise) == null) {
            ivPraise.setTag(R.id.iv_praise, ivPraise.getDrawable());
        }
        // REPLY shows the message text and hides the icon, while PRAISE and COLLECTION do the
        // reverse. Any other type leaves both views as the recycled row had them.
        if(TextUtils.equals(item.getType(),"REPLY")){
            holder.setGone(R.id.iv_praise, false);
            holder.setGone(R.id.tv_msg, true);
        }else if (TextUtils.equals(item.getType(),"PRAISE")){
            holder.setGone(R.id.iv_praise, true);
            ivPraise.setImageDrawable((Drawable) ivPraise.getTag(R.id.iv_praise));
            holder.setGone(R.id.tv_msg, false);
        }else if (TextUtils.equals(item.getType(),"COLLECTION")){
            holder.setGone(R.id.iv_praise, true);
            holder.setImageResource(R.id.iv_praise, R.drawable.news_detail_sel_collect);
            holder.setGone(R.id.tv_msg, false);
        }
        // An article picture takes the place of its title; without a picture, the title is shown.
        if(!TextUtils.isEmpty(item.getInfomationImg())){
            holder.setGone(R.id.ivInformationPic,true);
            holder.setGone(R.id.tvInformationTitle,false);
            ImageView ivInformationPic = (ImageView) holder.getView(R.id.ivInformationPic);

            ImageLoaderUtils.showImage(mContext, ivInformationPic, item.getInfomationImg());
        }else {
            holder.setGone(R.id.ivInformationPic,false);
            holder.setGone(R.id.tvInformationTitle,true);
            holder.setText(R.id.tvInformationTitle,item.getInfomationTitle());
        }


        final ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        final String sendUserIcon = item.getSendUserIcon();
        ImageLoaderUtils.showImage(mContext,ivAvatar,sendUserIcon,R.drawable.ic_user);
        int layoutPosition = holder.getLayoutPosition();
        // The first row has no divider; every later row shows one.
        if(layoutPosition == 0){
            holder.setGone(R.id.vDivider,false);
        }else {
            holder.setGone(R.id.vDivider,true);
        }
        // Only UNREVERT and REVERTED change the status label; any other value keeps the recycled
        // row's state.
        if(TextUtils.equals(item.getRevertStatus(),"UNREVERT")){
            holder.setGone(R.id.tvReplyState,false);
        }else if(TextUtils.equals(item.getRevertStatus(),"REVERTED")){
            holder.setGone(R.id.tvReplyState,true);
        }
        if(TextUtils.isEmpty(item.getCurrentReply())){
            holder.setGone(R.id.tvCurrentRepky,false);
        }else {
            holder.setGone(R.id.tvCurrentRepky,true);
            // Prefixes the current user's nickname and highlights it, so Session.user must be set
            // whenever a reply is present. For example, nickname N and reply ok give "N:ok" with N
            // colored.
            holder.setText(R.id.tvCurrentRepky, TextUtil.highlightString(Session.user.getNickName()+":"+item.getCurrentReply(), Session.user.getNickName(),R.color.color_007be6));
        }
        // setVisible hides with INVISIBLE rather than GONE, so the check box keeps its space in
        // the row.
        if (isShowCheckBox) {
            holder.setVisible(R.id.checkBox, true);
        } else {
            holder.setVisible(R.id.checkBox, false);
            holder.setChecked(R.id.checkBox,false);
        }
        // The item's own checked flag sets the final state in both modes.
        holder.setChecked(R.id.checkBox,item.isChecked());
        // These three child views report taps through the base adapter's child-click listener.
        holder.addOnClickListener(R.id.rlInformation);
        holder.addOnClickListener(R.id.tv_msg);
        holder.addOnClickListener(R.id.checkBox);

    }
}
