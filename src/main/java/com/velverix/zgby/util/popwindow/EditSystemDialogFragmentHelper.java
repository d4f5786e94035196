/*
 * Builds and shows the app's dialogs, each as a CommonDialogFragment whose OnCallDialog callback
 * inflates a layout into an AlertDialog or ProgressDialog when the fragment asks for it, and wires
 * its buttons to an IDialogResultListener. Choices reach the caller as strings (item indexes,
 * fixed codes, typed text or an invite code) or, for the place picker, as a list of strings. Every
 * show method except showProgress stores its fragment in the shared static dialogFragment, so
 * diaglogFragmentDimiss closes whichever of those was shown last. Other static fields hold the
 * views of the current text input and invite code dialogs, so only one of each can be driven at a
 * time.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.velverix.zgby.views.InviteCodeEditTextView;
import com.velverix.zgby.views.wheelview.WheelView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditSystemDialogFragmentHelper {

    /**
     * Prefix shared by every fragment tag below, so each tag names this helper plus the kind of
     * dialog.
     */
    private static final String TAG_HEAD = EditSystemDialogFragmentHelper.class.getSimpleName();
    private static final String PROGRESS_TAG = TAG_HEAD + ":progress";

    /**
     * Tags passed to show for the fragment manager; some are reused, e.g. the sex tag also by both
     * delete dialogs and the name tag by both text input dialogs, and the wifi tag also by the
     * clear cache dialog.
     */
    private static final String INTERVAL_SEX_TAG = TAG_HEAD+":SEX";
    private static final String INTERVAL_NAME_TAG = TAG_HEAD+":NAME";
    private static final String INTERVAL_USER_PIC_TAG = TAG_HEAD+":USER_PIC";
    private static final String INTERVAL_CLEAR_CACHE_TAG = TAG_HEAD+":CLEAR_CACHE";
    private static final String INTERVAL_WIFI_TAG = TAG_HEAD+":WIFI";
    private static final String INTERVAL_FONT_SIZE = TAG_HEAD+":FONT_SIZE";
    private static final String INTERVAL_FONT_STYLE = TAG_HEAD+":FONT_STYLE";
    private static final String INTERVAL_BACKGROUND_STYLE = TAG_HEAD+":BACKGROUND_STYLE";
    private static final String INTERVAL_CHOOSE_PLACE = TAG_HEAD+":CHOOSE_PLACE";
    private static final String INTERVAL_INVITE_CODE = TAG_HEAD+":INVITE_CODE";

    /**
     * Both themes resolve to the same style resource, so progress and content dialogs look alike.
     */
    private static final int PROGRESS_THEME = R.style.Base_AlertDialog;
    private static final int TRANSPARENT_THEME = R.style.Base_AlertDialog;
    /**
     * Input field of the most recent name or intro dialog; set in initInput and read later by the
     * confirm handler and showKeyboard.
     */
    static EditText etInputName;
    /**
     * Context captured by the text input dialogs before initInput runs; setTextViewClickable reads
     * colors through it, so it must be set before the first call there.
     */
    static Context mContext;
    /**
     * Fragment of the last dialog shown by any method except showProgress; diaglogFragmentDimiss
     * acts on this one only.
     */
    static CommonDialogFragment dialogFragment;

    /**
     * Shortcut for a cancelable progress dialog with no cancel listener.
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, final String message) {
        return showProgress(fragmentManager, message, true, null);
    }

    /**
     * Shortcut that lets the caller choose cancelability but registers no cancel listener.
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, final String message, boolean cancelable) {
        return showProgress(fragmentManager, message, cancelable, null);
    }

    /**
     * The fragment is kept in a local variable that hides the static field, so the caller must
     * keep the returned fragment to dismiss the progress dialog; diaglogFragmentDimiss will not
     * reach it.
     */
    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, final String message, boolean cancelable, CommonDialogFragment.OnDialogCancelListener cancelListener) {
        CommonDialogFragment dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                // A new ProgressDialog is made each time the fragment asks for its dialog, always
                // carrying the message captured from this call.
                ProgressDialog progressDialog = new ProgressDialog(context, PROGRESS_THEME);
                progressDialog.setMessage(message);

                return progressDialog;
            }
        }, cancelable, cancelListener);
        dialogFragment.show(fragmentManager, PROGRESS_TAG);

        return dialogFragment;
    }
    /**
     * 展示性别选择弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showChoseSexDialog(final FragmentManager manager , final IDialogResultListener<String> resultListener , boolean cancelable){
        // Male sends "0" and female sends "1" to the listener; the cancel row uses "2", which is
        // never sent, and all three rows dismiss the dialog.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_chose_sex, null);
                TextView tvChooseMale = (TextView) view.findViewById(R.id.tvChooseMale);
                TextView tvChooseFemale = (TextView)view.findViewById(R.id.tvChooseFemale);
                TextView tvChooseCancel = (TextView)view.findViewById(R.id.tvChooseCancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                builder.setView(view);
                sexChooseClick(tvChooseMale,"0");
                sexChooseClick(tvChooseFemale,"1");
                sexChooseClick(tvChooseCancel,"2");

                return builder.create();
            }

            // Binds one row to a fixed code; the listener is skipped only for the cancel code "2".
            private void sexChooseClick(TextView tvChoose, final String result) {

                tvChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!result.equals("2")) {
                            resultListener.onDataResult(result);
                        }
                        // Dismisses through the shared static field, which holds this fragment
                        // because it was assigned just before show.
                        diaglogFragmentDimiss();
                    }
                });
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_SEX_TAG);

    }

    /**
     * Text input dialog titled as a username editor; hint and currentName must be non-null, since
     * initInput and editTextSet call equals on them.
     */
    public static void showInputNameDialog(final FragmentManager manager , final IDialogResultListener<String> resultListener , boolean cancelable ,final String hint, final String currentName, CommonDialogFragment.OnDialogDimissListener onDialogDimissListener){
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                // Stored before initInput so that setTextViewClickable, reached through
                // editTextSet, has a context for its colors.
                mContext = context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initInput(context, builder, "用户名",hint, currentName, resultListener);
                return builder.create();
            }
        },cancelable , null, onDialogDimissListener);
        dialogFragment.show(manager,INTERVAL_NAME_TAG);

    }
    /**
     * Same flow as showInputNameDialog with the title set to the intro label; it shows under the
     * name tag too.
     */
    public static void showInputIntroDialog(final FragmentManager manager , final IDialogResultListener<String> resultListener , boolean cancelable ,final String hint, final String currentName, CommonDialogFragment.OnDialogDimissListener onDialogDimissListener){
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                mContext = context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initInput(context, builder, "简介",hint, currentName, resultListener);
                return builder.create();
            }
        },cancelable , null, onDialogDimissListener);
        dialogFragment.show(manager,INTERVAL_NAME_TAG);

    }

    /**
     * Shared body of both text input dialogs: inflates the layout, stores the field in the static
     * etInputName, sets title and hint, applies filters and counter through editTextSet, asks for
     * the keyboard, then binds confirm and close.
     */
    private static void initInput(Context context, AlertDialog.Builder builder, String title, String hint, String currentName, final IDialogResultListener<String> resultListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_input_complaint, null);
         etInputName = (EditText)view.findViewById(R.id.etInputName);
        ImageView ivCloseComplaint= (ImageView)view.findViewById(R.id.ivCloseComplaint);
        TextView tvConfirm = (TextView)view.findViewById(R.id.tvConfirm);
        TextView tvCount = (TextView)view.findViewById(R.id.tvCount);
        TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvConfirm.setText("确定");
        // An empty hint leaves the hint from the layout in place.
        if(!hint.equals("")) {
            etInputName.setHint(hint);
        }
        builder.setView(view);
        // Runs before the confirm listener is attached, so the initial enabled or disabled state
        // comes from the current name.
        editTextSet(etInputName,tvCount,tvConfirm , currentName , context);
        // Posted to the field's queue, so focus and keyboard are requested after this setup
        // returns.
        showKeyboard();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the static field rather than a local, so it relies on no other text input
                // dialog having replaced it since this one was built.
                String result = etInputName.getText().toString();
                // Empty text is ignored and the dialog stays open; only non-empty text is
                // delivered and followed by dismissal.
                if(!TextUtils.isEmpty(result)) {
                    resultListener.onDataResult(result);
                    diaglogFragmentDimiss();
                }
            }
        });


        // The close icon dismisses without calling the listener.
        ivCloseComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diaglogFragmentDimiss();
            }
        });
    }

    /**
     * Sets up the field's starting text, its character filters and the live counter; context must
     * be an Activity because of the cast on the next line.
     */
    private static void editTextSet(final EditText etInputName, final TextView tvCount, final TextView tvConfirm , String currentName, Context context) {
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        // The value "待完善" is treated as a placeholder: the field starts empty and confirm starts
        // disabled with "0/10"; any other name is prefilled with the cursor at its end.
        if(!currentName.equals("待完善")) {
            etInputName.setText(currentName);
            etInputName.setSelection(currentName.length());
            setTextViewClickable(true,tvCount,tvConfirm , currentName);
        }else{
            setTextViewClickable(false,tvCount,tvConfirm , "");
        }

        // Rebuilds each inserted chunk from only ASCII letters, digits and CJK ideographs in the
        // given range; every dropped character shows a toast, so pasting "a-b" keeps "ab" and
        // toasts once.
        InputFilter mInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String stringSourse= source.toString();
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < stringSourse.length() ; i++) {

                    char ch = stringSourse.charAt(i);
                    String regEx = "[a-zA-Z0-9\u4E00-\u9fa5]";
                    // The pattern is compiled again for each character checked.
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(ch + "");

                    if (m.matches()) {

                        stringBuilder.append(ch);

                    }else{
                        ToastUtils.showBlackToast("名字只能使用中英文及数字");
                    }
                }

                // The rebuilt text replaces the inserted source, even when nothing was dropped.
                return stringBuilder;
            }


        };
        // Caps the field at 10 characters, matching the "/10" shown by the counter.
        InputFilter.LengthFilter mInputFilterLengh = new InputFilter.LengthFilter(10);
        // Filters run in array order, so characters are filtered first and the remainder is then
        // trimmed to fit the 10 character limit.
        etInputName.setFilters(new InputFilter[]{mInputFilter, mInputFilterLengh});

        etInputName.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            // Every change refreshes the counter and confirm state; an empty field disables
            // confirm.
            public void afterTextChanged(Editable editable) {

                if(editable.length()==0){
                    // The counter shows the trimmed length, so "ab " counts as 2 while the field
                    // holds 3 characters.
                    setTextViewClickable(false,tvCount,tvConfirm,editable.toString().trim());
                }else{
                    setTextViewClickable(true,tvCount,tvConfirm,editable.toString().trim());
                }

            }
        });
    }

    /**
     * Writes "n/10" from the length of text and paints counter and confirm blue when clickable or
     * grey otherwise; needs mContext to be set.
     */
    private static void setTextViewClickable(boolean clickable ,TextView tvCount , TextView tvConfirm , String text  ) {

        tvCount.setText(text.length()+"/10");

        if(clickable) {
            tvCount.setTextColor(mContext.getResources().getColor(R.color.new_detail_blue));
            tvConfirm.setTextColor(mContext.getResources().getColor(R.color.new_detail_blue));
            // Clickability is toggled here as well as the color, so a disabled confirm also stops
            // taking clicks.
            tvConfirm.setClickable(true);

        }else{
            tvCount.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvConfirm.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvConfirm.setClickable(false);
        }
    }

    /***
     * 判断是否有特殊字符需要过滤
     * @param content
     * @return
     */
    public static boolean hasEmoji(String content) {
        // The last alternative matches any run of characters outside CJK ideographs, ASCII
        // letters, digits and the listed punctuation, so "abc!" gives false while "a b" or "a_b"
        // gives true.
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]|[^\\u4e00-\\u9fa5a-zA-Z\\d,\\,.，。!！*%￥$？?]+");
        Matcher matcher = pattern.matcher(content);
        // One match anywhere is enough; the whole string need not match.
        if ( matcher.find()) {
            return true;
        }
        return false;
    }

    private static void showKeyboard() {
        etInputName.post(new Runnable() {
            @Override
            public void run() {
                // Makes the field focusable before requesting focus, so the keyboard has a target.
                etInputName.setFocusable(true);
                etInputName.setFocusableInTouchMode(true);
                etInputName.requestFocus();
                KeyBoardUtils.ShowKeyboard(etInputName); //自定义工具类，用于打开软键盘
            }
        });
    }

    /**
     * Builds a list dialog with an optional title, one row per item and a cancel row; a null title
     * hides the title view instead of leaving it blank.
     */
    private static void initContentView(AlertDialog.Builder builder, Context context, final IDialogResultListener<String> resultListener, String title , String...items){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_multi_selection, null);
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tvDialogTitle);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.llContent);
        TextView tvCancel = (TextView)view.findViewById(R.id.tvCancel);
        if(title!=null) {
            tvDialogTitle.setText(title);
        }else{
            tvDialogTitle.setVisibility(View.GONE);
        }
        // Each row reports its index as a string, e.g. the second item sends "1".
        for(int i=0;i<items.length;i++){
            View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_common_item , null);
            LinearLayout llItem = (LinearLayout)itemView.findViewById(R.id.llItem);
            TextView tvItem = (TextView)itemView.findViewById(R.id.tvItem);
            View vLine = itemView.findViewById(R.id.vLine);
            // The divider is hidden on the first row only, so lines appear only between rows.
            if(i==0){
                vLine.setVisibility(View.GONE);
            }
            tvItem.setText(items[i]);
            clickSelection(llItem,i+"",resultListener);
            // The inner item layout is added to the list, not the inflated root.
            llContent.addView(llItem);
        }

        // Cancel reports "cancel", which clickSelection never forwards.
        clickSelection(tvCancel,"cancel",resultListener);
        builder.setView(view);
    }


    /**
     * Any code but "cancel" reaches the listener; every click dismisses the shared fragment.
     */
    public static void clickSelection(View tvChoose, final String result , final IDialogResultListener<String> resultListener) {

        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!result.equals("cancel")) {
                    resultListener.onDataResult(result);
                }
                diaglogFragmentDimiss();
            }
        });
    }
    /**
     * 图片选择弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showUserPicDialog(final FragmentManager manager , final IDialogResultListener<String> resultListener , boolean cancelable){
        // No title; taking a photo sends "0" and uploading from the album sends "1".
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initContentView(builder,context,resultListener,null,"拍照","从相册上传");
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_USER_PIC_TAG);

    }

    /**
     * 清除缓存提醒弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showClearCacheDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {
        // Only one item, so "0" means confirm; the title holds the warning text.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                // The title spans two lines through the embedded newline.
                initContentView(builder,context,resultListener,"确定删除所有缓存？\n问答草稿、离线内容及图片均会被删除","确定");
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_WIFI_TAG);

    }
    /**
     * Two choices, remind every time sends "0" and remind once sends "1".
     */
    public static void showWifiWarnDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initContentView(builder,context,resultListener,"非wifi网络播放器","每次提醒","提醒一次");
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_WIFI_TAG);
    }
    /**
     * 文字大小弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showFontSizeDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {

        // Font sizes map to "0" small through "3" extra large.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initContentView(builder,context,resultListener,"文字大小","小","中","大","超大");
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_FONT_SIZE);
    }
    /**
     * 文字字体弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showFontStyleDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {

        // Font faces map to indexes "0" through "2" in the listed order.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initContentView(builder,context,resultListener,"字体","楷体","宋三","雅黑");
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager, INTERVAL_FONT_STYLE);
    }
    /**
     * 背景设置弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showBackgroundStyleDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable) {

        // Background choices map to "0" white, "1" dark green and "2" leather.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                initContentView(builder,context,resultListener,"背景设置","白","墨绿","皮革");
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_BACKGROUND_STYLE);
    }

    /**
     * 选择省市区
     * @param manager
     * @param resultListener
     * @param cancelable
     * @param currentProvinceId
     * @param currentCityId
     */
    public static void showChoosePlaceDialog(final FragmentManager manager, final IDialogResultListener<List<String>> resultListener, boolean cancelable, final String currentProvinceId, final String currentCityId) {
        // The place picker's listener takes a list of strings rather than a single string.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                // The whole view, including its close and finish buttons, comes from setCityView.
                View view = setCityView(context,currentProvinceId,currentCityId,resultListener);
                builder.setView(view);
                return builder.create();
            }
        },cancelable , null);
        dialogFragment.show(manager,INTERVAL_CHOOSE_PLACE);
    }

    /**
     * Hands the three wheels, the starting province and city ids, an empty string, both buttons
     * and the listener to CityDataUtil; its close callback dismisses the shared fragment.
     */
    private static View setCityView(Context context, String currentProvinceId, String currentCityId, final IDialogResultListener<List<String>> resultListener) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.city_picker, null);
        WheelView wvProvinced = (WheelView) inflate.findViewById(R.id.wvProvinced);
        WheelView wvCityed = (WheelView) inflate.findViewById(R.id.wvCityed);
        WheelView wvDistricted = (WheelView) inflate.findViewById(R.id.wvDistricted);
        TextView tvFormsClosed= (TextView)inflate.findViewById(R.id.tvFormsClosed);
        TextView tvFormsFinished= (TextView)inflate.findViewById(R.id.tvFormsFinished);

        CityDataUtil util = new CityDataUtil();
        util.processCitys(context, wvProvinced, wvCityed, wvDistricted, currentProvinceId, currentCityId, "",tvFormsClosed , tvFormsFinished,resultListener, new CityCloseListener() {
            @Override
            public void close() {
                diaglogFragmentDimiss();
            }
        });
      
        return inflate;
    }

    /**
     * Dismisses the last fragment kept in the shared field, allowing state loss so it does not
     * fail after the activity's state has been saved; if no such dialog has been shown, the field
     * is null.
     */
    public static void diaglogFragmentDimiss(){
        dialogFragment.dismissAllowingStateLoss();

    }

    /**
     * Digit slots of the current invite code dialog, filled when its dialog is built and read by
     * setCurrentText, getInviteCode and onKeyDelete.
     */
    private static InviteCodeEditTextView[] mTvNumArr;

    /**
     * 输入邀请码
     * @param manager
     * @param resultListener
     * @param cancelable
     * @param cancelListener
     */
    public static void showInviteCodeDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener, boolean cancelable, CommonDialogFragment.OnDialogCancelListener cancelListener) {
        // Typing goes into a hidden field whose text is moved one character at a time into the
        // visible slots.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                final View view = LayoutInflater.from(context).inflate(R.layout.item_invite , null);
                final EditText etHidden = (EditText)view.findViewById(R.id.et_hidden);
                LinearLayout llInputParent = (LinearLayout)view.findViewById(R.id.llInputParent);
                TextView tvSkip = (TextView)view.findViewById(R.id.tvSkip);
                TextView tvConfirm = (TextView)view.findViewById(R.id.tvConfirm);
                tvSkip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skip sends "skip" and dismisses.
                        resultListener.onDataResult("skip");
                        diaglogFragmentDimiss();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a code of exactly 6 characters across the slots is delivered;
                        // anything shorter gives a toast.
                        String inviteCode = getInviteCode();
                        if (!TextUtils.isEmpty(inviteCode)&&inviteCode.length() == 6) {
                            resultListener.onDataResult(inviteCode);
                        } else {
                            ToastUtils.showBlackToast("请填写正确邀请码");
                        }
                    }
                });

                // Each child of the input row must be an InviteCodeEditTextView, or the cast below
                // throws.
                int childCount = llInputParent.getChildCount();
                mTvNumArr = new InviteCodeEditTextView[childCount];
                for (int i = 0; i < llInputParent.getChildCount(); i++) {
                    mTvNumArr[i] = (InviteCodeEditTextView) llInputParent.getChildAt(i);
                }

                etHidden.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Moves the first typed character into a slot and sets the rest back on
                        // the hidden field, which calls this watcher again; typing "123" fills
                        // three slots over three calls and ends with an empty field, which the
                        // empty check ignores.
                        String inputStr = s.toString();
                        if (!TextUtils.isEmpty(inputStr)) {
                            if(inputStr.length()>1){
                                String  currentStr = inputStr.substring(0,1);
                                String otherStr = inputStr.substring(1, inputStr.length());
                                Log.e("输入",currentStr+" "+otherStr);
                                setCurrentText(currentStr);
                                etHidden.setText(otherStr);
                            }else{
                                setCurrentText(inputStr);
                                etHidden.setText("");
                            }
                        }
                    }
                });

                etHidden.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-down of DEL is handled and consumed, so one press clears
                        // one slot.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            onKeyDelete();
                            return true;
                        }
                        return false;
                    }
                });

                builder.setView(view);

                return builder.create();
            }
        },cancelable,cancelListener , Gravity.CENTER);
        dialogFragment.show(manager,INTERVAL_INVITE_CODE);

    }

    /**
     * Puts the text into the first empty slot and focuses the next one; with slots "1","2","" the
     * input "3" fills the third slot and focuses the fourth.
     */
    public static void setCurrentText(String inputContent) {

        int i = 0;
        for (int length = mTvNumArr.length; i < length; i++) {
            final InviteCodeEditTextView tv = mTvNumArr[i];
            // Slots that are already filled lose focus as the scan passes them.
            if ("".equals(tv.getText().toString().trim())) {
                tv.setText(inputContent);
                tv.setFocusStatus(false);
                break;
            } else {
                tv.setFocusStatus(false);
            }
        }
        // When the last slot is filled, or every slot was already full, no slot gains focus.
        if (i < mTvNumArr.length - 1) {
            mTvNumArr[i + 1].setFocusStatus(true);
        }
    }

    /**
     * Concatenates trimmed slot texts in order, so empty slots add nothing to the result.
     */
    public static String getInviteCode() {

        final StringBuffer sb = new StringBuffer();
        for (TextView tv : mTvNumArr) {
            sb.append(tv.getText().toString().trim());
        }

        return sb.toString();
    }
    /**
     * Scans from the last slot backwards, clearing the error state of every slot and emptying and
     * focusing only the last non-empty one; for "1","2","","","","" slot two is cleared.
     */
    public static void onKeyDelete() {

        boolean isDeleted = false;
        for (int i = mTvNumArr.length - 1; i >= 0; i--) {
            InviteCodeEditTextView tv = mTvNumArr[i];
            tv.setErrorStatus(false);
            if (!isDeleted && !"".equals(tv.getText().toString().trim())) {
                isDeleted = true;
                tv.setText("");
                tv.setFocusStatus(true);
            }
        }
    }

    /**
     * 评论操作弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showDeleteCommentsDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener,
                                                boolean cancelable) {

        // Report sends "0", shield "1" and blacklist "2"; cancel uses "3", which is not sent.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_comments, null);
                TextView tvReport = (TextView) view.findViewById(R.id.tv_report);
                TextView tvShielding = (TextView)view.findViewById(R.id.tv_shielding);
                TextView tvToblack = (TextView)view.findViewById(R.id.tv_toblack);
                TextView tvChooseCancel = (TextView)view.findViewById(R.id.tvChooseCancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                builder.setView(view);
                deleteClick(tvReport,"0");
                deleteClick(tvShielding,"1");
                deleteClick(tvToblack,"2");
                deleteClick(tvChooseCancel,"3");

                return builder.create();
            }

            private void deleteClick(TextView tvChoose, final String result) {

                tvChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!result.equals("3")) {
                            resultListener.onDataResult(result);
                        }
                        diaglogFragmentDimiss();
                    }
                });
            }
        },cancelable , null);
        // Shown under the sex tag.
        dialogFragment.show(manager,INTERVAL_SEX_TAG);

    }

    /**
     * 删除弹窗
     * @param manager
     * @param resultListener
     * @param cancelable
     */
    public static void showDeleteDialog(final FragmentManager manager, final IDialogResultListener<String> resultListener,
                                                boolean cancelable) {

        // Delete sends "0"; cancel uses "1", which is not sent, and both rows dismiss.
        dialogFragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallDialog() {
            @Override
            public Dialog getDialog(Context context) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
                TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
                TextView tvChooseCancel = (TextView)view.findViewById(R.id.tvChooseCancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, TRANSPARENT_THEME);
                builder.setView(view);
                deleteClick(tvDelete,"0");
                deleteClick(tvChooseCancel,"1");

                return builder.create();
            }

            // This local helper treats "1" as cancel, unlike the one in showDeleteCommentsDialog,
            // which uses "3".
            private void deleteClick(TextView tvChoose, final String result) {

                tvChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!result.equals("1")) {
                            resultListener.onDataResult(result);
                        }
                        diaglogFragmentDimiss();
                    }
                });
            }
        },cancelable , null);
        // Also shown under the sex tag.
        dialogFragment.show(manager,INTERVAL_SEX_TAG);

    }
}
