/*
 * Binds the profile-editing screen's views, view lists and one theme color onto an
 * EditDataActivity, and routes taps on its rows and social-account toggles to that activity's
 * handlers. The constructor looks up each view by id under the given root and writes it into the
 * target's fields. It also keeps its own reference to every view it attached a listener to. unbind
 * reverses this: it clears the target's fields, then detaches the listeners through those saved
 * references, and it can run only once per binding.
 */
package com.velverix.zgby.activities.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velverix.zgby.R;
import com.velverix.zgby.views.CircleImageView;

/**
 * Generic over T so a subclass of EditDataActivity can use the same binding; target is held until
 * unbind sets it to null, which is also how a second unbind is detected.
 */
public class EditDataActivity_ViewBinding<T extends EditDataActivity> implements Unbinder {

	protected T target;

	/**
	 * The ten View fields that follow hold only the views that received click listeners, so unbind
	 * can still reach them to remove the listeners after the target's own fields have been nulled.
	 */
	private View llBindMobileView;

	private View rlHeadView;

	private View rlNameView;

	private View rlSexView;

	private View rlBirthView;

	private View rlPlaceView;

	private View ivWeixinView;

	private View ivQqView;

	private View ivSinaView;

	private View rlQuitView;

	@SuppressWarnings("ResourceType")
	public EditDataActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.ll_bind_mobile, "field 'll_bind_mobile' and method 'onTvMobileClicked'");
		target.ll_bind_mobile = Utils.castView(view, R.id.ll_bind_mobile, "field 'll_bind_mobile'", LinearLayout.class);
		llBindMobileView = view;
		// ButterKnife's debouncing listener ignores a tap that follows too closely on another
		// debounced tap, so a quick double tap reaches the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTvMobileClicked();
			}
		});
		target.linear_content = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linear_content'", LinearLayout.class);
		// rlHead, rlName, rlSex, rlBirth, rlPlace and rlQuit all call the same onViewClicked with
		// the tapped view, so the activity has to tell them apart by view id.
		view = Utils.findRequiredView(source, R.id.rlHead, "field 'rlHead' and method 'onViewClicked'");
		target.rlHead = Utils.castView(view, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
		rlHeadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlName, "field 'rlName' and method 'onViewClicked'");
		target.rlName = Utils.castView(view, R.id.rlName, "field 'rlName'", RelativeLayout.class);
		rlNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onViewClicked'");
		target.rlSex = Utils.castView(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
		rlSexView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlBirth, "field 'rlBirth' and method 'onViewClicked'");
		target.rlBirth = Utils.castView(view, R.id.rlBirth, "field 'rlBirth'", RelativeLayout.class);
		rlBirthView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlPlace, "field 'rlPlace' and method 'onViewClicked'");
		target.rlPlace = Utils.castView(view, R.id.rlPlace, "field 'rlPlace'", RelativeLayout.class);
		rlPlaceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
		target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
		target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
		target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
		target.ivHeadPic = Utils.findRequiredViewAsType(source, R.id.ivHeadPic, "field 'ivHeadPic'", CircleImageView.class);
		// Field names need not match ids: tvMobile reads tv_mobile, and the three ImageView
		// toggles below are read from the ck_ ids.
		target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
		target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
		// Each social toggle calls its own no-argument handler, unlike the rows, which share
		// onViewClicked.
		view = Utils.findRequiredView(source, R.id.ck_weixin, "field 'ivWeixin' and method 'onCkWeixinClicked'");
		target.ivWeixin = Utils.castView(view, R.id.ck_weixin, "field 'ivWeixin'", ImageView.class);
		ivWeixinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCkWeixinClicked();
			}
		});
		target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ck_qq, "field 'ivQq' and method 'onCkQQClicked'");
		target.ivQq = Utils.castView(view, R.id.ck_qq, "field 'ivQq'", ImageView.class);
		ivQqView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCkQQClicked();
			}
		});
		target.tvSina = Utils.findRequiredViewAsType(source, R.id.tv_sina, "field 'tvSina'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ck_sina, "field 'ivSina' and method 'onCkSinaClicked'");
		target.ivSina = Utils.castView(view, R.id.ck_sina, "field 'ivSina'", ImageView.class);
		ivSinaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCkSinaClicked();
			}
		});
		target.tv_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tv_userinfo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rlQuit, "field 'rlQuit' and method 'onViewClicked'");
		target.rlQuit = Utils.castView(view, R.id.rlQuit, "field 'rlQuit'", RelativeLayout.class);
		rlQuitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvExit = Utils.findRequiredViewAsType(source, R.id.tvExit, "field 'tvExit'", TextView.class);
		// Each list keeps the order its ids are written in, so mViewLines index 0 is view_line1
		// and index 3 is view_line4; code that indexes these lists depends on that order.
		target.mViewLines = Utils.listOf(
			Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLines'"), 
			Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLines'"), 
			Utils.findRequiredView(source, R.id.view_line3, "field 'mViewLines'"), 
			Utils.findRequiredView(source, R.id.view_line4, "field 'mViewLines'"));
		// Six title TextViews, from tv_mobile_title at index 0 to tv_place_title at index 5.
		target.mViewTitleList = Utils.listOf(
			Utils.findRequiredViewAsType(source, R.id.tv_mobile_title, "field 'mViewTitleList'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.tv_icon_title, "field 'mViewTitleList'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mViewTitleList'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'mViewTitleList'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.tv_birth_title, "field 'mViewTitleList'", TextView.class), 
			Utils.findRequiredViewAsType(source, R.id.tv_place_title, "field 'mViewTitleList'", TextView.class));
		// Six right-side ImageViews, image_right_btn1 at index 0 through image_right_btn6 at index
		// 5, the same count as the title list.
		target.right_btns = Utils.listOf(
			Utils.findRequiredViewAsType(source, R.id.image_right_btn1, "field 'right_btns'", ImageView.class), 
			Utils.findRequiredViewAsType(source, R.id.image_right_btn2, "field 'right_btns'", ImageView.class), 
			Utils.findRequiredViewAsType(source, R.id.image_right_btn3, "field 'right_btns'", ImageView.class), 
			Utils.findRequiredViewAsType(source, R.id.image_right_btn4, "field 'right_btns'", ImageView.class), 
			Utils.findRequiredViewAsType(source, R.id.image_right_btn5, "field 'right_btns'", ImageView.class), 
			Utils.findRequiredViewAsType(source, R.id.image_right_btn6, "field 'right_btns'", ImageView.class));

		// The color is resolved through the source view's context and theme, so it follows the
		// resources and theme that inflated the layout.
		Context context = source.getContext();
		Resources res = context.getResources();
		Resources.Theme theme = context.getTheme();
		target.dialog_blue = Utils.getColor(res, theme, R.color.dialog_blue);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran; a second call throws instead of touching cleared
		// references.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ll_bind_mobile = null;
		target.linear_content = null;
		target.rlHead = null;
		target.rlName = null;
		target.rlSex = null;
		target.rlBirth = null;
		target.rlPlace = null;
		target.llRoot = null;
		target.tvSex = null;
		target.tvUserName = null;
		target.tvBirth = null;
		target.tvPlace = null;
		target.ivHeadPic = null;
		target.tvMobile = null;
		target.tvWeixin = null;
		target.ivWeixin = null;
		target.tvQq = null;
		target.ivQq = null;
		target.tvSina = null;
		target.ivSina = null;
		target.tv_userinfo = null;
		target.rlQuit = null;
		target.tvExit = null;
		target.mViewLines = null;
		target.mViewTitleList = null;
		target.right_btns = null;

		// Listeners are removed through the saved view references, because the matching target
		// fields were nulled just above; this releases the anonymous listeners, which hold the
		// target.
		llBindMobileView.setOnClickListener(null);
		llBindMobileView = null;
		rlHeadView.setOnClickListener(null);
		rlHeadView = null;
		rlNameView.setOnClickListener(null);
		rlNameView = null;
		rlSexView.setOnClickListener(null);
		rlSexView = null;
		rlBirthView.setOnClickListener(null);
		rlBirthView = null;
		rlPlaceView.setOnClickListener(null);
		rlPlaceView = null;
		ivWeixinView.setOnClickListener(null);
		ivWeixinView = null;
		ivQqView.setOnClickListener(null);
		ivQqView = null;
		ivSinaView.setOnClickListener(null);
		ivSinaView = null;
		rlQuitView.setOnClickListener(null);
		rlQuitView = null;

		// Clearing target last marks this binding as spent for the check at the top.
		this.target = null;
	}
}
