/*
 * Builds and shows the news screen's modal dialogs: a progress spinner, font and theme settings, a
 * share sheet, report and mask reason lists, a length-limited comment or complaint box, and a
 * swipeable full-screen image gallery. Each show method wraps an OnCallDialog in
 * CommonDialogFragment, whose getDialog builds the actual Dialog when the fragment asks for it.
 * Choices go back to callers as strings through IDialogResultListener.onDataResult. Most show
 * methods store their fragment in the static dialogFragment, and every click handler here
 * dismisses through that field, so a new show call replaces the reference the handlers act on. The
 * input box also shares etInputName, mContext, inputCountLimit, showText and showLength between
 * initInput, the TextWatcher and setTextViewClickable.
 */
package com.velverix.zgby.util.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.utils.AutoUtils;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.news.NewsDetailActivity;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.views.TouchImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsDialogFragmentHelper {

	/**
	 * The show methods pass these tags to FragmentManager.show, which gives each dialog kind its
	 * own fragment tag.
	 */
	private static final String TAG_HEAD = NewsDialogFragmentHelper.class.getSimpleName();
	private static final String PROGRESS_TAG = TAG_HEAD + ":progress";
	private static final String INTERVAL_SET_FONT_TAG = TAG_HEAD + ":SET_FONT";
	private static final String INTERVAL_SHARE = TAG_HEAD + ":SHARE ";
	private static final String INTERVAL_REPORT_TAG = TAG_HEAD + ":REPORT";
	private static final String INTERVAL_FORBIDDEN_TAG = TAG_HEAD + ":FORBIDDEN";
	private static final String INTERVAL_NEWS_COMMENT = TAG_HEAD + ":NEWS_COMMENT";
	private static final String INTERVAL_COMPLAINT = TAG_HEAD + ":COMPLAINT";
	private static final String INTERVAL_WEB_PIC = TAG_HEAD + ":WEB_PIC";
	/**
	 * A new instance is created in every set-font getDialog, and the theme switch listener writes
	 * the "atnight" preference through it.
	 */
	private static SPUtils mSPUtils;
	private static boolean resetText;
	/**
	 * The text the watcher last accepted and its counted length. Deletions are undone against
	 * showText, and showLength is compared with inputCountLimit and shown in the counter.
	 */
	private static String showText = "";
	private static int showLength = 0;
	/**
	 * Set by the input and gallery getDialog methods. setTextViewClickable reads colours from it,
	 * and the complaint dismiss listener casts it to NewsDetailActivity.
	 */
	static Context mContext;
	/**
	 * Set to 500 or 150 just before initInput runs. The counter label and the truncation in the
	 * watcher both read it.
	 */
	private static int inputCountLimit = 0;
	/**
	 * The fragment that diaglogFragmentDimiss and all the click handlers dismiss. showProgress
	 * does not assign it.
	 */
	static CommonDialogFragment dialogFragment;
	static EditText etInputName;
	/**
	 * Both themes resolve to the same style resource.
	 */
	private static final int PROGRESS_THEME = R.style.Base_AlertDialog;
	private static final int TRANSPARENT_THEME = R.style.Base_AlertDialog;
	/**
	 * Rebuilt by each showWebPic getDialog. MyAdapter reads it to serve pages, so it must be
	 * filled before the adapter is set.
	 */
	private static ArrayList<View> mImageViews;

	/**
	 * Shortcut for a progress dialog the user can cancel, with no cancel listener.
	 */
	public static CommonDialogFragment showProgress(FragmentManager fragmentManager, String message) {
		return showProgress(fragmentManager, message, true, null);
	}

	public static CommonDialogFragment showProgress(FragmentManager fragmentManager, final String message, boolean cancelable) {
		return showProgress(fragmentManager, message, cancelable, null);
	}

	/**
	 * Builds the ProgressDialog only when the fragment requests it and returns the fragment. The
	 * caller must keep that fragment to close the spinner, because diaglogFragmentDimiss cannot
	 * reach it.
	 */
	public static CommonDialogFragment showProgress(FragmentManager fragmentManager, final String message, boolean cancelable,
			CommonDialogFragment.OnDialogCancelListener cancelListener) {

		// This local shadows the static field, so the static dismiss target stays unchanged.
		CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				ProgressDialog progressDialog = new ProgressDialog(context, PROGRESS_THEME);
				progressDialog.setMessage(message);
				return progressDialog;
			}
		}, cancelable, cancelListener);
		dialogFragment.show(fragmentManager, PROGRESS_TAG);

		return dialogFragment;
	}

	/**
	 * dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws after the
	 * activity has saved its state. Does nothing if no dialog was ever stored.
	 */
	public static void diaglogFragmentDimiss() {
		if (dialogFragment != null) {
			dialogFragment.dismissAllowingStateLoss();
		}

	}

	/**
	 * Reports "chanageTheme" when the day/night switch flips. Otherwise it reports a two-digit
	 * code made of the group index and the 1-based button index, e.g. "12" for the second
	 * font-size button.
	 */
	public static void showSetFontDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(final Context context) {
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_set_font_buttons, null);
				AutoUtils.auto(view);

				mSPUtils = new SPUtils(context);

				final RadioGroup rgFontStyle = (RadioGroup) view.findViewById(R.id.rgFontStyle);
				final RadioGroup rgFontSize = (RadioGroup) view.findViewById(R.id.rgFontSize);
				final RadioGroup rgEyeBg = (RadioGroup) view.findViewById(R.id.rgEyeBg);  //护眼背景
				CheckBox tb_switch = (CheckBox) view.findViewById(R.id.tb_switch);  //日间/夜间模式
				// The initial state is set before the listener is attached, so opening the dialog
				// does not trigger a theme switch.
				if (SkinManager.SKIN_TYPE.equals(SkinManager.SKIN_DARK)) {
					tb_switch.setChecked(true);
				} else {
					tb_switch.setChecked(false);
				}
				tb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Casts the context, so this dialog must be hosted by an Activity.
						StatusBarUtil.setLightMode((Activity) context);
						if (isChecked) {
							SkinManager.getInstance(context).setSkinType(SkinManager.SKIN_DARK);
							// Persists the chosen skin so it can be read back later, then notifies
							// the caller and posts event 1 for other screens.
							mSPUtils.set("atnight", SkinManager.SKIN_DARK);
						} else {
							SkinManager.getInstance(context).setSkinType(SkinManager.SKIN_DAY);
							mSPUtils.set("atnight", SkinManager.SKIN_DAY);
						}
						//通知主题已切换
						resultListener.onDataResult("chanageTheme");
						//通知其他界面刷新
						EventBusHelper.post(1);
					}
				});
				TextView tvChooseCancel = (TextView) view.findViewById(R.id.tvChooseCancel);
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				builder.setView(view);
				// The strings "0", "1" and "2" select the entry in CustomConstants.webviewFontList
				// for each group and also become the first digit of the result code.
				setChooseClick(rgFontStyle, context, "0");
				setChooseClick(rgFontSize, context, "1");
				setChooseClick(rgEyeBg, context, "2");
				chickCancel(tvChooseCancel);
				return builder.create();
			}

			// The webviewFontList entry holds the 1-based index of the current choice, e.g. "3"
			// highlights child 2. That entry must parse to a number between 1 and the child count.
			// The initial highlight uses setSelected rather than check, so the checked-change
			// listener does not fire while building.
			private void setChooseClick(final RadioGroup rg, final Context context, final String parentPositon) {
				final RadioButton rb = (RadioButton) rg.getChildAt(Integer.parseInt(CustomConstants.webviewFontList.get(Integer.parseInt(parentPositon)))
						- 1);
				rb.setSelected(true);
				rb.setTextColor(context.getResources().getColor(R.color.white));
				rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
						// Every child is re-styled on each change: the checked one gets white text
						// and the rest red. Every child must be a RadioButton, or the cast fails.
						for (int j = 0; j < radioGroup.getChildCount(); j++) {
							final RadioButton rb = (RadioButton) radioGroup.getChildAt(j);
							rb.setEnabled(true);
							int childId = rb.getId();
							if (childId == checkedId) {
								rb.setSelected(true);
								rb.setTextColor(context.getResources().getColor(R.color.white));
								// j is 0-based, so the second button in group "1" reports "12".
								resultListener.onDataResult(parentPositon + (j + 1));
							} else {
								rb.setSelected(false);
								rb.setTextColor(context.getResources().getColor(R.color.mine_font_red));
							}
						}

					}
				});

			}
		}, cancelable, null);
		dialogFragment.show(manager, INTERVAL_SET_FONT_TAG);
	}

	public static int countStringLength(String value) {
		int valueLength = 0;
		String chinese = "[\u4E00-\u9FA5]";
		// 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
		for (int i = 0; i < value.length(); i++) {
			// 获取一个字符
			String temp = value.substring(i, i + 1);
			// 判断是否为中文字符
			if (temp.matches(chinese)) {
				// 中文字符长度为2
				valueLength += 2;
			} else {
				//其他字符长度为1
				valueLength += 1;
			}
		}
		return valueLength;
	}

	/**
	 * The first row's buttons report the share prefix plus their index. The second row appears
	 * only when isShowSecond is set, and its first four buttons report their own label text. Every
	 * button dismisses the dialog after reporting.
	 */
	public static void showShareDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, final String infoShareURL,
			boolean cancelable, final boolean isShowSecond, final boolean isShowForbbiden) {
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_news_share, null);
				LinearLayout llFirst = (LinearLayout) view.findViewById(R.id.llFirst);
				LinearLayout llSecond = (LinearLayout) view.findViewById(R.id.llSecond);
				if (isShowSecond) {
					llSecond.setVisibility(View.VISIBLE);
					if(!isShowForbbiden){
						// INVISIBLE keeps the fourth slot's space, so the other buttons do not
						// shift. The second row needs at least four children.
						llSecond.getChildAt(3).setVisibility(View.INVISIBLE);
					}
				} else {
					llSecond.setVisibility(View.GONE);
				}
				TextView tvChooseCancel = (TextView) view.findViewById(R.id.tvChooseCancel);
				clickToShare(llFirst);
				clickToLocal(llSecond);
				chickCancel(tvChooseCancel);
				builder.setView(view);

				return builder.create();
			}
			//第一行按钮
			private void clickToShare(LinearLayout llFirst) {

				for (int i = 0; i < llFirst.getChildCount(); i++) {

					// The loop index is copied into a final variable for the anonymous listener,
					// e.g. the third button reports the prefix followed by "2".
					final int postion = i;

					llFirst.getChildAt(i).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							resultListener.onDataResult("分享" + postion);
							diaglogFragmentDimiss();
						}
					});
				}
			}

			//第二行按钮
			private void clickToLocal(LinearLayout llSecond) {
				for (int i = 0; i < llSecond.getChildCount(); i++) {
					// Only children 0 to 3 get listeners, and each of them must be a TextView.
					if(i == 4){//只处理前四个按钮
						return;
					}
					final TextView tv = (TextView) llSecond.getChildAt(i);
					click(tv, i);
				}

			}

			private void click(final TextView tv, final int i) {
				tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// The result is the visible label, so callers must match against the
						// layout's strings.
						resultListener.onDataResult(tv.getText().toString());
						diaglogFragmentDimiss();
					}
				});
			}
		}, cancelable, null);
		dialogFragment.show(manager, INTERVAL_SHARE);
	}

	/**
	 * Dismisses the current static fragment without calling any result listener.
	 */
	public static void chickCancel(final TextView tvChooseCancel) {
		tvChooseCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				diaglogFragmentDimiss();
			}
		});
	}

	/**
	 * Adds one row per items entry, each reporting its own text. The optional complaint row
	 * reports the fixed complaint string, and cancel dismisses without a result. A null array adds
	 * no rows.
	 */
	private static void initContentView(AlertDialog.Builder builder, Context context, final IDialogResultListener<String> resultListener, final String title,
			boolean isShowComplait, String items[]) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_report_multi_selection, null);
		final LinearLayout llReportContent = (LinearLayout) view.findViewById(R.id.llReportContent);
		final TextView tvDialogTitle = (TextView) view.findViewById(R.id.tvDialogTitle);
		tvDialogTitle.setText(title);
		final TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
		final RelativeLayout rlComplaint = (RelativeLayout) view.findViewById(R.id.rlComplaint);
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_report_item, null);
				// llItem is added to the list directly, so it must be the root of
				// dialog_report_item, because addView rejects a view that already has a parent.
				LinearLayout llItem = (LinearLayout) itemView.findViewById(R.id.llItem);
				TextView tvItem = (TextView) itemView.findViewById(R.id.tvItem);
				View vLine = (View) itemView.findViewById(R.id.vLine);
				tvItem.setText(items[i]);
				clickSelection(llItem, items[i] + "", resultListener);
				llReportContent.addView(llItem);
			}
		}
		if (isShowComplait) {
			rlComplaint.setVisibility(View.VISIBLE);
			clickSelection(rlComplaint, "吐槽", resultListener);
		} else {
			rlComplaint.setVisibility(View.GONE);
		}
		clickSelection(tvCancel, "cancel", resultListener);
		builder.setView(view);
	}

	/**
	 * The "cancel" sentinel suppresses the callback, so an item whose text is exactly "cancel"
	 * would also report nothing. Every path dismisses the dialog.
	 */
	public static void clickSelection(final View tvChoose, final String result, final IDialogResultListener<String> resultListener) {
		tvChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!result.equals("cancel")) {
					resultListener.onDataResult(result);
				}
				diaglogFragmentDimiss();
			}
		});

	}

	/**
	 * Rows come from the titles in Session.reportReasonList, and the complaint row is shown. A
	 * null list gives no rows, and an empty list gives an empty array.
	 */
	public static void showReportDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				String reasons[] = null;
				if (Session.reportReasonList != null) {
					int len = Session.reportReasonList.size();
					reasons = new String[len];
					if (len > 0) {
						for (int i = 0; i < len; i++) {
							reasons[i] = Session.reportReasonList.get(i).getTitle();
						}
					}
				}
				initContentView(builder, context, resultListener, "举报问题内容", true, reasons);
				return builder.create();
			}

		}, cancelable, null);
		dialogFragment.show(manager, INTERVAL_REPORT_TAG);
	}

	/**
	 * Same as the report dialog, but it reads Session.maskReasonList and hides the complaint row.
	 */
	public static void showForbiddenDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				String reasons[] = null;
				if (Session.maskReasonList != null) {
					int len = Session.maskReasonList.size();
					reasons = new String[len];
					for (int i = 0; i < len; i++) {
						reasons[i] = Session.maskReasonList.get(i).getTitle();
					}
				}
				initContentView(builder, context, resultListener, "屏蔽内容问题", false, reasons);
				return builder.create();
			}

		}, cancelable, null);
		dialogFragment.show(manager, INTERVAL_FORBIDDEN_TAG);
	}

	/**
	 * A comment box limited to 500 counted characters that shows the caller's hint. The caller's
	 * dismiss listener is passed to the fragment.
	 */
	public static void showInputReplyDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable,
			final String hint, final CommonDialogFragment.OnDialogDimissListener onDialogDimissListener) {
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				mContext = context;
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				// The limit must be set before initInput, which builds the initial "0/limit" label
				// from it.
				inputCountLimit = 500;  //最大字数500
				initInput(context, builder, "我来评论", hint, resultListener);

				return builder.create();
			}

		}, cancelable, null, onDialogDimissListener);
		dialogFragment.show(manager, INTERVAL_NEWS_COMMENT);
	}

	/**
	 * A 150-character complaint box that keeps the layout's own hint. On dismiss it hides the
	 * keyboard through mContext cast to NewsDetailActivity, so it must be opened from that
	 * activity.
	 */
	public static void showComplaintDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable,
			final CommonDialogFragment.OnDialogDimissListener onDialogDimissListener) {
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				mContext = context;
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				inputCountLimit = 150;    //最大字数150
				initInput(context, builder, "我来吐槽", "", resultListener);
				return builder.create();
			}

		}, cancelable, null, new CommonDialogFragment.OnDialogDimissListener() {
			@Override
			public void onDimiss() {
				KeyBoardUtils.hideSoftKeyBoard((NewsDetailActivity) mContext);
			}
		});
		dialogFragment.show(manager, INTERVAL_COMPLAINT);
	}

	/**
	 * 初始化输入框
	 */
	private static void initInput(Context context, AlertDialog.Builder builder, String title, String hint, final IDialogResultListener<String> resultListener) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_input_complaint, null);
		// Stored statically so the watcher, showKeyboard and the confirm and close handlers all
		// act on the box in the newest dialog.
		etInputName = (EditText) view.findViewById(R.id.etInputName);
		final ImageView ivCloseComplaint = (ImageView) view.findViewById(R.id.ivCloseComplaint);
		final TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
		final TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
		final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		// The counter starts at zero, e.g. "0/150" for a complaint.
		tvCount.setText("0/" + inputCountLimit);
		tvTitle.setText(title);
		// An empty hint keeps the layout's default. A null hint throws.
		if (!hint.equals(""))
			etInputName.setHint(hint);
		builder.setView(view);
		editTextSet(etInputName, tvCount, tvConfirm, context);
		// Focuses the box and opens the keyboard once the dialog view is attached.
		showKeyboard();
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimmed text that is empty does nothing, and the dialog stays open. Otherwise it
				// reports the text, dismisses, drops focus and closes the keyboard.
				String result = etInputName.getText().toString().trim();
				if (!TextUtils.isEmpty(result)) {
					resultListener.onDataResult(result);
					diaglogFragmentDimiss();
					etInputName.setFocusable(false);
					etInputName.setFocusableInTouchMode(false);
					KeyBoardUtils.closeKeybord(etInputName);
				}
			}
		});
		ivCloseComplaint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Logs at error level, then does the same cleanup as confirm but reports nothing.
				Log.e("commondialog", "ivCloseComplaintonCancel");
				diaglogFragmentDimiss();
				etInputName.setFocusable(false);
				etInputName.setFocusableInTouchMode(false);
				KeyBoardUtils.closeKeybord(etInputName);
			}
		});
	}

	/**
	 * The watcher splits each change into pure deletion, pure insertion or replacement, keeps
	 * showText and showLength in step, caps input at inputCountLimit, and updates the counter and
	 * confirm button. The context must be an Activity, because its window's soft-input mode is set
	 * here.
	 */
	private static void editTextSet(EditText etInputName, final TextView tvCount, final TextView tvConfirm, Context context) {
		((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
		etInputName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int deleteCount, int inputCount) {
				// For a pure deletion, the removed characters are taken from the tail of showText.
				// A deleted emoji counts as one, e.g. "abc" with length 3 minus one character
				// gives "ab" with length 2.
				if (deleteCount != 0 && inputCount == 0) {
					if ("".equals(showText)) {
						return;
					}
					String deleteStr = showText.substring(showText.length() - deleteCount, showText.length());
					showText = showText.substring(0, showText.length() - deleteCount);
					if (hasEmoji(deleteStr)) {
						showLength = showLength - 1;
					} else {
						showLength = showLength - deleteCount;
					}
					if (showLength == 0) {
						setTextViewClickable(false, tvCount, tvConfirm, 0);
					} else {
						setTextViewClickable(true, tvCount, tvConfirm, showLength);
					}
				} else if (inputCount != 0 && deleteCount == 0) {
					Editable editable = etInputName.getText();
					// The end offset of the inserted text is used as the new length, e.g. typing
					// "c" after "ab" gives start 2 plus 1, so 3.
					int currentLen = start + inputCount;
					if (currentLen == 0) {
						return;
					}
					//全部为空白字符时少计一位
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");
					Matcher m = p.matcher(charSequence);
					if (m.matches() && currentLen != 0) {
						currentLen = currentLen - 1;
					}

					String currentInput = editable.toString().substring(start, currentLen);
					boolean isEmoji = false;
					// Inserted text of two or more units that hasEmoji accepts counts as one
					// character on top of showLength, e.g. 4 becomes 5.
					if (inputCount >= 2) {
						if (hasEmoji(currentInput)) {
							isEmoji = true;
							currentLen = showLength + 1;
						}
					}
					if (currentLen == 0) {
						setTextViewClickable(false, tvCount, tvConfirm, currentLen);
					} else {
						// Over the limit, plain text is cut to its first inputCountLimit
						// characters, and an emoji insertion reverts to showText. Both set the
						// count to the limit, e.g. pasting 10 characters at 145 with limit 150
						// gives 155, so the text is cut to 150.
						if (currentLen > inputCountLimit) {
							Selection.getSelectionEnd(editable);
							String fullText = editable.toString();
							String newStr;
							if (isEmoji) {
								newStr = showText;
								currentLen = inputCountLimit;
							} else {
								newStr = fullText.substring(0, inputCountLimit);
								currentLen = inputCountLimit;
							}
							// Android's setText replaces the whole text and calls onTextChanged
							// again with both the old and the new length non-zero, so that nested
							// call takes the replacement branch, which never calls setText and
							// does not recurse.
							etInputName.setText(newStr);
						}
						// Read back after any setText so the mirror matches what the box now
						// shows.
						showText = etInputName.getText().toString();
						showLength = currentLen;
						//光标移到文字末尾
						Selection.setSelection(etInputName.getEditableText(), etInputName.getText().toString().length());
						setTextViewClickable(true, tvCount, tvConfirm, showLength);
					}
				} else if (deleteCount != 0 && inputCount != 0) {
					// A replacement, such as an IME composing change, is recounted from scratch by
					// code points, so "a😀" counts as 2.
					showText = charSequence.toString();
					showLength = showText.codePointCount(0, showText.length());
					setTextViewClickable(showLength != 0, tvCount, tvConfirm, showLength);
				}
			}

			// Replaces the text and puts the cursor at selEndIndex clamped to the new length, e.g.
			// 160 on a 150-character text lands at 150.
			private Editable setEditable(int selEndIndex, String newStr) {
				etInputName.setText(newStr);
				Editable editable = etInputName.getText();
				int newLen = editable.length();
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				Selection.setSelection(editable, selEndIndex);
				return editable;
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * Shows "count/limit". When clickable, the counter and confirm are blue and confirm is
	 * enabled; otherwise both are grey and confirm is disabled. mContext must be set first.
	 */
	private static void setTextViewClickable(boolean clickable, TextView tvCount, TextView tvConfirm, final int currentLen) {
		tvCount.setText(currentLen + "/" + inputCountLimit);
		if (clickable) {
			tvCount.setTextColor(mContext.getResources().getColor(R.color.new_detail_blue));
			tvConfirm.setTextColor(mContext.getResources().getColor(R.color.new_detail_blue));
			tvConfirm.setClickable(true);
		} else {
			tvCount.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			tvConfirm.setTextColor(mContext.getResources().getColor(R.color.color_666666));
			tvConfirm.setClickable(false);
		}
	}

	/**
	 * 检测是否有emoji表情
	 */
	public static boolean hasEmoji(String content) {
		// Returns false early when the content holds nothing outside CJK, Latin letters, digits
		// and the listed punctuation.
		Pattern pattern1 = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z\\d,\\,.，。!！*%￥$？?]+");
		Matcher matcher1 = pattern1.matcher(content);
		if (!matcher1.find()) {
			return false;
		}
		Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]");
		Matcher matcher = pattern.matcher(content);
		if (matcher.find()) {
			return true;
		}
		return false;
	}

	/**
	 * 显示键盘
	 */

	private static void showKeyboard() {

		// Posted so it runs after the view is attached. Focusability is turned back on because the
		// confirm and close handlers turn it off.
		etInputName.post(new Runnable() {

			@Override
			public void run() {
				etInputName.setFocusable(true);
				etInputName.setFocusableInTouchMode(true);
				etInputName.requestFocus();
				KeyBoardUtils.ShowKeyboard(etInputName);
			}
		});

	}

	//点击图片页面
	public static void showWebPic(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable,
			final ArrayList<String> images, final int position) {
		// Builds one zoomable page per URL and opens at the 0-based position. Tapping an image or
		// the back button dismisses, and the title shows "page/total".
		dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
			@Override
			public Dialog getDialog(Context context) {
				mContext = context;
				AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
				View view = LayoutInflater.from(context).inflate(R.layout.item_alert_gallery, null);
				ViewPager vpBigPic = (ViewPager) view.findViewById(R.id.vpBigPic);
				ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
				final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
				mImageViews = new ArrayList<View>();
				for (int i = 0; i < images.size(); i++) {

					View itemView = View.inflate(context, R.layout.item_quote_expend_image, null);
					TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.ivQuoteProductPic);

					String url = images.get(i);
					// The last three characters pick the loader: "gif" goes to ImageLoaderUtils,
					// and anything else goes to Picasso with the loading icon on error. The check
					// is case-sensitive, and a URL shorter than three characters throws.
					if (url.substring(url.length() - 3, url.length()).equals("gif")) {
						ImageLoaderUtils.showGif(context, imageView, url, R.drawable.news_loading_icon);
					} else {
						Picasso.with(context).load(url).error(R.drawable.news_loading_icon).into(imageView);
					}
					mImageViews.add(itemView);   //图片控件
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Uses plain dismiss on the static fragment, unlike
							// diaglogFragmentDimiss.
							dialogFragment.dismiss();
						}
					});
				}
				//创建Adapter
				vpBigPic.setAdapter(new MyAdapter());
				//显示点击的图片
				vpBigPic.setCurrentItem(position);
				setIndicator(position);
				// The title is 1-based, e.g. position 2 of 5 shows "3/5".
				tvTitle.setText(position + 1 + "/" + images.size());
				vpBigPic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						// Since getCount equals the list size, position is already in range, and
						// the modulo leaves it unchanged.
						int newPosition = position % mImageViews.size();
						tvTitle.setText(newPosition + 1 + "/" + images.size());
					}

					@Override
					public void onPageScrollStateChanged(int positionOffset) {

					}
				});
				iv_back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogFragment.dismiss();
					}
				});

				builder.setView(view);
				return builder.create();
			}

		}, cancelable, null);
		dialogFragment.show(manager, INTERVAL_WEB_PIC);
	}

	private static void setIndicator(int selectedPosition) {
	}

	/**
	 * Serves the prebuilt views in mImageViews. Each page object is its view, so isViewFromObject
	 * compares identity.
	 */
	static class MyAdapter extends PagerAdapter {


		@Override
		public int getCount() {
			return mImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (position % mImageViews.size() <= mImageViews.size()) {
				// Detaches the same view instance that instantiateItem added for this page.
				container.removeView(mImageViews.get(position % mImageViews.size()));
			}

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {


			// Each view sits in the list once, so it is attached only while its page is live and
			// can be re-added after destroyItem removes it.
			container.addView(mImageViews.get(position % mImageViews.size()), 0);

			return mImageViews.get(position % mImageViews.size());
		}
	}

}
