package com.velverix.zgby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velverix.zgby.activities.start.GuideActivity;
import com.velverix.zgby.beans.HttpResult;
import com.velverix.zgby.beans.User;
import com.velverix.zgby.constants.CustomConstants;
import com.velverix.zgby.constants.Session;
import com.velverix.zgby.model.LoginModel;
import com.velverix.zgby.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;
import stubserver.StubServer;

/** The host's part for the tests and the start: the stand-in server, the main looper, the screens. */
public final class AppRunner {

    private static int port;

    private AppRunner() {
    }

    public static synchronized void startServer() {
        if (port == 0) {
            port = StubServer.start(0);
        }
        RxJavaHooks.setOnIOScheduler(s -> s instanceof Counted ? s : new Counted(s));
    }

    /**
     * A new test: the screens of the last test get their answers and lay them out while their user
     * is still in Session, then the stand-in server is back at its seed data, and a first launch.
     */
    public static void newTest() {
        startServer();
        settle();
        StubServer.reset();
        freshSession();
    }

    /**
     * Lets the open screens take every answer still due and lay it out, before the app restarts.
     * What fails there belongs to the last test's screens (a popup left on a window that is gone):
     * the rest of their work still runs.
     */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                quiet();
                advance(100);
                quiet();
                return;
            } catch (RuntimeException e) {
                System.out.println("left by the last test: " + e);
            }
        }
    }

    /** The io work (the requests) not yet done: queued or running. */
    private static final Set<Object> RUNNING = ConcurrentHashMap.newKeySet();

    /** Runs the main looper until no request is in flight and no answer is left to handle. */
    public static void quiet() {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (RUNNING.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still in flight");
            }
            pause(10);
        }
    }

    /** The io scheduler, keeping the work it was given in RUNNING until the work ends or is dropped. */
    private static final class Counted extends Scheduler {
        private final Scheduler inner;

        Counted(Scheduler inner) {
            this.inner = inner;
        }

        @Override
        public Worker createWorker() {
            Worker worker = inner.createWorker();
            Set<Object> mine = ConcurrentHashMap.newKeySet();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return schedule(action, 0, TimeUnit.MILLISECONDS);
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    Object token = new Object();
                    AtomicBoolean started = new AtomicBoolean();
                    mine.add(token);
                    RUNNING.add(token);
                    Subscription s = worker.schedule(() -> {
                        started.set(true);
                        try {
                            action.call();
                        } finally {
                            mine.remove(token);
                            RUNNING.remove(token);
                        }
                    }, delay, unit);
                    return Subscriptions.create(() -> {
                        s.unsubscribe();
                        if (!started.get()) {
                            mine.remove(token);
                            RUNNING.remove(token);
                        }
                    });
                }

                @Override
                public void unsubscribe() {
                    worker.unsubscribe();
                    RUNNING.removeAll(mine);
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }

    /** A first launch, as after a restart of the app: no user, guest or cached state in memory. */
    public static void freshSession() {
        startServer();
        Session.clear();
        Session.guest = null;
        Session.adverCache = null;
        Session.authMediaResult = "";
        Session.publishList.clear();
        CustomConstants.SP_WIFI_WARN = false;
        CustomConstants.NET_STATUS = 0;
        CustomConstants.isKeepPlayHotspot = false;
        CustomConstants.isSetFloatWindow = false;
        CustomConstants.isPlayAllHotMusic = false;
        CustomConstants.isRemoveFloatMusic = false;
        CustomConstants.removeFloatMusicIsPlaying = false;
        CustomConstants.isKeepShowFloat = false;
        CustomConstants.isContinuePlayFloat = true;
        CustomConstants.isTodayHotPlayFloat = false;
        // the players and the floating window of the last test; butterknife re-enables taps by a
        // runnable on the main looper, and one left by the last test never runs
        try {
            restart(com.shuyu.gsyvideoplayer.GSYVideoManager.class, "videoManager", null);
            restart(com.velverix.zgby.views.player.MyGSYVideoManager.class, "videoManager", null);
            for (String name : new String[]{"bigWindow", "bigWindowParams", "cancelWindow", "mWindowManager"}) {
                restart(com.velverix.zgby.util.floatwindow.MyWindowManager.class, name, null);
            }
            restart(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
            // the app's own double-tap guard: a tap at the end of the last test would swallow one here
            restart(com.velverix.zgby.util.events.QmkxClickListener.class, "lastClickTime", 0L);
            // Glide's loads whose answers were posted to the last test's main looper never finish,
            // and a load of the same picture (the launch's ad) would wait on one of them for ever
            java.lang.reflect.Field engine = com.bumptech.glide.Glide.class.getDeclaredField("engine");
            engine.setAccessible(true);
            Object loads = engine.get(com.bumptech.glide.Glide.get(RuntimeEnvironment.getApplication()));
            java.lang.reflect.Field jobs = loads.getClass().getDeclaredField("jobs");
            jobs.setAccessible(true);
            ((java.util.Map<?, ?>) jobs.get(loads)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the one popup that the app keeps and shows again (the home's 2 s note, the auth form's
        // channels): one left showing by an earlier screen would keep it from showing again
        android.widget.PopupWindow popup = com.velverix.zgby.util.popwindow.TitlePopUpWindowUtils.getPopupWindow();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // the screens of earlier tests stay subscribed to the default bus: each test gets a new one
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void restart(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Logs in by the calls of the app's SMS login (LoginModel): asks for a code, answers with the one
     * the server issued, and keeps the user as LoginPresenter does (Session, its authorization, SP "user").
     */
    public static User login(String phone) {
        startServer();
        LoginModel model = new LoginModel();
        call(o -> model.sendVerfyCode(phone, Session.Constant.REQUEST_LOGIN_SEND_VERFYCODE, o));
        Object logged = call(o -> model.loginMobile(phone, StubServer.lastSmsCode(phone), o));
        if (!(logged instanceof HttpResult) || !"200".equals(((HttpResult<?>) logged).getCode())) {
            throw new AssertionError("login failed: " + logged);
        }
        Session.user = (User) ((HttpResult<?>) logged).getData();
        if (Session.authorization != null && !Session.authorization.isEmpty()) {
            Session.user.setAuthorization(Session.authorization);
        }
        new SPUtils(RuntimeEnvironment.getApplication()).set(Session.Constant.SP_KEY_USER, Session.user.toJson());
        return Session.user;
    }

    /** Runs one of the app's model calls and waits for its answer: the HttpResult, or the error. */
    public static Object call(Consumer<Observer<Object>> request) {
        AtomicReference<Object> into = new AtomicReference<>();
        request.accept(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                into.set(e);
            }

            @Override
            public void onNext(Object o) {
                into.set(o);
            }
        });
        waitUntil(() -> into.get() != null);
        return into.get();
    }

    /** The intent with which Android starts the app: the manifest's launcher. */
    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Runs the steps while the stand-in server is down, then starts it again on its port, back at its seed data. */
    public static <T> T withoutServer(Supplier<T> steps) {
        StubServer.stop();
        try {
            return steps.get();
        } finally {
            if (StubServer.start(port) != port) {
                throw new AssertionError("the server came back on another port");
            }
        }
    }

    public static void withoutServer(Runnable steps) {
        withoutServer(() -> {
            steps.run();
            return null;
        });
    }

    /**
     * Runs the main looper until the condition holds, letting the network threads answer. A
     * condition that fails on a screen still being refilled (a row not there yet) is not met yet.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", failure);
            }
            shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RuntimeException failure;

    private static boolean holds(BooleanSupplier condition) {
        try {
            failure = null;
            return condition.getAsBoolean();
        } catch (RuntimeException e) {
            failure = e;
            return false;
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A first launch opens the guide over the home page (the last started first): the user leaves it at once. */
    public static void leaveGuide() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** The next activity that the app started, created and shown as Android would, or null. */
    public static Activity openNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view of this type under the view, itself included, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
