/*
 * Screen where the user picks one of two share-card styles in a paging carousel, edits the card's
 * text, renders the card to a bitmap and sends it to a chosen social platform. initData seeds two
 * placeholder entries and asks SharePresenter for pictures. When the reply holds pictures,
 * onGetDataSuccess swaps in two randomly chosen image URLs, then builds TubatuAdapter either way.
 * The adapter inflates one layout per page, tags each page with its position and fills in the
 * picture, date and the passed-in share text. On confirm, onViewClicked finds the visible page by
 * that tag, draws it into a bitmap and shares it according to the dialog's result.
 */
package com.velverix.zgby.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velverix.zgby.R;
import com.velverix.zgby.beans.SharePic;
import com.velverix.zgby.presenter.IGetData;
import com.velverix.zgby.presenter.SharePresenter;
import com.velverix.zgby.util.BitmapUtil;
import com.velverix.zgby.util.FileUtil;
import com.velverix.zgby.util.ImageLoaderUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.popwindow.IDialogResultListener;
import com.velverix.zgby.util.popwindow.NewsDialogFragmentHelper;
import com.velverix.zgby.views.share.ClipViewPager;
import com.velverix.zgby.views.share.RecyclingPagerAdapter;
import com.velverix.zgby.views.share.ScalePageTransformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ShareActivity extends BaseActivity<SharePresenter> implements IGetData {

    LinearLayout llTest;
    ClipViewPager mViewPager;
    RelativeLayout rlParent;
    TextView tvConfirmShare;

    private TubatuAdapter mPagerAdapter;
    /**
     * Replaced by the "shareText" extra in initIntent; the adapter calls length() on it, so that
     * extra must be present.
     */
    private String shareText = "";
    /**
     * Starts with two one-character placeholders, which the adapter treats as "show the bundled
     * default image".
     */
    private List<String> sharePicList = new ArrayList<>();

    /**
     * Touches on this container are passed to the pager, so swipes also work outside the pager's
     * own bounds.
     */
    RelativeLayout pageContainer;// 中间一个区域容许响应事件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after BaseActivity.onCreate, so views are bound and mPresenter already exists.
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }


    /**
     * 取消右滑关闭界面
     *
     * @return
     */
    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }

    private void initData() {
        sharePicList.add("1");//TODO 硬编码
        sharePicList.add("2");
        // Starts the picture request; its reply in onGetDataSuccess is what builds the adapter.
        mPresenter.getSharePic();
        initIntent();
        TitleBarUtils.setTitleBar(this, "分享样式");
    }

    /**
     * 获取intent数据
     */
    private void initIntent() {
        shareText = getIntent().getStringExtra("shareText");
    }

    private void setAdapter(List<String> currentPic) {


        // true draws pages in reverse order while ScalePageTransformer scales them as they move.
        mViewPager.setPageTransformer(true, new ScalePageTransformer());


        mPagerAdapter = new TubatuAdapter(this, shareText, currentPic);

        pageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding to the pager lets drags on the container's margins move the pages.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        // A margin of minus 80 pixels overlaps neighbouring pages so their edges show beside the
        // centre page.
        mViewPager.setPageMargin(-80);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 生成图片，分享
     */
    public void onViewClicked() {

        // Without storage write permission the method only requests it with code 1 and returns;
        // sharing needs another tap once permission is granted.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.REQUEST_INSTALL_PACKAGES"}, 1);
        } else {
            // getView tags each page with its position, so the tag equal to getCurrentItem finds
            // the visible page.
            View checkeView = mViewPager.findViewWithTag(mViewPager.getCurrentItem());
            EditText etInputContent = (EditText) checkeView.findViewById(R.id.etInputContent);
            // Empty or whitespace-only text stops sharing and shows an 800 ms toast.
            if (etInputContent.getText().toString().trim().length() == 0) {
                ToastUtils.showBlackToast("请输入分享内容", 800);
                return;
            }

            // Moving focus to the confirm button takes focus off the edit field before the page is
            // drawn into the bitmap.
            tvConfirmShare.requestFocus();
            final Bitmap bitmap = getShareBitmap(checkeView);
            NewsDialogFragmentHelper.showShareDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    // The result is "分享" followed by digit codes, and each digit from 0 to 4 picks
                    // one platform; for example "分享03" shares to QQ and then to WeChat friends.
                    if (result.contains("分享")) {
                        SharePresenter mSharePresenter = new SharePresenter(ShareActivity.this);
                        String s = result.replace("分享", "");

                        if (s.contains("0")) {
                            //QQ
                            mSharePresenter.goShareQQ(ShareActivity.this, bitmap);
                        }
                        if (s.contains("1")) {
                            //微博
                            mSharePresenter.goShareWeibo(ShareActivity.this, bitmap);
                        }
                        if (s.contains("2")) {
                            //微信朋友圈
                            mSharePresenter.goShareWechatFriend(ShareActivity.this, bitmap);
                        }

                        if (s.contains("3")) {

                            //微信好友
                            mSharePresenter.goShareWechat(ShareActivity.this, bitmap);
                        }

                        if (s.contains("4")) {
                            //QQ空间
                            mSharePresenter.goShareQQZone(ShareActivity.this, bitmap);
                        }


                    }
                }
            }, "", true, false, false);
        }
    }

    /**
     * 获取分享图片的bitmap
     *
     * @param linearLayout
     * @return
     */
    public Bitmap getShareBitmap(View linearLayout) {
        //生成图片
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getWidth(),
                linearLayout.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        linearLayout.draw(c);
        BitmapUtil.saveBitmapToSDCard(bitmap, FileUtil.getRootPath() + "/myimage");
        return bitmap;
    }


    /*****获取数据回调*****/
    @Override
    public void onGetDataSuccess(Object data, String requestName) {
        if (requestName.equals("getSharePic")) {
            // A null or empty list keeps the two placeholders, so both pages show the bundled
            // default images.
            if (data != null && ((List<SharePic>) data).size() > 0) {
                sharePicList.clear();
                sharePicList = getCurrentPic((List<SharePic>) data);
            }

            // Keeps up to 5 pages alive offscreen, which is both pages when the list has two
            // entries.
            mViewPager.setOffscreenPageLimit(Math.min(sharePicList.size(), 5));
            setAdapter(sharePicList);
        }
    }

    private List<String> getCurrentPic(List<SharePic> data) {
        List<String> currentPic = new ArrayList<>();
        // Draws two entries at random with replacement, so both pages can show the same picture,
        // and a one-item list yields it twice.
        for (int i = 0; i < 2; i++) {
            Random random = new Random();
            int result = random.nextInt(data.size());
            currentPic.add(data.get(result).getImageUrl());
        }
        return currentPic;
    }

    @Override
    public void onGetDataError(String requestName) {

    }


    /**
     * Page 0 uses item_share_content with a gradient background and separate day, month and
     * weekday fields; other positions use item_share_content_b with one combined time field.
     */
    public static class TubatuAdapter extends RecyclingPagerAdapter {

        private final Context mContext;
        private final List<String> currentPic;
        private String shareText;

        public TubatuAdapter(Context context, String shareText, List<String> currentPic) {
            mContext = context;
            this.shareText = shareText;
            this.currentPic = currentPic;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            // The recycled view passed in is replaced, so every page is inflated fresh with a new
            // holder.
            ViewHolder mHolder;
            if (position == 0) {
                view = View.inflate(mContext, R.layout.item_share_content, null);
            } else {
                view = View.inflate(mContext, R.layout.item_share_content_b, null);
            }
            mHolder = new ViewHolder();
            mHolder.ivSharePic = (ImageView) view.findViewById(R.id.ivSharePic);
            mHolder.etInputContent = (EditText) view.findViewById(R.id.etInputContent);
            mHolder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            mHolder.tvMonth = (TextView) view.findViewById(R.id.tvMonth);
            mHolder.tvWeek = (TextView) view.findViewById(R.id.tvWeek);
            mHolder.ll_layout = (RelativeLayout) view.findViewById(R.id.ll_layout);
            mHolder.ivShareYYB = (ImageView) view.findViewById(R.id.ivShareYYB);

            if (position == 0) {
                // Only the first style gets the white-based gradient, applied to its root layout.
                ShareDrawableUtils.gradual(mContext.getResources().getColor(R.color.white), 50, mHolder.ll_layout);
            }
            if (position == 1) {
                // Only position 1 looks up tvInnerTime, which the non-zero branch below writes to,
                // so the adapter depends on having at most two pages.
                mHolder.tvInnerTime = (TextView) view.findViewById(R.id.tvInnerTime);
            }

            String shareYYB = "https://cdn.newsapp.example/YYB/download.png";
            ImageLoaderUtils.showImage(mContext, mHolder.ivShareYYB, shareYYB);

            view.setTag(position);
            // A non-empty entry longer than one character is loaded as a remote image;
            // placeholders and empty strings fall back to that position's bundled drawable.
            if (!TextUtils.isEmpty(currentPic.get(position)) && currentPic.get(position).length() != 1) {
                ImageLoaderUtils.showImage(mContext, mHolder.ivSharePic, currentPic.get(position));
            } else {
                if (position == 0) {
                    mHolder.ivSharePic.setImageResource(R.drawable.share_default1);
                } else if (position == 1) {
                    mHolder.ivSharePic.setImageResource(R.drawable.share_default2);
                }

            }
            /**
             * 总共两种样式
             */
            //获取日期，月份，星期
            Calendar calendar2 = Calendar.getInstance();
            if (position == 0) {
                mHolder.tvDate.setText(calendar2.get(Calendar.DATE) + "");
                // Calendar.MONTH counts from 0, so 1 is added: a MONTH of 2 shows as "3." followed
                // by the year.
                mHolder.tvMonth.setText(calendar2.get(Calendar.MONTH) + 1 + "." + calendar2.get(Calendar.YEAR));
                mHolder.tvWeek.setText(getCurrentWeek(calendar2));

            } else {
                Date date = new Date();//获取当前日期
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                String dateStr = sdf.format(date);
                // The second style shows the yyyy.MM.dd date and the weekday on two lines.
                mHolder.tvInnerTime.setText(dateStr+"\n"+getCurrentWeek(calendar2));
            }

            mHolder.etInputContent.setText(shareText);

            // Places the cursor after the initial text.
            mHolder.etInputContent.setSelection(shareText.length());
            mHolder.etInputContent.requestFocus();
            //限制content字数
            mHolder.etInputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
            return view;
        }

        public String getCurrentWeek(Calendar calendar2) {
            String week = "";
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, each mapped to its
            // Chinese weekday name; any other value gives an empty string.
            int dayOfWeek = calendar2.get(Calendar.DAY_OF_WEEK);
            switch (dayOfWeek) {
                case 1:
                    week = "星期日";
                    break;
                case 2:
                    week = "星期一";
                    break;
                case 3:
                    week = "星期二";
                    break;
                case 4:
                    week = "星期三";
                    break;
                case 5:
                    week = "星期四";
                    break;
                case 6:
                    week = "星期五";
                    break;
                case 7:
                    week = "星期六";
                    break;
            }
            return week;
        }

        static class ViewHolder {
            private ImageView ivSharePic, ivShareYYB;
            private EditText etInputContent;
            private RelativeLayout ll_layout;
            private TextView tvDate, tvMonth, tvWeek, tvInnerTime;
        }

        @Override
        public int getCount() {
            // The page count follows the list, which holds two entries in each path that builds
            // this adapter.
            return currentPic.size();
        }
    }


}
