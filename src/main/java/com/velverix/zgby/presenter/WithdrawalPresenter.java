/*
 * Runs a withdrawal screen that offers a three-column grid of preset amounts, of which at most one
 * can be selected, and submits the withdrawal request. Tapping an amount updates selectAmount and
 * the activity's amount label, then asks the activity to recompute its button state.
 * getWithdrawalAmountList fills the grid from the server. saveWithdrawal posts the request; on
 * success it broadcasts a refresh event and closes the screen once the success dialog is
 * dismissed.
 */
package com.velverix.zgby.presenter;

import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velverix.zgby.activities.mine.WithdrawalActivity;
import com.velverix.zgby.adapter.WithdrawalAmountAdapter;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.WithdrawalAmount;
import com.velverix.zgby.model.WithdrawalModel;
import com.velverix.zgby.util.ToastUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.DensityUtil;
import com.velverix.zgby.views.dlg.DrawSuccessDialog;
import com.velverix.zgby.views.recyclerview.GridItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalPresenter extends BasePresenter<WithdrawalActivity,WithdrawalModel> {

    private WithdrawalAmountAdapter mAdapter;
    /**
     * Adapter position of the selected amount, or -1 when none is selected; kept in step with the
     * adapter's boolean array.
     */
    private int mLastCheckedPosition = -1;
    /**
     * Amount of the selected item; 0 when nothing is selected.
     */
    public int selectAmount = 0;

    public WithdrawalPresenter(WithdrawalActivity view) {
        super(view);
        mModel = new WithdrawalModel();
    }

    public void initUI(){
        RecyclerView mRecyclerView = mView.getRecyclerView();
        mRecyclerView.setLayoutManager(new GridLayoutManager(mView,3));
        // Spacing of 10 dp in both directions, converted to pixels for the grid decoration.
        RecyclerView.ItemDecoration mItemDecoration = new GridItemDecoration(mView, DensityUtil.dip2px(mView.getApplicationContext(), 10),DensityUtil.dip2px(mView.getApplicationContext(), 10));
        mRecyclerView.addItemDecoration(mItemDecoration);
        mAdapter = new WithdrawalAmountAdapter(mView,null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> setItemChecked(i));
    }

    /**
     * Toggles selection. Tapping the selected item unchecks it, clears the label and resets
     * selectAmount to 0. Tapping another item checks it, unchecks the previous one if there is
     * one, and takes its amount. For example, with position 2 selected, tapping 4 unchecks 2,
     * checks 4 and sets selectAmount to item 4's amount.
     */
    private void setItemChecked(int position){
        if(mLastCheckedPosition==position){
            mAdapter.getmBooleanArray().put(position,false);
            mAdapter.notifyItemChanged(mLastCheckedPosition);
            mView. candrawalTv.setText("");
            mLastCheckedPosition = -1;
            selectAmount = 0;
            mView.setBtnState();
            return;
        }else{
            mAdapter.getmBooleanArray().put(position,true);
            if(mLastCheckedPosition>-1) {
                mAdapter.getmBooleanArray().put(mLastCheckedPosition,false);
                mAdapter.notifyItemChanged(mLastCheckedPosition);
            }
        }

        // Rebinds every row so that the newly checked item also redraws.
        mAdapter.notifyDataSetChanged();
        selectAmount = mAdapter.getData().get(position).getAmount();
        mView.candrawalTv.setText(String.valueOf(selectAmount));
        mLastCheckedPosition = position;
        mView.setBtnState();
    }

    public void getWithdrawalAmountList(){
        AbstractSubscriberListener<HttpResult<List<WithdrawalAmount>>> listener = new AbstractSubscriberListener<HttpResult<List<WithdrawalAmount>>>(){

            @Override
            public void onSuccess(HttpResult<List<WithdrawalAmount>> response) {
                super.onSuccess(response);
                if(response.getData()!=null){
                    // Fetched amounts are appended to whatever the adapter already holds.
                    mAdapter.addData(response.getData());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
        ProgressSubscriber<HttpResult<List<WithdrawalAmount>>> progressSubscriber = new ProgressSubscriber<HttpResult<List<WithdrawalAmount>>>(listener,mView,false,false,false);
        mModel.getWithdrawalAmountList(progressSubscriber);
    }

    public void saveWithdrawal(String withdrawType,Integer withdrawAmount,String thirdAccountId){
        AbstractSubscriberListener<HttpResult<Boolean>> listener = new AbstractSubscriberListener<HttpResult<Boolean>>(){

            @Override
            public void onSuccess(HttpResult<Boolean> response) {
                super.onSuccess(response);
                mView.onGetDataSuccess(response.getData(),"withdraw");
                // Posts the string "wrefresh" on the default EventBus so that subscribers can
                // reload.
                EventBus.getDefault().post("wrefresh");

                DrawSuccessDialog drawSuccessDialog=new DrawSuccessDialog(mView);
                drawSuccessDialog.show();
                // The activity finishes only when the success dialog is dismissed, not when it is
                // shown.
                drawSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mView.finish();
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // On failure the activity is told that the "withdraw" request failed, and the
                // server's message is shown as a toast.
                mView.onGetDataError("withdraw");
                ToastUtils.showBlackToast(msg);
            }
        };
        ProgressSubscriber<HttpResult<Boolean>> progressSubscriber = new ProgressSubscriber<HttpResult<Boolean>>(listener,mView,false,false,false);
        mModel.saveWithdrawal(withdrawType,withdrawAmount,thirdAccountId,progressSubscriber);
    }
}
