/*
 * Shows a scrolling comment barrage. A Handler message loop takes entries from barrageList one at
 * a time, in order. For each entry it inflates an item view, places it in one of three rows and
 * slides it leftward with an ObjectAnimator, then removes the view when the animation ends. The
 * loop, inputData and the animation listener all share currentPos as the index of the next entry
 * to show. init supplies the list and posts the first message, and inputData can also restart the
 * loop. The host context is cast to NewsDetailActivity so the loop can ask it for more entries
 * halfway through the list and when the list runs out.
 */
package com.velverix.zgby.util.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.beans.Barrage;
import com.velverix.zgby.beans.CommentList;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 弹幕View
 */
public class BarrageViewRelativeLayout extends RelativeLayout {
	/**
	 * Runs on the looper of the thread that builds this view; a message with what 0 shows the next
	 * entry.
	 */
	private BarrageHandler mHandler = new BarrageHandler();
	private Random random ;//随机数
	/**
	 * Only minSpeed is applied, so every item scrolls for 8000 ms.
	 */
	private int maxSpeed=10000;//弹幕滚动时间
	private int minSpeed=8000;
	private int maxSize = 30;
	private int minSize = 15;
	private int totalHeight = 0; //屏幕画面总高
	private int lineHeight = 0; //每行弹幕的高度
	private int totalLine = 0;
	// 弹幕动画最大间隔
	private static final long BARRAGE_GAP_MAX_DURATION = 4000; 
	// 弹幕动画最小间隔
	private final static long BARRAGE_GAP_MIN_DURATION = 2000; 
	private OnBarrageChildClickListener onBarrageChildClickListener;
	/**弹幕集合，具体内容的集合*/
	private List<Barrage.BarrageBean> barrageList;
	/**动画index及当前对应text内容的index*/
	private int currentPos = 0;
	private int clickPos=-1;
	/**
	 * When false, the loop makes no request for more data, neither at the middle of the list nor
	 * at its end.
	 */
	private boolean isHasNextPage=true;//是否还有下一页
	/**
	 * Cleared by closeBarrage so that generateItem skips avatar loading after the screen closes.
	 */
	boolean isActivityActivated =true;
	/**
	 * Set when an animation ends after every entry has been dispatched; init clears it.
	 */
	private boolean isLastAnimationEnd;//最后一条动画是否完成
	private Context mContext;

	public BarrageViewRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext=context;
		random = new Random(System.currentTimeMillis());
	}
	
	public BarrageViewRelativeLayout(Context context) {
		this(context, null);
	}

	public BarrageViewRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Replaces the list and restarts from index 0. Existing items are removed, and any pending
	 * show message is dropped so that two loops never run together. The first item appears after a
	 * random delay of 0 to 1999 ms.
	 */
	public void init(List<Barrage.BarrageBean> barrageList,boolean isHasNextPage) {
		this.isActivityActivated=true;
		if (getChildCount() > 0) {
			removeAllViews();
		}
		isLastAnimationEnd = false;
		this.barrageList = barrageList;
		this.isHasNextPage = isHasNextPage;
		currentPos = 0;
		mHandler.removeMessages(0);
		int showBarrageTime= (int) (Math.random()*2000);
		mHandler.sendEmptyMessageDelayed(0,showBarrageTime);
	}
	
	/**
	 * Queues a newly posted comment as a new entry, shown in red with the logged-in user's avatar.
	 * If every entry has already been dispatched (currentPos equals size), the comment is appended
	 * and the loop is restarted when asked. Otherwise it goes right after the next pending entry:
	 * with size 5 and currentPos 2 it lands at index 3 and shows after entry 2.
	 */
	public void inputData(CommentList.CommentFirstLevel newFirstComment, boolean isShowNewBarrage) {
		Barrage.BarrageBean barrageBean = new Barrage.BarrageBean();
		barrageBean.setContent(newFirstComment.getContent());
		barrageBean.setNewBarage(true);
		barrageBean.setId(newFirstComment.getId());
		if (barrageList != null) {
			if (currentPos == barrageList.size()) {
				barrageList.add(barrageBean);
				if (isShowNewBarrage) {
					mHandler.sendEmptyMessage(0);
				}					
			} else {
				barrageList.add(currentPos + 1, barrageBean);
			}
		} else {
			barrageList = new ArrayList<>();
			barrageList.add(barrageBean);
			if (isShowNewBarrage) {
				mHandler.sendEmptyMessage(0);
			}
		}
	}
	
	public List<Barrage.BarrageBean> getBarrageList() {
		return barrageList;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {// 窗口焦点回调获取控件高度
		super.onWindowFocusChanged(hasWindowFocus);
		totalHeight = getMeasuredHeight();
		totalLine = 3;
	}

	/**
	 * Builds the view for barrageList[currentPos] with its text, a like icon chosen by isPraised,
	 * red text for new entries, the measured text width, an avatar and a touch handler. It then
	 * tags the view with its index and starts it moving. Nothing is shown when currentPos is past
	 * the end of the list.
	 */
	private void generateItem() {//动画开始执行
		View itemView = View.inflate(mContext, R.layout.item_barrage, null);
		RelativeLayout llBarrage = (RelativeLayout) itemView.findViewById(R.id.llBarrage);
		TextView tvBarrage = (TextView) itemView.findViewById(R.id.tvBarrage);
		ImageView ivBarrageLike = (ImageView) itemView.findViewById(R.id.ivBarrageLike);
		TextView tvBarrageLikeCount = (TextView) itemView.findViewById(R.id.tvBarrageLikeCount);
		CircleImageView ivBarrage = (CircleImageView) itemView.findViewById(R.id.ivBarrage);
		BarrageItem item = new BarrageItem();
		if (currentPos > barrageList.size() - 1) {
			Log.e("弹幕", "数组越界");
			return;
		}
		final String tx = barrageList.get(currentPos).getContent();
		tvBarrage.setText(tx);
		if (barrageList.get(currentPos).isPraised()) {
			ivBarrageLike.setImageResource(R.drawable.message_ic_praise);
		} else {
			ivBarrageLike.setImageResource(R.drawable.new_detail_like_icon);
		}
		if (barrageList.get(currentPos).isNewBarage()) {
			tvBarrage.setTextColor(mContext.getResources().getColor(R.color.mine_font_red));
		}
		item.textMeasuredWidth = (int) getTextWidth(tvBarrage, tx, tvBarrage.getTextSize());
		item.moveSpeed=minSpeed;
		if(isActivityActivated){//避免加载过程中关闭activity
			if (barrageList.get(currentPos).isNewBarage()) {
				ImageLoaderUtils.showImage(mContext, ivBarrage, Session.user.getIcon(), R.drawable.ic_user);
			} else {
				ImageLoaderUtils.showImage(mContext, ivBarrage, barrageList.get(currentPos).getUserIcon(), R.drawable.ic_user);
			}			
		}
		ivBarrage.setBorderColor(getResources().getColor(R.color.mine_font_red));
		ivBarrage.setBorderWidth(2);
		// The touch handler reads this saved index, because currentPos will have moved on by the
		// time the item is touched.
		item.position = currentPos;
		llBarrage.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Every touch event is consumed; only events that pass
				// QmkxClickListener.singleClick() reach updataItem.
				if(QmkxClickListener.singleClick()){
					updataItem(view,barrageList.get(item.position).isPraised());
				}
				return true;
			}
		});
		
		// updataItem parses this string tag back into the list index it reports to the listener.
		itemView.setTag(currentPos + "");
		showBarrageItem(item, itemView);

	}

	public void setOnBarrageChildClick(OnBarrageChildClickListener onBarrageChildClickListener) {
		this.onBarrageChildClickListener = onBarrageChildClickListener;
	}

	/**
	 * Does nothing without a listener. Otherwise it reports the index parsed from the view's tag.
	 * Then, only for a logged-in session, it swaps the like icon to the opposite of isPraised. The
	 * entry's isPraised value itself is not changed here.
	 */
	public void updataItem(View itemView,boolean isPraised) {
		
		if(onBarrageChildClickListener == null) return;//避免空指针
		onBarrageChildClickListener.onChildClick(Integer.parseInt(itemView.getTag().toString()));
		if (!Session.isLogin()) return;
		ImageView ivBarrageLike = (ImageView) itemView.findViewById(R.id.ivBarrageLike);
		TextView tvBarrageLikeCount = (TextView) itemView.findViewById(R.id.tvBarrageLikeCount);
		if (!isPraised) {
			ivBarrageLike.setImageResource(R.drawable.message_ic_praise);
		} else {
			ivBarrageLike.setImageResource(R.drawable.new_detail_like_icon);
		}
		invalidate();
	}
	
	/**
	 * Adds the item aligned to the top, in the row chosen by getShowHeight, and starts its slide
	 * from the layout's inner right edge.
	 */
	private void showBarrageItem(BarrageItem item, View itemView) {
		// Width minus left padding: a layout 1080 px wide with no padding gives a start of 1080.
		int leftMargin = getRight() - getLeft() - getPaddingLeft();
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.topMargin = getShowHeight();

		addView(itemView, params);
		getAnim(itemView, item, leftMargin);
	}

	/**
	 * Builds a view animation from rightMargin to 1500 px beyond the text width, keeping the end
	 * position after it finishes.
	 */
	private TranslateAnimation generateTranslateAnim(BarrageItem item, int rightMargin) {
		TranslateAnimation anim = new TranslateAnimation(
				rightMargin,
				-(item.textMeasuredWidth+1500),
				0,
				0);
		anim.setDuration(item.moveSpeed);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setFillAfter(true);
		return anim;
	}
	/**
	 * Slides the view by translationX from the right edge to 200 px beyond its text width, over
	 * moveSpeed ms. For example, 300 px of text moves from 1080 to -500 in 8000 ms. The view is
	 * removed at the end.
	 */
	private void getAnim(View view, BarrageItem item, int rightMargin) {
		ObjectAnimator va= ObjectAnimator.ofFloat(view, "translationX", rightMargin, -(item.textMeasuredWidth+200));
		va.setDuration(item.moveSpeed);
		va.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// currentPos equals size only after the loop has dispatched the last entry, so
				// this marks the end of the final animation.
				if(currentPos==barrageList.size()){
					isLastAnimationEnd =true;
				}
				view.clearAnimation();
				removeView(view);
			}
		});
		va.start();
	}
	/**
	 * 
	 * @param tvBarrage 包含弹幕的控件
	 * @param text 弹幕文字内容
	 * @param Size 弹幕字体大小
	 * @return　直接得到画出文字的宽度 单位px
	 */
	public float getTextWidth(TextView tvBarrage,String text ,float Size) {
		if (!TextUtils.isEmpty(text)) {
			Rect bounds = new Rect();
			 TextPaint paint = tvBarrage.getPaint();  
			 paint.getTextBounds(text, 0, text.length(), bounds);
			return bounds.width();
		} else {
			return 0;
		}
	}
	/**
	 * 
	 * @return 得到弹幕一行的高度，不含间隔
	 */
	private int getLineHeight() {
		BarrageItem item = new BarrageItem();
		final String tx = "测量高度";
		TextView tvBarrage = new TextView(mContext);
		tvBarrage.setText(tx);
		tvBarrage.setTextSize(maxSize);
		Rect bounds = new Rect();
		 TextPaint paint = tvBarrage.getPaint();  
		 paint.getTextBounds(tx, 0, tx.length(), bounds);
		return bounds.height();
	}

	/**
	 * Cycles items through three equal rows by index: with a height of 300 and currentPos 4, row 4
	 * % 3 = 1 gives topMargin 100.
	 */
	private int getShowHeight() {
		int everHeight = getHeight() / 3;
		return (currentPos % 3) * everHeight;
	}



	/**
	 * Each what-0 message shows one item, advances currentPos and schedules the next message 0 to
	 * 1999 ms later until the list ends. Reaching index size/2 asks the activity for the next
	 * page, and running out asks it to refresh. With 10 entries, the fetch fires when currentPos
	 * is 5.
	 */
	class BarrageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (currentPos == barrageList.size()/2 && isHasNextPage) {
				((NewsDetailActivity) mContext).getBarrageData();
			}
			if (msg.what == 0) {
				generateItem();
				currentPos++;
				int showBarrageTime= (int) (Math.random()*2000);
				if (currentPos < barrageList.size()) {
					sendEmptyMessageDelayed(0, showBarrageTime);
				} else if(isHasNextPage){
					Log.e("弹幕", "freshBarrage");
					((NewsDetailActivity) mContext).freshBarrageData();//都显示完了，刷新新数据
				}
			}
		}

	}
	/**
	 * Stops the loop and clears the views but keeps currentPos and the list, so a later message
	 * continues from the same index.
	 */
	public void resetBarrage() {
		mHandler.removeMessages(0);
		removeAllViews();
	}
	/**
	 * Also stops avatar loading for any item still being built.
	 */
	public void closeBarrage() {
		this.isActivityActivated=false;
		resetBarrage();
	}

	public boolean isLastAnimationEnd() {
		return isLastAnimationEnd;
	}
	
	
}
