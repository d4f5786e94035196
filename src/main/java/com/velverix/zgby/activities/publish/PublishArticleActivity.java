/*
 * Lets the user write a new post or edit a saved draft, and hands it to PublishArticlePresenter to
 * publish or save as a draft. The body is either rich text (text blocks plus uploaded images,
 * joined into HTML by getEditData) or, for the VIDEO type, plain text from a separate field. When
 * the "intentflag" extra is set, the intent parameter is an EditorDraftsBean whose HTML is split
 * on a background thread and replayed into the editor; otherwise it is an IssueBean. Adding an
 * image is a chain of callbacks: the photo button requests an OSS token,
 * onGetDataSuccess("getOssToken") builds the uploader and calls showUserPicDialog,
 * onActivityResult uploads the picked file, and onGetDataSuccess("uploadFile") inserts the
 * returned URL into the editor.
 */
package com.velverix.zgby.activities.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sendtion.xrichtext.RichTextEditor;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.beans.EditorDraftsBean;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.beans.OssData;
import com.velverix.zgby.beans.PvwBaen;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.PublishArticlePresenter;
import com.velverix.zgby.util.CustomHtml;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.UploadFileAliyun;
import com.velverix.zgby.util.events.QmkxClickListener;
import com.velverix.zgby.util.rich.StringUtils;

import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishArticleActivity extends BaseActivity<PublishArticlePresenter> implements IGetData {
    RichTextEditor etContent;
    EditText etTitle;
    ImageView ivCover;
    LinearLayout llRoot;
    LinearLayout llPreview;
    LinearLayout llPhoto;
    LinearLayout ll_bottom;
    TextView tv_save;
    View view_line;
    View view_botton_line;
    EditText edVideo_content;
    /**
     * Stays null until a token request succeeds; uploadPic refuses to upload while it is null.
     */
    private UploadFileAliyun uploadFileAliyun;
    /**
     * Compressed path of the most recently picked image, set in onActivityResult and read by
     * uploadPic.
     */
    private String localPotoPath;
    private ProgressDialog progressDialog;
    /**
     * Holds the type and cover; in edit mode it is built in initView from the draft, otherwise it
     * is the intent parameter, and on publish it also carries title, content and draft flag.
     */
    private IssueBean issueBean;
    /**
     * Set once in initView for the VIDEO type; from then on every check, preview and submit reads
     * edVideo_content instead of the rich editor.
     */
    private boolean isVideo = false;
    private String imgUrl;
    public boolean editorModle;// true when an existing draft is being edited
    /**
     * Only assigned in edit mode; its id tells the presenter which draft to update.
     */
    public EditorDraftsBean editorDraftsBean;
    /**
     * Index of the HTML segment last emitted by showEditData, written from the io thread.
     */
    private int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the shared Session.publishList here and removed in onDestroy, so an instance is
        // listed only while it is alive.
        Session.publishList.add(PublishArticleActivity.this);
        editorModle=getIntent().getBooleanExtra("intentflag",false);
        // The dialog is created first because both the draft-loading callbacks and the upload path
        // dismiss it.
        initProgressDialog();
        initTheme();
        initView();
        // issueBean is only assigned inside initView, so this call has to stay after it.
        ImageLoaderUtils.showImage(this,ivCover,issueBean.getCover());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_article;
    }

    private void initTheme() {
        TitleBarUtils.setTitleBar(this, "\u7f16\u8f91\u6587\u7ae0");
        TitleBarUtils.setBackground(this);
        // Colours and the delete icon are looked up by key from the skin manager, so the screen
        // follows the active skin.
        tv_save.setTextColor(mSkinManager.getColor("navbar_text"));
        etTitle.setTextColor(mSkinManager.getColor("navbar_text"));
        etContent.setRtTextColor(mSkinManager.getColor("navbar_text"));
        view_line.setBackgroundColor(mSkinManager.getColor("segmentation"));
        ll_bottom.setBackgroundColor(mSkinManager.getColor("public_bottom_bg"));
        view_botton_line.setBackgroundColor(mSkinManager.getColor("segmentation"));
        etContent.setImageColseDrable(mSkinManager.getSkinDrawable("public_delete_icon"));
        edVideo_content.setTextColor(mSkinManager.getColor("navbar_text"));
    }

    private void initView() {
        // Edit mode builds a fresh IssueBean carrying only the draft's type and, when present, its
        // cover as the first picture; a new post reuses the bean passed in.
        if (editorModle){
            editorDraftsBean=((EditorDraftsBean) getIntentParam());
            issueBean=new IssueBean();
            issueBean.setType(editorDraftsBean.getType());
            if (!TextUtils.isEmpty(editorDraftsBean.getCover())){
                issueBean.setPic1Url(editorDraftsBean.getCover());
            }
        }else {
            issueBean = (IssueBean) getIntentParam();
        }
        // Without a cover the header image is hidden entirely.
        if(TextUtils.isEmpty(issueBean.getCover())){
            ivCover.setVisibility(View.GONE);
        }
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        etTitle.getPaint().setFakeBoldText(true);
        // The type must be non-null here. For VIDEO the rich editor and bottom bar are hidden in
        // favour of the plain text field.
        if(issueBean.getType().equals("VIDEO")){
            ll_bottom.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            edVideo_content.setVisibility(View.VISIBLE);
            isVideo = true;
        }
        if (editorModle){
            etTitle.setText(editorDraftsBean.getTitle());
            if(isVideo){
                edVideo_content.setText(editorDraftsBean.getContent());
            }else{
                // rebuild the rich text editor from the saved HTML
                showDataSync(editorDraftsBean.getContent());
            }
        }else{
            // A new post seeds the rich editor with its first edit block; drafts get their blocks
            // from showDataSync instead.
            etContent.addFristEdit();
        }

    }

    public void onViewClicked(View view) {
        // Every action runs only when QmkxClickListener.singleClick() returns true.
        if(QmkxClickListener.singleClick()){
            switch (view.getId()) {
                case R.id.ll_photo:
                    // Image upload starts with a token request; the rest of the chain continues in
                    // onGetDataSuccess.
                    mPresenter.getOssToken();
                    break;
                // right1 saves as a draft (isDraft true) and right2 publishes (false), each
                // through the video or article path chosen by isVideo.
                case R.id.tb_tv_right1:
                    if(isVideo){
                        publishVideoeBean(true);
                    }else{
                        publishArticleBean(true);
                    }
                    break;
                case R.id.tb_tv_right2:
                    if(isVideo){
                        publishVideoeBean(false);
                    }else{
                        publishArticleBean(false);
                    }
                    break;
                // Preview applies the same title and content checks as publishing, then passes
                // cover, title and body to PreviewWebActivity in a PvwBaen; nothing goes to the
                // presenter.
                case R.id.ll_preview:
                    if (!checkTitle()) return;
                    if(isVideo){
                        if(TextUtils.isEmpty(edVideo_content.getText().toString().trim())){
                            ToastUtils.showBlackToast("\u8d44\u8baf\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                    }else{
                        if (!checkContent()) return;
                    }
                    PvwBaen pvwBaen = new PvwBaen();
                    pvwBaen.setCover(issueBean.getCover());
                    pvwBaen.setTitle(etTitle.getText().toString().trim());
                    pvwBaen.setContent(isVideo?edVideo_content.getText().toString().trim():getEditData());
                    // The converted HTML only goes to the debug log; the preview receives the body
                    // set just above.
                    SpannableString span = new SpannableString(isVideo?edVideo_content.getText().toString().trim():getEditData());
                    String s = CustomHtml.toHtml(span, 0);
                    Log.d("richText","span\u8f6chtml:"+s);
                    IntentUtils.gotoActivityWithData(PublishArticleActivity.this,PreviewWebActivity.class,pvwBaen);
                    break;
            }
        }
    }

    /**
     * Publishes or saves the rich text article.
     * @param isDraft boolean true to save as draft
     */
    private void publishArticleBean(boolean isDraft){
        // Each check shows its own toast and stops here on failure.
        if (!checkTitle()) return;
        if (!checkContent()) return;
        // In edit mode the draft is updated by id with title, flag and HTML body; otherwise those
        // fields are copied onto issueBean and the whole bean is sent.
        if (editorModle){
            mPresenter.editorArticle(editorDraftsBean.getId(),etTitle.getText().toString().trim(),isDraft,getEditData());
        }else{
            issueBean.setTitle(etTitle.getText().toString().trim());
            issueBean.setContent(getEditData());
            issueBean.setDraft(isDraft);
            mPresenter.publishArticle(issueBean,isDraft);
        }

    }

    /**
     * Publishes or saves a video item using the plain text content.
     * @param isDraft boolean true to save as draft
     */
    private void publishVideoeBean(boolean isDraft){
        if (!checkTitle()) return;
        // Checked inline because checkContent reads the rich editor, which is hidden for video
        // posts.
        if(TextUtils.isEmpty(edVideo_content.getText().toString().trim())){
            ToastUtils.showBlackToast("\u8d44\u8baf\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (editorModle){
            mPresenter.editorArticle(editorDraftsBean.getId(),etTitle.getText().toString().trim(),isDraft,edVideo_content.getText().toString().trim());
        }else{
            issueBean.setTitle(etTitle.getText().toString().trim());
            issueBean.setContent(edVideo_content.getText().toString().trim());
            issueBean.setDraft(isDraft);
            mPresenter.publishArticle(issueBean, isDraft);
        }
    }


    /**
     * Checks that the title is not empty.
     * @return boolean
     */
    private boolean checkTitle(){
        // The title is trimmed first, so a whitespace-only title counts as empty.
        if(TextUtils.isEmpty(etTitle.getText().toString().trim())){
            ToastUtils.showBlackToast("\u8d44\u8baf\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        return true;
    }

    /**
     * Checks that the rich text content is not empty.
     * @return boolean
     */
    private boolean checkContent(){
        // Empty only when the editor yields no text and no images; whitespace-only text passes
        // because getEditData does not trim.
        if(TextUtils.isEmpty(getEditData())){
            ToastUtils.showBlackToast("\u8d44\u8baf\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return false;
        }
        return true;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Cancelled picks and a null intent are ignored. Only the first selected item is
                // used, and its compressed path is what uploadPic checks for emptiness.
                if (resultCode==Activity.RESULT_OK && resultIntent!=null){
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(resultIntent);;
                    localPotoPath = selectList.get(0).getCompressPath();
                    uploadPic();
                }
                break;
        }
    }

    /**
     * Uploads the selected picture to OSS.
     */
    public void uploadPic() {
        // An empty path and a missing uploader (no token received yet) both end in the same
        // failure toast without uploading.
        if (TextUtils.isEmpty(localPotoPath)) {
            ToastUtils.showBlackToast("\u4e0a\u4f20\u5931\u8d25");
            return;
        }
        if (uploadFileAliyun != null) {
            progressDialog.show();
            UUID uuid = UUID.randomUUID();
            // The object key joins the user id and a random UUID, for example
            // feedback/42_<uuid>.jpg, so each upload gets its own key; Session.user must be set.
            String fileKeyName = "feedback/" + Session.user.getId() + "_" + uuid.toString() + ".jpg";
            uploadFileAliyun.uploadFile(fileKeyName, localPotoPath);
        } else {
            ToastUtils.showBlackToast("\u4e0a\u4f20\u5931\u8d25");
        }
    }

    @Override
    protected PublishArticlePresenter createPresenter() {
        return new PublishArticlePresenter(this);
    }

    @Override
    public void onGetDataSuccess(Object object, String requestName) {
        // Results are matched by request name; toasts and editor changes are posted with
        // runOnUiThread.
        switch (requestName) {
            case "saveFeedback":
                runOnUiThread(() -> ToastUtils.showBlackToast("\u63d0\u4ea4\u6210\u529f"));
                setResult(RESULT_OK);
                finish();
                break;
            case "getOssToken":
                OssData ossData = (OssData) object;
                // A new uploader is built for each token and replaces the previous one.
                uploadFileAliyun = new UploadFileAliyun();
                uploadFileAliyun.initData(PublishArticleActivity.this, ossData);
                mPresenter.showUserPicDialog();
                break;

            case "uploadFile":
                imgUrl = (String) object;
                runOnUiThread(()->{
                    // Skips the insert once onDestroy has cleared the dialog.
                    if (progressDialog == null) return;
                    progressDialog.dismiss();
                    // The editor's measured width is passed along with the uploaded URL.
                    etContent.insertImage(imgUrl,etContent.getMeasuredWidth());
                    ToastUtils.showBlackToast("\u4e0a\u4f20\u56fe\u7247\u6210\u529f");
                });
                break;
        }
    }

    @Override
    public void onGetDataError(String requestName) {
        // Errors for any other request name, including getOssToken, show nothing.
        if (requestName.equals("saveFeedback")) {
            runOnUiThread(() -> ToastUtils.showBlackToast("\u63d0\u4ea4\u5931\u8d25"));
        } else if (requestName.equals("uploadFile")) {
            runOnUiThread(() -> { if (progressDialog != null) progressDialog.dismiss(); });
            runOnUiThread(() -> ToastUtils.showBlackToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25"));
        }
    }

    // joins the editor blocks into HTML, images as <img> tags
    private String getEditData() {
        List<RichTextEditor.EditData> editList = etContent.buildEditData();
        StringBuffer content = new StringBuffer();
        // Blocks are joined in editor order; a block with text contributes only its text. Example:
        // text "Hi" then image /a.jpg gives Hi<img style='width:100%' src='/a.jpg'/>.
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img style='width:100%' src='");
                content.append(itemData.imagePath);
                content.append("'/>");
            }
        }
        return content.toString();
    }

    @Override
    protected void onDestroy() {
        // The instance leaves the shared list before the dialog is torn down.
        Session.publishList.remove(PublishArticleActivity.this);
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        // Nulling the dialog is what the upload and draft-loading callbacks check before touching
        // it.
        progressDialog=null;
        super.onDestroy();
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the dialog, but touches outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("\u56fe\u7247\u4e0a\u4f20\u4e2d...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Splits the HTML on a background thread and fills the editor on the UI thread.
     * @param html
     */
    private void showDataSync(final String html) {
        // Splitting runs on the io scheduler and each segment reaches the main thread in order;
        // onBackpressureBuffer queues segments if the UI falls behind.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                showEditData(subscriber, html);
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        // After the last segment one more empty text block is appended at the end
                        // of the editor.
                        etContent.addEditTextAtIndex(etContent.getLastIndex(), "");

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    // Blocks added before the failure stay in the editor; only the toast is added.
                    ToastUtils.showBlackToast("\u89e3\u6790\u9519\u8bef\uff1a\u56fe\u7247\u4e0d\u5b58\u5728\u6216\u5df2\u635f\u574f");
                }

                    @Override
                    public void onNext(String text) {
                        // A segment containing both "<img" and "src=" becomes an empty text block
                        // followed by an image built from its src; any other segment becomes one
                        // text block.
                        if (text.contains("<img") && text.contains("src=")) {
                            String imagePath = StringUtils.getImgSrc(text);
                            etContent.addEditTextAtIndex(etContent.getLastIndex(), "");
                            etContent.addImageViewAtIndex(etContent.getLastIndex(), imagePath);
                        } else {
                            etContent.addEditTextAtIndex(etContent.getLastIndex(), text);
                        }

                    }});
    }

    /**
     * Runs on the io thread: emits each segment from cutStringByImgTag, then completes; an
     * exception while splitting or emitting goes to onError, after earlier segments may already be
     * shown.
     */
    protected void showEditData(Subscriber<? super String> subscriber, String mContent) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(mContent);
            for (int i = 0; i < textList.size(); i++) {
                position = i;
                String text = textList.get(i);
                subscriber.onNext(text);
            }
            subscriber.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
