/*
 * Static helpers that fill in a shared title bar layout, found by fixed view ids, inside either an
 * Activity or a given root View. Each setTitleBar overload sets the title text, then shows or
 * hides the left icon and an optional right text or right image, and wires their clicks to a
 * Callback whose methods do nothing by default. A leftResId or rightResId of -1 hides that button
 * instead of setting an image. The Activity overloads differ in the click target: some attach the
 * listener to a container such as rela_btn_left or ll_right_text, others to the icon itself. Every
 * helper looks its views up on each call, so the title bar must already be in the inflated layout;
 * if it is not, findViewById returns null and the next call on it throws.
 */
package com.velverix.zgby.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.skin.SkinManager;

/**
 * 用于设置标题栏属性
 *
 */

public class TitleBarUtils {
	//设置标题文字
	public static void setTitleBar(final Activity act, String title){
		// Closes the activity on a left click with no Callback involved. The listener goes on the
		// rela_btn_left container, not on the icon.
		TextView tvTitle = (TextView) act.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) act.findViewById(R.id.btn_left);
		RelativeLayout rela_btn_left = (RelativeLayout) act.findViewById(R.id.rela_btn_left);
		// No image is set here, so the icon keeps the drawable from the layout or from an earlier
		// call.
		btnLeft.setVisibility(View.VISIBLE);
		rela_btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.finish();
			}
		});

	}
	/**
	 * Views are looked up under v, so the title bar must be v or one of its descendants. The icon
	 * is always replaced by btn_back, and the listener sits on the icon itself.
	 */
	public static void setTitleBar(final View v, String title, final Callback callback){
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) v.findViewById(R.id.btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setImageResource(R.drawable.btn_back);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null callback the click is consumed and nothing happens.
				if (callback != null)
					callback.onClickBtnLeft();
			}
		});
	}
	//设置标题文字
	public static void setTitleBar(final Activity act, String title, final Callback callback){
		// Like the one-argument Activity version, but the icon is forced to btn_back and the
		// container click is handed to the callback instead of finishing the activity.
		TextView tvTitle = (TextView) act.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) act.findViewById(R.id.btn_left);
		RelativeLayout rela_btn_left = (RelativeLayout) act.findViewById(R.id.rela_btn_left);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setImageResource(R.drawable.btn_back);
		rela_btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null)
					callback.onClickBtnLeft();
			}
		});
	}


	//设置标题
	public static void setTitleBar(final Activity act, String title, int leftResId, final Callback callback){
		TextView tvTitle = (TextView) act.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) act.findViewById(R.id.btn_left);
		// -1 is the "no left button" value. INVISIBLE, unlike GONE, keeps the button's space in
		// the layout. No listener is set in this branch.
		if(leftResId == -1){
			btnLeft.setVisibility(View.INVISIBLE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setImageResource(leftResId);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickBtnLeft();
				}
			});
		}
	}
	public static void setTitleBar(final View v, String title, int leftResId, final Callback callback){
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) v.findViewById(R.id.btn_left);
		if(leftResId == -1){
			btnLeft.setVisibility(View.INVISIBLE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setImageResource(leftResId);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickBtnLeft();
				}
			});
		}
	}

	/**
	 * Only the color of the right text view changes. Its text and visibility are left as they are.
	 */
	public static void setTitleRightTextColor(final Activity act,int color){
		TextView tvTitle = (TextView) act.findViewById(R.id.tb_tv_right1);
		tvTitle.setTextColor(color);
	}
	//设置标题
	public static void setTitleBar(final Activity act, String title, final int leftResId, String rightText, final Callback callback){
		// An empty right text hides the view, and TextUtils.isEmpty treats null the same as "".
		// Clicks on the ll_right_text container pass the TextView itself to onClickRightText, so
		// the callback can change its text in place.
		TextView tvTitle = (TextView) act.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) act.findViewById(R.id.btn_left);
		final TextView tvText = (TextView) act.findViewById(R.id.tb_tv_right1);
		LinearLayout LlRightText = (LinearLayout) act.findViewById(R.id.ll_right_text);
		RelativeLayout rela_btn_left = (RelativeLayout) act.findViewById(R.id.rela_btn_left);
		if(leftResId == -1){
			btnLeft.setVisibility(View.INVISIBLE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setImageResource(leftResId);
			rela_btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickBtnLeft();
				}
			});
		}

		// This Activity variant uses GONE, which removes the text from the layout. The View
		// variant below uses INVISIBLE, which keeps its space.
		if(TextUtils.isEmpty(rightText)){
			tvText.setVisibility(View.GONE);
		}else{
			tvText.setVisibility(View.VISIBLE);
			tvText.setText(rightText);
			LlRightText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickRightText(tvText);
				}
			});
		}
	}

	//设置标题
	public static void setTitleBar(final Activity act, String title, final int leftResId, int rightResId, final Callback callback){
		// Image variant of the right side: btn_right1 gets rightResId and its clicks go to
		// onClickRightBtn.
		TextView tvTitle = (TextView) act.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) act.findViewById(R.id.btn_left);
		ImageButton btnRight1 = (ImageButton) act.findViewById(R.id.btn_right1);
		LinearLayout ll = (LinearLayout) act.findViewById(R.id.ll_right_btn);
		if(leftResId == -1){
			btnLeft.setVisibility(View.INVISIBLE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setImageResource(leftResId);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickBtnLeft();
				}
			});
		}
		// The ll_right_btn container follows rightResId. For example, rightResId = -1 makes the
		// container INVISIBLE and leaves btnRight1 untouched, while any other value shows both.
		ll.setVisibility(rightResId == -1 ? View.INVISIBLE : View.VISIBLE);
		if(rightResId != -1){
			btnRight1.setVisibility(View.VISIBLE);
			btnRight1.setImageResource(rightResId);
			btnRight1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickRightBtn();
				}
			});
		}
	}

	//设置背景和文字颜色
	public static void setBackground(final Activity activity){
		// Takes the bar background, the title color "navbar_text" and the back icon "back_red2x"
		// from SkinManager. The icon replaces any image set by setTitleBar, and a later
		// setTitleBar with a leftResId replaces it in turn, so call order decides which icon
		// shows.
		LinearLayout layout_title = (LinearLayout) activity.findViewById(R.id.layout_title);
		TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title);
		layout_title.setBackground(SkinManager.getInstance(activity).getDrawable(R.drawable.navbar_bg2x));
		tvTitle.setTextColor(SkinManager.getInstance(activity).getColor("navbar_text"));

		ImageView btn_left = (ImageView) activity.findViewById(R.id.btn_left);
		btn_left.setImageDrawable( SkinManager.getInstance(activity).getSkinDrawable("back_red2x"));
	}

	/**
	 * Same rules as the Activity image variant, with views looked up under v.
	 */
	public static void setTitleBar(final View v, String title, int leftResId, int rightResId, final Callback callback){
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) v.findViewById(R.id.btn_left);
		ImageButton btnRight1 = (ImageButton) v.findViewById(R.id.btn_right1);
		LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_right_btn);
		if(leftResId == -1){
			btnLeft.setVisibility(View.INVISIBLE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setImageResource(leftResId);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickBtnLeft();
				}
			});
		}
		ll.setVisibility(rightResId == -1 ? View.INVISIBLE : View.VISIBLE);
		if(rightResId != -1){
			btnRight1.setVisibility(View.VISIBLE);
			btnRight1.setImageResource(rightResId);
			btnRight1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickRightBtn();
				}
			});
		}
	}


	/**
	 * An empty rightText makes the right text INVISIBLE. Otherwise the listener goes on the
	 * TextView itself, which is also what onClickRightText receives.
	 */
	public static void setTitleBar(final View v, String title, final int leftResId, String rightText, final Callback callback){
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		tvTitle.setText(title);
		ImageView btnLeft = (ImageView) v.findViewById(R.id.btn_left);
		final TextView tvText1 = (TextView) v.findViewById(R.id.tb_tv_right1);
		if(leftResId == -1){
			btnLeft.setVisibility(View.INVISIBLE);
		}else{
			btnLeft.setVisibility(View.VISIBLE);
			btnLeft.setImageResource(leftResId);
			btnLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickBtnLeft();
				}
			});
		}
		if(TextUtils.isEmpty(rightText)){
			tvText1.setVisibility(View.INVISIBLE);
		}else{
			tvText1.setVisibility(View.VISIBLE);
			tvText1.setText(rightText);
			tvText1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (callback != null)
						callback.onClickRightText(tvText1);
				}
			});
		}
	}

	/**
	 * Only the text changes, so a right text hidden earlier stays hidden until
	 * setRightButtonVisibility shows it.
	 */
	public static void setRightButtonText(final Activity act, String text){
		TextView tvText = (TextView) act.findViewById(R.id.tb_tv_right1);
		tvText.setText(text);
	}

	/**
	 * show is passed straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
	 * View.GONE.
	 */
	public static void setRightButtonVisibility(final Activity act, int show){
		TextView tvText = (TextView) act.findViewById(R.id.tb_tv_right1);
		tvText.setVisibility(show);
	}

	/**
	 * Takes the same visibility constants, applied to the fake_status_bar view.
	 */
	public static void setFakeStatusBar(final Activity act, int visibility){
		View tvFakeStatusBar = act.findViewById(R.id.fake_status_bar);
		tvFakeStatusBar.setVisibility(visibility);
	}

	/**
	 * Each method has an empty body, so a subclass, often anonymous, overrides only the clicks it
	 * handles. Being abstract only stops direct instantiation.
	 */
	public static abstract class Callback{

		public void onClickBtnLeft(){}

		public void onClickRightText(TextView tv){}

		public void onClickRightBtn(){}

	}
}
