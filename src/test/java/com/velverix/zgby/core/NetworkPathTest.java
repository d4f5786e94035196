/*
 * Drives model calls through ProgressSubscriber into a recording Listener under Robolectric and
 * checks each outcome against StubServer. setUp resets the app with AppRunner.newTest and replaces
 * CustomConstants.DeviceCode with a fixed 32-character hex value, which tearDown puts back, so the
 * signed params and the server's per-device tourist are predictable. Each test starts a request
 * and then waits in AppRunner.waitUntil until a Listener field changes, because answers arrive
 * asynchronously. The Listener records which callback fired, with what arguments, and on which
 * thread. The failure test also registers itself on the default EventBus to count ReLoginEvents.
 */
package com.velverix.zgby.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.velverix.zgby.AppRunner;
import com.velverix.zgby.beans.Guest;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.InitApp;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.beans.requestbean.AttentionRequestBean;
import com.velverix.zgby.beans.requestbean.SaveUserInfoRequestBean;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.eventbus.ReLoginEvent;
import com.velverix.zgby.model.AdvertisingModel;
import com.velverix.zgby.model.InitAppModel;
import com.velverix.zgby.model.LoginModel;
import com.velverix.zgby.util.HttpParamUtils;
import com.velverix.zgby.util.http.AbstractSubscriberListener;
import com.velverix.zgby.util.http.ProgressSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The path of every request: model → HttpMethods → stand-in server → ProgressSubscriber → listener. */
@RunWith(RobolectricTestRunner.class)
public class NetworkPathTest {

    /**
     * Filled only while the failure test is registered on EventBus, so its size counts the 401
     * notices that test causes.
     */
    private final List<ReLoginEvent> reLogins = new ArrayList<>();
    /**
     * Holds the DeviceCode from before setUp changed it; the field is static, so without restoring
     * it later tests in the same JVM would keep the fixed value.
     */
    private String deviceCode;

    @Before
    public void setUp() {
        AppRunner.newTest();
        deviceCode = CustomConstants.DeviceCode;
        // A fixed code makes the md5 expectations in the params test reproducible and gives both
        // guestLogin calls in the first test the same device.
        CustomConstants.DeviceCode = "0123456789abcdef0123456789abcdef";
    }

    @After
    public void tearDown() {
        CustomConstants.DeviceCode = deviceCode;
    }

    /**
     * EventBus calls this only between register and unregister in the failure test; with no thread
     * mode given, it runs on the thread that posts the event.
     */
    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        reLogins.add(event);
    }

    /** The launch's tourist login answers in onSuccess, on the main thread, only when the main looper runs. */
    @Test
    public void launchRequestAnswersOnMainThreadWithProgressShownMeanwhile() {
        // setup() brings the activity up to resumed, so the subscriber has a live window in which
        // to show its dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Listener<HttpResult<Guest>> listener = new Listener<>();
        // The flag is true here, and the assertions that follow expect a dialog to be showing
        // right after the call, before any answer arrives.
        new InitAppModel().guestLogin(new ProgressSubscriber<HttpResult<Guest>>(listener, activity, true));

        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        assertTrue(progress.isShowing());
        // success must still be null after this pause, so the answer is delivered only once the
        // main looper is allowed to run, which happens inside waitUntil.
        AppRunner.pause(500);
        assertNull(listener.success);

        AppRunner.waitUntil(() -> listener.success != null);
        // The thread was captured in onSuccess, so this check proves delivery happened on the main
        // thread and not on the network thread.
        assertSame(Looper.getMainLooper().getThread(), listener.thread);
        assertEquals("200", listener.success.getCode());
        assertNotNull(listener.success.getData().getId());
        // The same dialog is closed once the answer has been handed to the listener.
        assertFalse(progress.isShowing());
        assertEquals(0, listener.failures.size());

        // the server keeps the tourist of this device: a second call answers with the same account
        Listener<HttpResult<Guest>> again = new Listener<>();
        // false means this subscriber shows no progress dialog; only the answer matters on the
        // repeat call.
        new InitAppModel().guestLogin(new ProgressSubscriber<HttpResult<Guest>>(again, activity, false));
        AppRunner.waitUntil(() -> again.success != null);
        // An equal id on both calls shows the tourist account is tied to the device code fixed in
        // setUp.
        assertEquals(listener.success.getData().getId(), again.success.getData().getId());
    }

    /** Failure codes, the 401 rule, transport errors and the Authorization header kept and sent back. */
    @Test
    public void failuresReLoginTransportErrorAndAuthorizationHeader() {
        // The finally block below unregisters this object, so the transport-error part and later
        // tests never add to reLogins.
        EventBus.getDefault().register(this);
        try {
            // missing params: "400" with the server's message, no ReLoginEvent
            Listener<HttpResult<Object>> missing = new Listener<>();
            // Passing null as the advert id makes the server reject the call with "400"; a null
            // activity means no dialog is shown.
            new AdvertisingModel().statisticsAdvertising(new ProgressSubscriber<HttpResult<Object>>(missing, null, false), null);
            AppRunner.waitUntil(() -> !missing.failures.isEmpty());
            assertEquals("400", missing.failures.get(0)[0]);
            // The server's message reaches onFailure unchanged as its msg argument.
            assertEquals("缺少参数advertId", missing.failures.get(0)[1]);
            assertNull(missing.success);
            // A "400" failure posts no ReLoginEvent; only "401" does.
            assertTrue(reLogins.isEmpty());

            // a [login] endpoint without a token: "401" and a ReLoginEvent("401")
            LoginModel model = new LoginModel();
            Listener<HttpResult<Boolean>> anonymous = new Listener<>();
            // No login has happened yet in this test, so this endpoint, which needs a login, is
            // called without any token.
            model.updateInviteStatus(new ProgressSubscriber<HttpResult<Boolean>>(anonymous, null, false));
            AppRunner.waitUntil(() -> !anonymous.failures.isEmpty());
            assertEquals("401", anonymous.failures.get(0)[0]);
            assertEquals(1, reLogins.size());
            assertEquals("401", reLogins.get(0).getCode());

            // a login's answer carries the token in its header; it is kept and sent back
            Listener<HttpResult<Boolean>> sent = new Listener<>();
            // Sending a code makes StubServer keep it, and lastSmsCode reads that code back for
            // the loginMobile call below.
            model.sendVerfyCode("13911112222", Session.Constant.REQUEST_LOGIN_SEND_VERFYCODE,
                    new ProgressSubscriber<HttpResult<Boolean>>(sent, null, false));
            AppRunner.waitUntil(() -> sent.success != null);
            Listener<HttpResult<User>> login = new Listener<>();
            model.loginMobile("13911112222", StubServer.lastSmsCode("13911112222"),
                    new ProgressSubscriber<HttpResult<User>>(login, null, false));
            AppRunner.waitUntil(() -> login.success != null);
            // Session.authorization is filled from the login answer's header and equals the
            // authorization carried in the returned User.
            assertNotNull(Session.authorization);
            assertEquals(login.success.getData().getAuthorization(), Session.authorization);

            Listener<HttpResult<Boolean>> authorized = new Listener<>();
            model.updateInviteStatus(new ProgressSubscriber<HttpResult<Boolean>>(authorized, null, false));
            AppRunner.waitUntil(() -> authorized.success != null || !authorized.failures.isEmpty());
            // With Session.authorization set, the same endpoint that failed with "401" above now
            // answers "200".
            assertEquals("200", authorized.success.getCode());

            // the token that the server handed back goes before a logged-in user's stored one
            User stale = new User();
            // The server does not know this token, so a "200" below proves Session.authorization
            // was sent in place of the user's stored one.
            stale.setAuthorization("no-such-token");
            // Session.user keeps this stale user for the next step as well.
            Session.user = stale;
            Listener<HttpResult<Boolean>> refreshed = new Listener<>();
            model.updateInviteStatus(new ProgressSubscriber<HttpResult<Boolean>>(refreshed, null, false));
            AppRunner.waitUntil(() -> refreshed.success != null || !refreshed.failures.isEmpty());
            assertEquals("200", refreshed.success.getCode());

            // without one, the logged-in user's own token is sent
            Session.authorization = null;
            // Session.authorization is now null, so the request falls back to the stale user
            // token, gets "401" again, and raises the ReLoginEvent count to 2.
            Listener<HttpResult<Boolean>> expired = new Listener<>();
            model.updateInviteStatus(new ProgressSubscriber<HttpResult<Boolean>>(expired, null, false));
            AppRunner.waitUntil(() -> !expired.failures.isEmpty() || expired.success != null);
            assertEquals("401", expired.failures.get(0)[0]);
            assertEquals(2, reLogins.size());
        } finally {
            // Unregistering in finally also runs if an assertion fails, so the EventBus does not
            // keep a reference to this test.
            EventBus.getDefault().unregister(this);
        }

        // nothing listening: onNetWorkError, and neither onSuccess nor onFailure
        Listener<HttpResult<InitApp>> down = new Listener<>();
        // With no server listening, the request fails at the transport level instead of receiving
        // an HTTP answer.
        AppRunner.withoutServer(() -> {
            new InitAppModel().getInitAppInfoModel(new ProgressSubscriber<HttpResult<InitApp>>(down, null, false));
            AppRunner.waitUntil(() -> down.netError != null);
        });
        // A transport error reaches only onNetWorkError; the other two callbacks stay untouched.
        assertNull(down.success);
        assertTrue(down.failures.isEmpty());
    }

    /** getParams signs the values in key order (nulls dropped) with the time; objectToMap sends a bean's set fields. */
    @Test
    public void paramsAreSignedAndBeansBecomeMaps() throws Exception {
        // A one-minute offset is added to the clock, and before and after apply the same offset,
        // so the signed time has to include it.
        Session.timeDv = 60000;
        InitAppModel model = new InitAppModel();
        // before and after bracket the call, so the time param must lie between them.
        long before = System.currentTimeMillis() + Session.timeDv;
        // Six keys but five values: "unused" has no value and parentId's value is null, so neither
        // key appears in the result.
        @SuppressWarnings("unchecked")
        Map<String, String> params = model.getParams(
                new String[]{"pageSize", "title", "channelId", "parentId", "pageNum", "unused"},
                new Object[]{10, "标题 a&b", "c7", null, 1});
        long after = System.currentTimeMillis() + Session.timeDv;

        String time = params.get("time");
        assertTrue(Long.parseLong(time) >= before && Long.parseLong(time) <= after);
        assertFalse(params.containsKey("parentId"));
        assertFalse(params.containsKey("unused"));
        // deviceCode is added by getParams itself, not passed in by the caller.
        assertEquals(CustomConstants.DeviceCode, params.get("deviceCode"));
        assertEquals("10", params.get("pageSize"));
        // Worked order: the values sorted by key (channelId c7, deviceCode, pageNum 1, pageSize
        // 10, title) come first, then the time, then the key, all unencoded, so the space, the
        // ampersand and the non-ASCII title are hashed as they are.
        assertEquals(md5("c7" + CustomConstants.DeviceCode + "1" + "10" + "标题 a&b" + time + "YOUR_SIGN_KEY"),
                params.get("sign"));
        // The seven entries are pageSize, title, channelId and pageNum from the caller, plus
        // deviceCode, time and sign.
        assertEquals(7, params.size());

        @SuppressWarnings("unchecked")
        Map<String, String> empty = model.getEmptyParams();
        // With no values, the sign covers only the device code, the time and the key, in that
        // order.
        assertEquals(md5(CustomConstants.DeviceCode + empty.get("time") + "YOUR_SIGN_KEY"), empty.get("sign"));
        // The three entries are deviceCode, time and sign.
        assertEquals(3, empty.size());

        SaveUserInfoRequestBean info = new SaveUserInfoRequestBean();
        info.nickName = "小明";
        info.type = "1";
        Map<String, String> expected = new HashMap<>();
        expected.put("nickName", "小明");
        expected.put("type", "1");
        // The map is compared with HashMap equality, so any entry beyond the two assigned fields
        // would fail this check.
        assertEquals(expected, HttpParamUtils.objectToMap(info));

        AttentionRequestBean follow = new AttentionRequestBean();
        follow.setMediaId("m1");
        follow.setStatus("0");
        expected.clear();
        expected.put("mediaId", "m1");
        expected.put("status", "0");
        // A bean filled through setters maps the same way as one filled through public fields.
        assertEquals(expected, HttpParamUtils.objectToMap(follow));
    }

    /**
     * Returns the MD5 as 32 lowercase hex digits: BigInteger(1, …) reads the digest as positive,
     * and %032x keeps leading zeros, so a digest starting with byte 0x0a gives "0a…".
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Each callback writes its own field, so a test can tell which path an answer took.
     */
    private static class Listener<T> extends AbstractSubscriberListener<T> {
        T success;
        Thread thread;
        Throwable netError;
        /**
         * A list rather than a single value, so repeated onFailure calls would all be recorded;
         * each entry is {code, msg}.
         */
        final List<String[]> failures = new ArrayList<>();

        @Override
        public void onSuccess(T t) {
            // The thread is stored before success because tests wait on success and then read
            // thread.
            thread = Thread.currentThread();
            success = t;
        }

        @Override
        public void onFailure(String code, String msg) {
            failures.add(new String[]{code, msg});
        }

        @Override
        public void onNetWorkError(Throwable e) {
            netError = e;
        }
    }
}
