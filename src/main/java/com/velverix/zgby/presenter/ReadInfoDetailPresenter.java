/*
 * Fetches one reader's reading statistics and writes them into three views of the details screen.
 * Total minutes and the surpass percentage become highlighted sentences, and per-channel minutes
 * go to the score chart. The three views are read from the screen once, when the presenter is
 * constructed, and each response reuses them. getReadChanelDuration sends the request through the
 * model, and the result comes back in the listener.
 */
package com.velverix.zgby.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.velverix.zgby.activities.mine.ReadInfoDetailsActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.ReadInfoDetail;
import com.velverix.zgby.beans.ReadInfoDetailBean;
import com.velverix.zgby.model.ReaderInfoDetailModel;
import com.velverix.zgby.skin.SkinManager;
import com.velverix.zgby.util.TextUtil;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;
import com.velverix.zgby.views.CreditScoreView;

public class ReadInfoDetailPresenter extends BasePresenter<ReadInfoDetailsActivity, ReaderInfoDetailModel> {
    CreditScoreView   creditscore = mView.getCreditscore();
    TextView tv_total_draution = mView.getTv_total_draution();
    TextView tv_suppass = mView.getTv_suppass();
    public ReadInfoDetailPresenter(ReadInfoDetailsActivity view) {
        super(view);
        mModel = new ReaderInfoDetailModel();
    }
    public void getReadChanelDuration(){
        AbstractSubscriberListener<HttpResult<ReadInfoDetail>> subscriberListener = new AbstractSubscriberListener<HttpResult<ReadInfoDetail>>() {
            @Override
            public void onSuccess(HttpResult<ReadInfoDetail> t) {
                super.onSuccess(t);
                if(t.getData()!=null){
                    // Total duration arrives as a numeric string and goes through integer division
                    // by 60, so "150" becomes "2". A non-numeric string makes parseInt throw
                    // inside the callback.
                    String minutes = String.valueOf(Integer.parseInt(t.getData().getTotalReadDuration())/60);
                    String str = "阅读："+minutes+"分钟";
                    String str1 = "领先全国"+t.getData().getSurpassPercent()+"用户";
                    // Only the minutes substring, and below it only the percentage substring, is
                    // recolored with the skin's primary_end color.
                    tv_total_draution.setText(TextUtil.highlightString(str, minutes, SkinManager.getInstance(mView).getColor("primary_end")));
                    tv_suppass.setText(TextUtil.highlightString(str1, t.getData().getSurpassPercent(),SkinManager.getInstance(mView).getColor("primary_end")));
                    // The chart always gets five slots filled in list order. Slots with no channel
                    // keep 0 and a null name.
                    float[] arr = new float[5];
                    String[] catetarr = new String[5];
                    for(int i=0;i<t.getData().getReadChanelStatisticsList().size();i++){
                        // Float division keeps fractions here, so 90 becomes 1.5, unlike the
                        // truncated total above.
                        arr[i] = (float)t.getData().getReadChanelStatisticsList().get(i).getReadDuration()/60;
                        catetarr[i] = TextUtils.isEmpty(t.getData().getReadChanelStatisticsList().get(i).getChannelName())?"":t.getData().getReadChanelStatisticsList().get(i).getChannelName();
                    }
                    creditscore.refreUI(arr,catetarr);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        };
        ProgressSubscriber<HttpResult> subscriber = new ProgressSubscriber<>(
                subscriberListener, mView, false, false, false);
        mModel.getReadChanelDuration(subscriber);
    }
}
