/*
 * Lists the device's videos from the media store in a three-column grid, lets the user mark one,
 * and hands it back as the activity result. onCreate styles the title bar and root background,
 * then initView fills the adapter once from getVideoList. The adapter's selected position is the
 * state shared between the item-click handler and the OK button, which returns that VideoInfo
 * under "video" with RESULT_OK.
 */
package com.velverix.zgby.activities.publish;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.adapter.PickVideoAdapter;
import com.velverix.zgby.beans.VideoInfo;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.util.TitleBarUtils;
import com.velverix.zgby.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地视频，选中的视频以 "video" 返回给 PublishVideoCoverActivity
 */
public class PickVideoActivity extends BaseActivity<BasePresenter> {

    LinearLayout llRoot;
    RecyclerView mRecyclerView;
    Button okBtn;

    private PickVideoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils.setTitleBar(this, "选择视频");
        TitleBarUtils.setBackground(this);
        llRoot.setBackgroundColor(mSkinManager.getColor("background"));
        initView();
    }

    private void initView() {
        // The video list is read once here, so videos added later only show up when the activity
        // is created again.
        mAdapter = new PickVideoAdapter(this, getVideoList());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the position in the adapter; nothing is returned until OK is
                // pressed.
                mAdapter.setSelectorPosition(position);
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mAdapter.getSelectorPosition();
                // A negative position means no item was selected, so a toast asks for a choice and
                // the activity stays open.
                if (position < 0) {
                    ToastUtils.showBlackToast("请选择视频");
                    return;
                }
                Intent intent = new Intent();
                // The position indexes the adapter's data, which is the list from getVideoList.
                intent.putExtra("video", mAdapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 读取媒体库中的视频，新的在前
     */
    private List<VideoInfo> getVideoList() {
        List<VideoInfo> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        // Only the file path and duration columns are read, sorted by DATE_ADDED descending so the
        // newest videos come first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list and an empty grid.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows with no path or whose file is gone are skipped, so the list can hold fewer
                // items than the cursor has rows.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setPath(path);
                videoInfo.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                list.add(videoInfo);
            }
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws.
            cursor.close();
        }
        return list;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pick_video;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
