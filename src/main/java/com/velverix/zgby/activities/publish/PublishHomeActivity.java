/*
 * Starts the publish flow by creating a new IssueBean stamped with the current user's media id,
 * then sends taps to the rules page, the drafts list, closing, or the article or video cover
 * screen. Before either cover screen opens, the bean's type is set to match it. Like the other
 * publish screens here, the activity adds itself to the shared Session.publishList in onCreate and
 * removes itself in onDestroy, so the list holds it only while it is alive.
 */
package com.velverix.zgby.activities.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velverix.zgby.R;
import com.velverix.zgby.activities.BaseActivity;
import com.velverix.zgby.activities.mine.AboutUsActivity;
import com.velverix.zgby.beans.IssueBean;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.presenter.BasePresenter;
import com.velverix.zgby.util.IntentUtils;
import com.velverix.zgby.util.SkinUtil;

public class PublishHomeActivity extends BaseActivity<BasePresenter> {

    /**
     * One bean per visit to this screen. Both cover buttons reuse it, so the type from the latest
     * tap is the one passed on.
     */
    private IssueBean issueBean;

    ImageView imageHomeBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Session.publishList.add(this);
        issueBean = new IssueBean();
        issueBean.setMediaId(Session.user.getMediaId());
        initTheme();
    }

    private void initTheme() {
        SkinUtil.setRootViewBg(this);
        imageHomeBg.setImageDrawable(mSkinManager.getSkinDrawable("bg_publish_home"));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Dispatches on the tapped view's id. Ids not listed here do nothing.
     */
    public void onClickBtn(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                // With no init data, tapping the rules link does nothing. Otherwise the page title
                // and the rules URL are joined with a comma into a single extra.
                if (getInitApp() != null) {
                    String mediaRulesUrl = getInitApp().getMediaRulesUrl();
                    IntentUtils.gotoActivityWithData(this, AboutUsActivity.class, "媒体发布规范," + mediaRulesUrl);
                }

                break;
            case R.id.tv_drafts:
                IntentUtils.gotoActivity(this, DraftsActivity.class);
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.ll_article:
                // The type is written just before navigation, so tapping article and then video
                // hands over a bean typed "VIDEO".
                issueBean.setType("IMAGE_TEXT");
                IntentUtils.gotoActivityWithData(this, PublishArticleCoverActivity.class, issueBean);
                break;
            case R.id.ll_video:
                issueBean.setType("VIDEO");
                IntentUtils.gotoActivityWithData(this, PublishVideoCoverActivity.class, issueBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Session.publishList.remove(this);
    }
}
