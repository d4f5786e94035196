/*
 * Lets the user pick images from a list passed in through the launching intent and returns them as
 * an activity result. The item click listener keeps each item's isSelected flag and the
 * selectedImgs list in step, capped at availableSize. The finish button returns selectedImgs plus
 * the incoming position, while the back icon closes the page without setting a result.
 */
package com.velverix.zgby.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.velverix.zgby.R;
import com.velverix.zgby.adapter.pic.ImageGridAdapter;
import com.velverix.zgby.beans.ImageItem;
import com.velverix.zgby.constants.CustomConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 相册选择照片页面
 *
 */
public class ImageChooseActivity extends Activity {
    private GridView mGridView;
    private ImageGridAdapter mAdapter;
    private List<ImageItem> mDataList = new ArrayList<ImageItem>();
    private Button mFinishBtn;
    private String mBucketName;
    private ImageView cancelTv;
    private int availableSize;
    private int position;
    public static final int CUSTOM_TAKE_PICTURE_RESULT = 2;
    public static final String CAMERA_CHOOSE = "CAMERA_CHOOSE";

    public static final int REQUEST_CODE = 2001;

    private List<ImageItem> selectedImgs = new ArrayList<ImageItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_choose);
        // The same list instance goes to the adapter, so flag changes made by the click listener
        // show after notifyDataSetChanged.
        mDataList = (List<ImageItem>) getIntent().getSerializableExtra(IntentConstants.EXTRA_IMAGE_LIST);
        // 判空
        if (null == mDataList) {
            mDataList = new ArrayList<ImageItem>();
        }
        mBucketName = getIntent().getStringExtra(IntentConstants.EXTRA_BUCKET_NAME);
        // Echoed back unchanged in the result intent when finishing.
        position = getIntent().getIntExtra("position", 0);
        if (TextUtils.isEmpty(mBucketName))
            mBucketName = "请选择";
        // Defaults to 1 when the extra is missing, so only a single image can be picked.
        availableSize = getIntent().getIntExtra(IntentConstants.EXTRA_CAN_ADD_IMAGE_SIZE, 1);
        // initView must run first, because initListener attaches listeners to the views it looks
        // up.
        initView();
        initListener();
    }

    private void initView() {

        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new ImageGridAdapter(ImageChooseActivity.this, mDataList);
        mGridView.setAdapter(mAdapter);
        // 默认滑到底部
        mGridView.setSelection(mDataList.size() + 1);
        mFinishBtn = (Button) findViewById(R.id.finish_btn);
        cancelTv = (ImageView) findViewById(R.id.iv_BackButton);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 监听
     */
    private void initListener() {
        mFinishBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // Only the first selected image's path is copied to the shared static field, and
                // only when it is non-empty; otherwise the earlier value stays.
                if (selectedImgs.size() > 0) {
                    if (!TextUtils.isEmpty(selectedImgs.get(0).sourcePath)) {
                        CustomConstants.USER_PIC = selectedImgs.get(0).sourcePath;
                    }
                }
                // The cast holds because selectedImgs is an ArrayList; an empty list is still
                // returned when nothing was picked.
                intent.putExtra(IntentConstants.EXTRA_IMAGE_LIST,
                        (Serializable) selectedImgs);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position parameter shadows the field and is the grid index of the tapped
                // cell.
                ImageItem imageItem = mDataList.get(position);
                if (imageItem.isSelected) {
                    imageItem.isSelected = false;
                    for (Iterator<ImageItem> iterator = selectedImgs.iterator(); iterator.hasNext(); ) {
                        ImageItem next = iterator.next();
                        if (next.imageId == imageItem.imageId) {
                            iterator.remove();
                        }
                    }
                } else {
                    // At the cap, taps on unselected items are ignored; with availableSize 1 and
                    // one pick made, another image can be chosen only after the first is tapped
                    // off.
                    if (selectedImgs.size() >= availableSize) {
                        return;
                    }
                    imageItem.isSelected = true;
                    selectedImgs.add(imageItem);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No result is set here, so the caller gets the default cancelled result.
                ImageChooseActivity.this.finish();
            }
        });
    }
}
