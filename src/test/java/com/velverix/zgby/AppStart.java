package com.velverix.zgby;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the stand-in server, then the app in Robolectric as Android starts it, from
 * the manifest's launcher through each screen that the app opens next, printing each screen's
 * class and texts. Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppRunner.startServer();
        Activity screen = AppRunner.open(AppRunner.launchIntent());
        while (screen != null) {
            Activity shown = screen;
            long waited = 0;
            Activity next = null;
            while (next == null && waited < 10000) {
                AppRunner.advance(500);
                AppRunner.pause(100);
                waited += 500;
                next = AppRunner.openNext();
            }
            System.out.println("== " + shown.getClass().getName());
            for (String text : AppRunner.texts(shown.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            screen = next;
        }
    }
}
