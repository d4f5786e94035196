/*
 * Drives the SDK's one-key login and number-verification calls from a LoginActivity under
 * Robolectric, with the telephony shadow set for each case to a carrier SIM, no SIM, or an
 * operator outside the three carriers. Each SDK call gets a listener that appends its code and
 * result to the shared results list. awaitResult then runs the app until that list fills, opening
 * any screen the SDK starts and pressing the carrier page's login button. Successive calls are
 * kept apart by wall-clock pauses because of the throttle noted in setUp.
 */
package com.velverix.zgby.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.MobileVerifyManager;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.velverix.zgby.AppRunner;
import com.velverix.zgby.activities.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import lannebex.ShanYan;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    /**
     * The screen passed as context to every SDK call; it is opened once per test in setUp.
     */
    private LoginActivity login;
    /**
     * The listeners fill this with {code, result} pairs. It is cleared before each call so that
     * awaitResult sees only that call's answer.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppRunner.newTest();
        // Granted before the activity opens, so the SDK's phone-state reads of the SIM that sim
        // sets up are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login = (LoginActivity) AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        AppRunner.advance(600);
        // MultiClickUtils lets initData run at most every 500 ms of wall clock, which advance() does not move
        AppRunner.pause(600);
    }

    /**
     * A null operator means an absent SIM with an empty operator code; any other value means a
     * ready SIM with that code. Data is always on, and the line number is set as given, null
     * included.
     */
    private void sim(String operator, String number) {
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(operator == null ? TelephonyManager.SIM_STATE_ABSENT : TelephonyManager.SIM_STATE_READY);
        tm.setSimOperator(operator == null ? "" : operator);
        tm.setDataEnabled(true);
        tm.setLine1Number(number);
    }

    /** Runs the looper until the listener answered, opening a carrier page the SDK starts on the way. */
    private Object[] awaitResult() {
        // Fifteen seconds of real time, not looper time, bound the wait. The failure message names
        // the SIM operator, so a hang shows which carrier stalled.
        long end = System.nanoTime() + 15_000_000_000L;
        while (results.isEmpty()) {
            assertTrue("timed out at " + ((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator(), System.nanoTime() < end);
            AppRunner.advance(50);
            AppRunner.pause(20);
            // The SDK may start an activity during the call. Peeking leaves the intent queued for
            // openNext. Only the carrier authorization page gets its login button pressed; any
            // other page is just opened.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null) {
                Activity page = AppRunner.openNext();
                if (page instanceof com.sdk.mobile.ui.OauthActivity) {
                    page.findViewById(com.sdk.R.id.oauth_login).performClick();
                }
            }
        }
        // Only the first answer is returned; any later ones are ignored.
        return results.get(0);
    }

    private Object[] oneKey() throws Exception {
        results.clear();
        // The listener keeps code and result untyped. The tests cast result to the JSON String
        // they parse.
        OneKeyLoginManager.getInstance().initData(login, "APPID1", "APPKEY1", (code, result) -> results.add(new Object[]{code, result}));
        return awaitResult();
    }

    /** J69: each carrier's SIM ends in 1000 with the signed token JSON; no SIM ends in 1009. */
    @Test
    public void tokenFetchForEachCarrierAndWithoutSim() throws Exception {
        // Operator codes paired with the telecom name the token JSON must carry for each.
        String[][] carriers = {{"46000", "CMCC"}, {"46001", "CUCC"}, {"46003", "CTCC"}};
        for (String[] c : carriers) {
            sim(c[0], "13700000000");
            Object[] r = oneKey();
            assertEquals(c[1] + ": " + r[1], 1000, r[0]);
            JSONObject json = new JSONObject((String) r[1]);
            assertEquals("APPID1", json.getString("appId"));
            assertEquals(c[1], json.getString("telecom"));
            assertTrue(json.getString("accessToken").length() > 0);
            assertNotNull(json.getString("sign"));
            // Without this pause, the next carrier's initData would fall inside the throttle
            // window and not run.
            AppRunner.pause(600);
        }
        // With the SIM absent, the call must end in 1009 rather than fetch a token.
        sim(null, null);
        assertEquals(1009, oneKey()[0]);
    }

    /**
     * Asserts code 1100 and returns data.isVerify from the result JSON: 1 for this SIM's number
     * and 0 for another, as the test uses it. A parse error becomes an AssertionError, so callers
     * need not declare JSONException.
     */
    private int verify(String phone) {
        results.clear();
        MobileVerifyManager.getInstance().initData(login, "APPID1", "APPKEY1", phone, (code, result) -> results.add(new Object[]{code, result}));
        Object[] r = awaitResult();
        assertEquals(String.valueOf(r[1]), 1100, r[0]);
        try {
            return new JSONObject((String) r[1]).getJSONObject("data").getInt("isVerify");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** J70: the gateway says yes for this SIM's number (the seed's simMobile) on each carrier, no for another; no SIM ends in 1009. */
    @Test
    public void numberVerificationSaysYesOnlyForThisSimsNumber() throws Exception {
        for (String operator : new String[]{"46000", "46001", "46003"}) {
            sim(operator, "13800000000");
            assertEquals(operator, 1, verify("13800000000"));
        }
        // The SIM is still the last one set (46003, 13800000000), so a different number is
        // answered 1100 with isVerify 0.
        assertEquals(0, verify("13700000000"));

        sim(null, null);
        // Called directly rather than through verify, which would assert 1100; here only the 1009
        // code is checked.
        results.clear();
        MobileVerifyManager.getInstance().initData(login, "APPID1", "APPKEY1", "13800000000", (code, result) -> results.add(new Object[]{code, result}));
        assertEquals(1009, awaitResult()[0]);
    }

    /** J29: ShanYan's public call checks the SIM and shows the module's toasts. */
    @Test
    public void shanYanOnClickChecksSimAndCarrier() throws Exception {
        // Read through the private shanYan field, so the test drives the same instance the screen
        // holds.
        java.lang.reflect.Field f = LoginActivity.class.getDeclaredField("shanYan");
        f.setAccessible(true);
        ShanYan shanYan = (ShanYan) f.get(login);

        sim(null, null);
        shanYan.onClick();
        AppRunner.advance(100);
        assertEquals("未检测到SIM卡", ShadowToast.getTextOfLatestToast());

        // 46020 is a ready SIM whose code is none of the three used above, so the second toast is
        // expected instead of the first.
        sim("46020", "13700000000");
        shanYan.onClick();
        AppRunner.advance(100);
        assertEquals("非三大运营商，无法使用一键登录", ShadowToast.getTextOfLatestToast());
    }
}
