/*
 * Builds and shows the app's modal dialogs: a progress spinner, a sex picker, a name input box,
 * several lists of choices, a place picker and a channel layout. Each one is wrapped in a
 * CommonDialogFragment, whose OnCallDialog callback creates the real Dialog only when the fragment
 * asks for it. Choices reach the caller as strings, or as a list of strings for the place picker,
 * through IDialogResultListener, and cancel rows close the dialog without calling it. Every show
 * method except showProgress stores its fragment in one static field, and the click handlers close
 * dialogs through diaglogFragmentDimiss, which dismisses whatever that field last received. The
 * name dialog also keeps its EditText and its context in static fields that the input helpers
 * read, so getDialog must set the context before it builds the input.
 */
package com.velverix.zgby.util.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.util.CityDataUtil;
import com.velverix.zgby.util.KeyBoardUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.views.wheelview.WheelView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description 通用授权工具
 */

public class AuthDialogFragmentHelper {
    /**
     * Each dialog is shown under its own tag, made of the class's simple name plus a suffix such
     * as ":SEX", so the FragmentManager entries of different dialogs can be told apart.
     */
    private static final String TAG_HEAD = AuthDialogFragmentHelper.class.getSimpleName();

    /**
     * The transparent and progress themes point at the same style resource, so every dialog built
     * here shares one look.
     */
    private static final int TRANSPARENT_THEME = R.style.Base_AlertDialog;

    private static final int PROGRESS_THEME = R.style.Base_AlertDialog;

    private static final String PROGRESS_TAG = TAG_HEAD + ":progress";

    private static final String INTERVAL_SEX_TAG = TAG_HEAD + ":SEX";

    private static final String INTERVAL_NAME_TAG = TAG_HEAD + ":NAME";

    private static final String INTERVAL_USER_PIC_TAG = TAG_HEAD + ":USER_PIC";

    private static final String INTERVAL_CLEAR_CACHE_TAG = TAG_HEAD + ":CLEAR_CACHE";

    private static final String INTERVAL_WIFI_TAG = TAG_HEAD + ":WIFI";

    private static final String INTERVAL_FONT_SIZE = TAG_HEAD + ":FONT_SIZE";

    private static final String INTERVAL_FONT_STYLE = TAG_HEAD + ":FONT_STYLE";

    private static final String INTERVAL_BACKGROUND_STYLE = TAG_HEAD + ":BACKGROUND_STYLE";

    private static final String INTERVAL_CHOOSE_PLACE = TAG_HEAD + ":CHOOSE_PLACE";
    private static final String INTERVAL_SELECT_CHANNEL = TAG_HEAD + ":SELECT_CHANNEL";
    /**
     * initInput stores the inflated field here, and showKeyboard and the confirm click read it
     * back, so it always refers to the most recently built name dialog.
     */
    static EditText etInputName;
    /**
     * Holds the fragment of the latest dialog from any show method except showProgress;
     * diaglogFragmentDimiss acts on this field, so opening a second dialog before the first closes
     * sends later dismissals to the second.
     */
    static CommonDialogFragment dialogFragment;
    /**
     * Assigned only in the name dialog's getDialog and read by setTextViewClickable for colour
     * lookups, so it has to be set before initInput runs.
     */
    static Context mContext;

    /**
     * Cancelable, with no cancel listener.
     */
    public static CommonDialogFragment showProgress(FragmentManager fm, final String message) {
        return showProgress(fm, message, true, null);
    }

    public static CommonDialogFragment showProgress(FragmentManager fm, final String message, boolean
            cancelAble) {
        return showProgress(fm, message, cancelAble, null);
    }

    /**
     * Keeps the fragment in a local rather than the shared field and returns it, so the caller
     * must dismiss it; diaglogFragmentDimiss never reaches a progress dialog.
     */
    public static CommonDialogFragment showProgress(FragmentManager fm, final String message, boolean
            cancelAble, CommonDialogFragment.OnDialogCancelListener cancelListener) {

        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(Context mContext) {
                ProgressDialog dialog = new ProgressDialog(mContext, PROGRESS_THEME);
                dialog.setMessage(message);
                return dialog;
            }
        }, cancelAble, cancelListener);
        dialogFragment.show(fm, PROGRESS_TAG);
        return dialogFragment;
    }


    /**
     * 性别选择 0:男 1:女 2:取消
     *
     * @param fm
     * @param resultListener
     * @param cancelAble
     */
    public static void showChoseSexDialog
    (FragmentManager fm, final IDialogResultListener<String> resultListener, boolean cancelAble) {

        // The layout is inflated inside getDialog, so the three rows are wired each time the
        // fragment builds its Dialog.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_chose_sex, null);
                TextView tvChoseMan = (TextView) contentView.findViewById(R.id.tvChooseMale);
                TextView tvChoseWomen = (TextView) contentView.findViewById(R.id.tvChooseFemale);
                TextView tvChoseCancel = (TextView) contentView.findViewById(R.id.tvChooseCancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                builder.setView(contentView);
                sexChooseClick(tvChoseMan,
                        "0");
                sexChooseClick(tvChoseWomen,
                        "1");
                sexChooseClick(tvChoseCancel,
                        "2");


                return builder.create();

            }

            // Binds one row: every tap closes the shared dialog, after first reporting the row's
            // code unless it is the cancel code.
            private void sexChooseClick(TextView tvChooseSign,
                                        final String result) {
                tvChooseSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "2" is the cancel row: it closes the dialog without calling
                        // resultListener, so callers only ever receive "0" or "1".
                        if (!result.equals("2")) {
                            resultListener.onDataResult(result);
                        }
                        diaglogFragmentDimiss();
                    }
                });
            }
        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_SEX_TAG);

    }


    /**
     * 输入姓名对话框显示
     */
    public static void showInputNameDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                           boolean cancelAble, final String hint, final String currentName,
                                           CommonDialogFragment.OnDialogDimissListener onDialogDimissListener) {
        // This is the only dialog here that hands a dismiss listener to newInstance.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                // Must come before initInput, because setTextViewClickable, reached through
                // editTextSet, reads this static context for its colours.
                AuthDialogFragmentHelper.mContext = mContext;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initInput(mContext, builder, "用户名",
                        hint, currentName, resultListener);
                return builder.create();
            }


        }, cancelAble, null, onDialogDimissListener);
        dialogFragment.show(fm, INTERVAL_NAME_TAG);
    }

    /**
     * 更改姓名
     */
    private static void initInput(Context mContext,
                                  AlertDialog.Builder builder,
                                  String titleName,
                                  String hint,
                                  final String currentName,
                                  final IDialogResultListener<String> resultListener) {
        // Fills the title and hint, preloads the current name through editTextSet and queues the
        // keyboard; the confirm tap delivers the field's text and closes the dialog, while the
        // close icon only closes it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_input_complaint, null);
        etInputName = (EditText) contentView.findViewById(R.id.etInputName);
        ImageView ivCloseComplaint = (ImageView) contentView.findViewById(R.id.ivCloseComplaint);
        final TextView tvConfirm = (TextView) contentView.findViewById(R.id.tvConfirm);
        final TextView tvCount = (TextView) contentView.findViewById(R.id.tvCount);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        tvTitle.setText(titleName);
        tvConfirm.setText("确定");
        if (!hint.equals(""))
            etInputName.setHint(hint);
        builder.setView(contentView);
        editTextSet(etInputName, tvCount, tvConfirm, currentName, mContext);
        showKeyboard();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shared static field, which at this point is the view that initInput
                // just stored.
                String result = etInputName.getText().toString();

                // An empty field is ignored and the dialog stays open; otherwise the text is
                // passed on as typed, limited only by the filters set in editTextSet.
                if (!TextUtils.isEmpty(result)) {
                    resultListener.onDataResult(result);
                    diaglogFragmentDimiss();
                }

            }
        });
        ivCloseComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diaglogFragmentDimiss();
            }
        });
    }

    /**
     * The context is cast to Activity to reach its window's soft input mode, so it must be an
     * Activity or the cast throws.
     */
    private static void editTextSet(EditText etInputName, final TextView tvCount, final TextView tvConfirm, final
    String currentName,
                                    Context mContext) {
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // The string "待完善" marks a name not yet filled in, so the field starts empty with counter
        // "0/10" and confirm greyed. Any other name is preloaded with the cursor at its end; for
        // example "张三" shows "2/10" in blue.
        if (!currentName.equals("待完善")) {
            etInputName.setText(currentName);
            etInputName.setSelection(currentName.length());
            setTextViewClickable(true, tvCount, tvConfirm, currentName);
        } else {
            setTextViewClickable(false, tvCount, tvConfirm, "");
        }
        // Runs on every edit, ahead of the length filter. It keeps only ASCII letters, digits and
        // CJK ideographs U+4E00 to U+9FA5 from the whole source sequence and shows one toast per
        // rejected character, so pasting "ab_c d" inserts "abcd" and shows two toasts.
        InputFilter mInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                String stringSourse = source.toString();
                StringBuilder stringBuilder = new StringBuilder();
                for (int j = 0; j < stringSourse.length(); j++) {
                    char ch = stringSourse.charAt(j);
                    String regEx = "[a-zA-Z0-9\\u4e00-\\u9fa5]";//只能包含中英文和数字
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(ch + "");
                    if (m.matches()) {//如果满足,则累加到StringBuilder中
                        stringBuilder.append(ch);
                    } else {
                        ToastUtils.showBlackToast("名字只能使用中英文及数字");
                    }
                }
                // Returning a builder, even when nothing was removed, makes the kept characters
                // replace the inserted text.
                return stringBuilder;
            }
        };
        // Applied after the character filter, so the 10-character cap counts only characters that
        // survived it.
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(10);
        InputFilter[] mInputFilterGroup = {mInputFilter, mInputFilterLengh};
        etInputName.setFilters(mInputFilterGroup);
        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-evaluated after each change: empty text greys the counter and confirm, any
                // other text turns them blue, and the counter shows the trimmed length.
                if (editable.length() == 0) {
                    setTextViewClickable(false, tvCount, tvConfirm, editable.toString().trim());
                } else {
                    setTextViewClickable(true, tvCount, tvConfirm, editable.toString().trim());
                }

            }
        });

    }

    /**
     * Writes the length as "n/10" and switches both views between blue and grey; it reads the
     * static mContext, so the name dialog must have set it first.
     */
    private static void setTextViewClickable(boolean clickable, TextView tvCount, TextView tvConfirm, String
            editText) {
        tvCount.setText(editText.length() + "/10");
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
     * Returns true on the first match, which can be a surrogate pair in either listed
     * high-surrogate block, a character from U+2600 to U+27FF, or any run outside CJK ideographs,
     * ASCII letters, digits and the listed punctuation. So "abc 1" is true because of the space,
     * while "ab,1" is false.
     */
    public static boolean hasEmoji(String content) {
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[^\\u4e00-\\u9fa5a-zA-Z\\d,\\,.，。!！*%￥$？?]+");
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
        // Posted so that focus and the keyboard are requested after the dialog's view has been
        // attached, not while getDialog is still building it; it acts on the static field
        // initInput just set.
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

    /**
     * 初始化内容
     *
     * @param builder
     * @param mContext
     * @param resultListener
     * @param items
     */
    private static void initContentView(AlertDialog.Builder builder,
                                        Context mContext,
                                        IDialogResultListener<String> resultListener,
                                        String title,
                                        String... items) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_multi_selection,
                null);
        final TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tvDialogTitle);
        final LinearLayout llContent = (LinearLayout) contentView.findViewById(R.id.llContent);
        final TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        // A null title, as the avatar dialog passes, hides the title view entirely.
        if (title != null) {
            tvDialogTitle.setText(title);
        } else {
            tvDialogTitle.setVisibility(View.GONE);
        }

        // Each row reports its zero-based index as a string, so in the font size dialog tapping
        // the third row, "大", reports "2".
        for (int i = 0; i < items.length; i++) {
            View itemsView = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_item, null);
            LinearLayout llItem = (LinearLayout) itemsView.findViewById(R.id.llItem);
            final TextView tvItem = (TextView) itemsView.findViewById(R.id.tvItem);
            View vLine = itemsView.findViewById(R.id.vLine);
            // Only the first row's divider is hidden; every later row keeps its own.
            if (i == 0)
                vLine.setVisibility(View.GONE);
            tvItem.setText(items[i]);
            clickSelection(llItem, i + "", resultListener);
            llContent.addView(llItem);
        }
        // The cancel row uses the reserved result "cancel", which clickSelection swallows instead
        // of reporting.
        clickSelection(tvCancel, "cancel", resultListener);
        builder.setView(contentView);
    }

    /**
     * 点击选择之后
     */
    public static void clickSelection(View tvChoose, final String result,
                                      final IDialogResultListener<String> resultListener) {
        // Any tap closes whichever dialog this class showed last; before that, the listener gets
        // the given result unless it is "cancel".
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
     * 用户头像修改
     */
    public static void showUserPicDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                         boolean cancelAble) {
        // No title and two rows, so the listener receives "0" for the first row or "1" for the
        // second.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initContentView(builder, mContext, resultListener, null, "拍照", "从相册上传");
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_USER_PIC_TAG);
    }

    /**
     * 清除缓存
     */
    public static void showClearCacheDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                            boolean cancelAble) {
        // A single confirming row under a two-line title, so the listener can only ever receive
        // "0".
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initContentView(builder, mContext, resultListener, "确定删除所有缓存？\n" +
                                "问答草稿、离线内容及图片均会被删除"
                        , "确定");
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_CLEAR_CACHE_TAG);
    }

    /**
     * WIFI播放器
     */
    public static void showWifiWarnDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                          boolean cancelAble) {
        // The two reminder rows report "0" and "1" in list order.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initContentView(builder, mContext, resultListener, "非wifi网络播放器"
                        , "每次提醒", "提醒一次");
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_WIFI_TAG);
    }


    /**
     * 文字大小
     */
    public static void showFontSizeDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                          boolean cancelAble) {
        // Four rows, reporting "0" to "3" in the order listed.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initContentView(builder, mContext, resultListener, "文字大小"
                        , "小", "中", "大", "超大");
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_FONT_SIZE);
    }


    /**
     * 文字样式
     */
    public static void showFontStyleDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                           boolean cancelAble) {
        // Three rows, reporting "0" to "2" in the order listed.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initContentView(builder, mContext, resultListener, "字体"
                        , "楷体", "宋三", "雅黑");
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_FONT_STYLE);
    }


    /**
     * 背景设置
     */
    public static void showBackgroundStyleDialog(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                                 boolean cancelAble) {
        // Three rows, reporting "0" to "2" in the order listed.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                initContentView(builder, mContext, resultListener, "背景设置"
                        , "白", "墨绿", "皮革");
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_BACKGROUND_STYLE);
    }

    /**
     * 选择地址
     */
    public static void showChoosePlaceDialog(FragmentManager fm,
                                             final IDialogResultListener<List<String>> resultListener,
                                             boolean cancelAble, final String currentProvinceId, final String
                                                     currentCityId,
                                             final String currentDistinctId) {
        // The listener receives a List<String> rather than a row code; building and filling the
        // wheels is left to setCityView.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(final Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                View contentView = setCityView(mContext, currentProvinceId, currentCityId, currentDistinctId,
                        resultListener);
                builder.setView(contentView);
                return builder.create();
            }


        }, cancelAble, null);
        dialogFragment.show(fm, INTERVAL_CHOOSE_PLACE);
    }

    /**
     * 设置城市
     *
     * @param mContext
     * @param currentProvinceId
     * @param currentCityId
     * @param currentDistinctId
     * @return
     */
    private static View setCityView(Context mContext, final String currentProvinceId, final String currentCityId,
                                    final String
                                            currentDistinctId, final IDialogResultListener<List<String>> resultListener) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.city_picker, null);
        WheelView wvProvinced = (WheelView) contentView.findViewById(R.id.wvProvinced);
        WheelView wvCityed = (WheelView) contentView.findViewById(R.id.wvCityed);
        WheelView wvDistricted = (WheelView) contentView.findViewById(R.id.wvDistricted);
        // The district wheel is forced visible, so all three levels are shown.
        wvDistricted.setVisibility(View.VISIBLE);
        TextView tvFormsClosed = (TextView) contentView.findViewById(R.id.tvFormsClosed);
        TextView tvFormsFinished = (TextView) contentView.findViewById(R.id.tvFormsFinished);
        // The wheels, both buttons, the starting ids and the listener all go to
        // CityDataUtil.processCitys; this class supplies only the close callback, which dismisses
        // the shared dialog.
        CityDataUtil util = new CityDataUtil();
        util.processCitys(mContext, wvProvinced, wvCityed, wvDistricted, currentProvinceId, currentCityId,
                currentDistinctId, tvFormsClosed, tvFormsFinished, resultListener, new CityCloseListener() {
                    @Override
                    public void close() {
                        diaglogFragmentDimiss();
                    }
                });
        return contentView;
    }

    /**
     * Dismisses the fragment held in the shared field, allowing state loss so the call does not
     * throw if it comes after the activity has saved its state.
     */
    public static void diaglogFragmentDimiss() {
        dialogFragment.dismissAllowingStateLoss();
    }

    /**
     * Shows a layout with no listeners wired here; cancelListener and Gravity.CENTER are handed to
     * newInstance.
     */
    public static void showSelectChannel(FragmentManager fm, final IDialogResultListener<String> resultListener,
                                         boolean cancelAble, CommonDialogFragment.OnDialogCancelListener cancelListener) {
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment
                .OnCallDialog() {
            @Override
            public Dialog getDialog(Context mContext) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, TRANSPARENT_THEME);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite, null);
                builder.setView(view);
                return builder.create();
            }
        }, cancelAble, cancelListener, Gravity.CENTER);
        dialogFragment.show(fm, INTERVAL_SELECT_CHANNEL);
    }
}
