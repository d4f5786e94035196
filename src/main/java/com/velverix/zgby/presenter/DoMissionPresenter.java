/*
 * Handles the follow-up after the user finishes a task, on behalf of any Activity. It is not a
 * BasePresenter: it keeps its own Activity and MissionModel. One call saves the task status and
 * shows a success dialog. The other fetches the task list and shows a toast when the given task is
 * complete. Both build a ProgressSubscriber with the same four false flags.
 */
package com.velverix.zgby.presenter;

import android.app.Activity;

import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.Mission;
import com.velverix.zgby.model.MissionModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.dlg.MissionSuccessDialog;

import java.util.List;

/**
 * 功能描述：任务做完之后全局处理类
 */

public class DoMissionPresenter {
    private MissionModel mModel;
    private Activity mContex;

    public DoMissionPresenter(Activity context) {
        mContex = context;
        mModel = new MissionModel();
    }

    public void saveActivityTaskStatus(final Mission mission) {
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>() {
            @Override
            public void onSuccess(HttpResult<Boolean> data) {
                super.onSuccess(data);
                // The dialog appears only when the server returns exactly TRUE; null or false skip
                // it. It is also skipped while the activity is finishing, so no dialog is opened
                // over a closing screen.
                if (Boolean.TRUE.equals(data.getData()) && !mContex.isFinishing()) {
                    new MissionSuccessDialog(mContex, mission).show();
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> subscriber = new ProgressSubscriber<>(listener, mContex, false, false, false, false);
        // Only the mission id goes to the server. The whole mission object is kept for the dialog.
        mModel.saveActivityTaskStatus(mission.getId(), subscriber);
    }

    public void getTaskList(final int taskId) {
        AbstractSubscriberListener<HttpResult<List<Mission>>> listener = new AbstractSubscriberListener<HttpResult<List<Mission>>>() {
            @Override
            public void onSuccess(HttpResult<List<Mission>> data) {
                // Unlike the other success handlers, this one does not call super.onSuccess.
                List<Mission> missionList = data.getData();
                if (missionList != null) {
                    for (Mission mission : missionList) {
                        // A toast appears for each completed entry whose id equals taskId, so
                        // duplicate entries give repeated toasts. For example, task 1 complete
                        // shows "share succeeded", and task 3 complete shows "comment succeeded".
                        if (mission.getId() == taskId && mission.isComplete()) {
                            if (taskId == 1) {//分享任务
                                ToastUtils.showBlackToast("分享成功");
                            } else {
                                ToastUtils.showBlackToast("评论成功");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                super.onFailure(errCode, msg);
            }
        };
        ProgressSubscriber<HttpResult<List<Mission>>> subscriber = new ProgressSubscriber<>(listener, mContex, false, false, false, false);
        mModel.getTaskList(subscriber);
    }
}
