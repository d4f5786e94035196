/*
 * A screen that fetches a pre-code from the telecom CtAuth API and hands it on. onCreate sets the
 * layout and calls init, which reads the app credentials from the launching intent, initialises
 * CtAuth with the telecom pair, starts requestPreCode and wires up the return button. A result of
 * 0 with both number and accessCode non-empty launches the one-key activity with appid, appkey,
 * accessCode and number. Any other outcome reports 1004 together with the raw response. The return
 * button and the back key both close the screen and report 1012.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.ResultListener;

import com.chuanglan.shanyan_sdk.listener.RequireHandle;
import com.chuanglan.shanyan_sdk.utils.AbActivityUtils;
import com.chuanglan.shanyan_sdk.utils.AppStringUtils;
import com.chuanglan.shanyan_sdk.utils.MResource;

import org.json.JSONException;
import org.json.JSONObject;

public class ShanYanPreCodeActivity extends AppCompatActivity {

    private String appid;
    private String appkey;
    private String tel_appid;
    private String tel_appkey;
    private Button sysdk_title_return_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(this, "layout", "sysdk_activity_pre_code"));

        init();
    }

    private void init() {
        appid = getIntent().getStringExtra("appid");
        appkey = getIntent().getStringExtra("appkey");

        tel_appid = getIntent().getStringExtra("tel_appid");
        tel_appkey = getIntent().getStringExtra("tel_appkey");
        // CtAuth has to be initialised before initData issues requestPreCode, so this call must
        // stay ahead of it.
        CtAuth.getInstance().init(this, tel_appid, tel_appkey, null);


        initData();
        sysdk_title_return_button = (Button) findViewById(MResource.getIdByName(this, "id", "sysdk_title_return_button"));

        sysdk_title_return_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                RequireHandle.getOnlidelistener().OnRequire(1012, "电信免密认证取消");
            }
        });
    }

    private void initData() {
        CtAuth.getInstance().requestPreCode(null, new ResultListener() {
            @Override
            public void onResult(String s) {


                // On every failure branch, the raw response s is forwarded unchanged with code
                // 1004, so the listener can inspect what the API returned.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int result = jsonObject.optInt("result");

                    if (result == 0) {
                        // getJSONObject throws JSONException when data is absent, so that case
                        // goes to the catch, which also reports 1004 and finishes.
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {

                            String number = data.optString("number");
                            String accessCode = data.optString("accessCode");
                            if (!AppStringUtils.isEmpty(number) && !AppStringUtils.isEmpty(accessCode)) {


                                // On success the access code and number move to the next screen,
                                // and this activity then finishes below without reporting anything
                                // itself.
                                AbActivityUtils.startShanYanOneKeyActivity(getApplicationContext(), appid, appkey, accessCode, number);


                            } else {

                                RequireHandle.getOnlidelistener().OnRequire(1004, s);
                            }

                        } else {

                            RequireHandle.getOnlidelistener().OnRequire(1004, s);
                        }

                    } else {

                        RequireHandle.getOnlidelistener().OnRequire(1004, s);
                    }

                    // Runs after the success branch and after each 1004 report, so this screen
                    // never outlives a parsed response.
                    finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                    RequireHandle.getOnlidelistener().OnRequire(1004, s);
                    finish();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here. Repeated key events fall through to the
        // default handling, and returning true keeps the default back action from running a second
        // time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();

            RequireHandle.getOnlidelistener().OnRequire(1012, "电信免密认证取消");



            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
