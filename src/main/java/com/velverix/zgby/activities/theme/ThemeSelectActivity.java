/*
 * Shows three bundled themes as a swipeable carousel and lets the user apply the one on screen.
 * onCreate creates the preference helper, then initData colours the page from the current skin,
 * fills mDatas and hands that same list to TubatuAdapter. Each page change rewrites the name label
 * and the confirm button: it gets the in-use label and gradient style when the page's tag equals
 * SkinManager.THEME_TYPE, otherwise the plain label and bordered style. A tap on llTest, wired by
 * ThemeSelectActivity_ViewBinding, reaches onViewClicked, which switches the skin to the current
 * page's tag, stores it under app_theme and posts event 1.
 */
package com.velverix.zgby.activities.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.eventbus.EventBusHelper;
import com.velverix.zgby.presenter.ThemeSelectPresenter;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.SPUtils;
import com.velverix.zgby.util.ShareDrawableUtils;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.views.share.ClipViewPager;
import com.velverix.zgby.views.share.RecyclingPagerAdapter;
import com.velverix.zgby.views.share.ScalePageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ThemeSelectActivity extends BaseActivity<ThemeSelectPresenter> {


    ClipViewPager mViewPager;
    RelativeLayout pageContainer;
    TextView tvConfirmShare;
    RelativeLayout llTest;
    RelativeLayout rlParent;
    TextView tv_name;

    private TubatuAdapter mPagerAdapter;
    /**
     * Theme entries in pager order; after setAdapter the adapter holds this same list instance, so
     * activity and adapter index one list.
     */
    private List<ThemeEntity> mDatas = new ArrayList<>();
    private SPUtils mSPUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSPUtils = new SPUtils(this);
        StatusBarUtil.setLightMode(this);
        initData();
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_theme_select;
    }

    @Override
    protected ThemeSelectPresenter createPresenter() {
        return new ThemeSelectPresenter(this);
    }

    @Override
    public boolean isEnableSwipeLayout() {
        return false;
    }

    /**
     * Every bound view field must already be set, since rlParent, pageContainer and tv_name are
     * coloured directly; setData runs before setAdapter so the list is full when the adapter
     * refreshes.
     */
    private void initData() {
        TitleBarUtils.setTitleBar(this, "主题皮肤");
        TitleBarUtils.setBackground(this);
        rlParent.setBackgroundColor(mSkinManager.getColor("background"));
        pageContainer.setBackgroundColor(mSkinManager.getColor("background"));

        tv_name.setTextColor(mSkinManager.getColor("primary_end"));

        setData();
        setAdapter();

    }

    private void setAdapter() {
        //设置切换的动画
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        mPagerAdapter = new TubatuAdapter(this);

        // Forwards every touch on the surrounding container to the pager, so a drag starting on
        // the container still moves pages.
        pageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });


        //设置监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_name.setText(mDatas.get(position).getName());
                // Example: with THEME_TYPE equal to Ocean, swiping to position 1 gives the in-use
                // label and gradient, while positions 0 and 2 get the bordered button.
                if (mDatas.get(position).getTag().equals(SkinManager.THEME_TYPE)) {
                    tvConfirmShare.setText("使用中");
                    selBg();
                } else {
                    tvConfirmShare.setText("使用");
                    norBg();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //设置适配器
        mViewPager.setAdapter(mPagerAdapter);
        // A negative margin makes neighbouring pages overlap by 100 pixels instead of being spaced
        // apart.
        mViewPager.setPageMargin(-100);

        //设置预加载页数
        mViewPager.setOffscreenPageLimit(3);

        // Despite its name, addAll replaces the adapter's list with mDatas itself and refreshes
        // the pager.
        mPagerAdapter.addAll(mDatas);
    }

    private void setData() {

        // Each tag is both the key for getThemeDrawable here and the value later passed to
        // setThemeType, so preview and applied theme share one name.
        ThemeEntity entity = new ThemeEntity(mSkinManager.getThemeDrawable("Default", "theme_style2x"), "官方经典", "Default");
        ThemeEntity entity2 = new ThemeEntity(mSkinManager.getThemeDrawable("Ocean", "theme_style2x"), "神秘海洋", "Ocean");
        ThemeEntity entity3 = new ThemeEntity(mSkinManager.getThemeDrawable("Sunny", "theme_style2x"), "阳光暖城", "Sunny");

        mDatas.add(entity);
        mDatas.add(entity2);
        mDatas.add(entity3);

        // The pager opens on index 0, the Default entry, and onPageSelected is not called for that
        // initial page, so its button state is set here.
        if (SkinManager.THEME_TYPE.equals("Default")) {
            tvConfirmShare.setText("使用中");
            selBg();
        } else {
            tvConfirmShare.setText("使用");
            norBg();
        }
    }

    private void selBg() {
        tvConfirmShare.setTextColor(mSkinManager.getColor("theme_action_title_sel"));
        int roundRadius = 100; // 圆角半径
        int[] colors = {mSkinManager.getColor("primary_start"), mSkinManager.getColor("primary_end")};//分别为开始颜色，结束颜色
        ShareDrawableUtils.gradual(colors, roundRadius, llTest);
    }

    private void norBg() {
        tvConfirmShare.setTextColor(mSkinManager.getColor("theme_action_title_nor"));
        int strokeWidth = 1; // 边框宽度
        int roundRadius = 100; // 圆角半径

        ShareDrawableUtils.gradual(mSkinManager.getColor("view_background"), roundRadius, llTest, strokeWidth, mSkinManager.getColor("theme_border"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Entries shown in the pager need a tag, since onPageSelected calls equals on it; the
     * two-argument constructor leaves tag null.
     */
    private class ThemeEntity {

        public ThemeEntity(Drawable drawable, String name) {
            this.drawable = drawable;
            this.name = name;
        }

        private Drawable drawable;
        private String name;
        private String tag;

        public ThemeEntity(Drawable drawable, String name, String tag) {
            this.drawable = drawable;
            this.name = name;
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {

            this.drawable = drawable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class TubatuAdapter extends RecyclingPagerAdapter {

        private final Context mContext;
        private List<ThemeEntity> mList = new ArrayList<ThemeEntity>();

        public TubatuAdapter(Context context) {
            this.mContext = context;
        }

        public void addAll(List<ThemeEntity> list) {
            mList = list;
            notifyDataSetChanged();
        }

        /**
         * Appends into the current list; after addAll(mDatas) that list is mDatas itself, so the
         * activity's list grows too.
         */
        public void setData(List<ThemeEntity> newDatas) {
            mList.addAll(newDatas);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder mHolder = null;

            // The holder is never stored on the view, so both branches build a fresh one and look
            // up the image view on every bind.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_theme_content, null);

                mHolder = new ViewHolder();

                mHolder.image_content = (ImageView) convertView.findViewById(R.id.image_content);
            } else {
                // 复用的视图也需要持有图片控件
                mHolder = new ViewHolder();
                mHolder.image_content = (ImageView) convertView.findViewById(R.id.image_content);
            }

            convertView.setTag(Integer.valueOf(position));
            mHolder.image_content.setImageDrawable(mList.get(position).getDrawable());
            return convertView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        class ViewHolder {
            private ImageView image_content;
        }
    }

    /**
     * One pager index feeds both the skin switch and the saved preference, so both name the same
     * entry; afterwards the title bar is recoloured and Integer 1 is posted to event bus
     * subscribers.
     */
    public void onViewClicked() {
        tvConfirmShare.setText("使用中");
        selBg();
        SkinManager.getInstance(this).setThemeType(mDatas.get(mViewPager.getCurrentItem()).getTag());
        mSPUtils.set("app_theme", mDatas.get(mViewPager.getCurrentItem()).getTag());
        TitleBarUtils.setBackground(this);

        EventBusHelper.post(1);

    }
}
