package com.velverix.zgby;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the stand-in server, then the app in Robolectric as Android starts it, from
 * the manifest's launcher through each screen that the app opens next, printing each screen's
 * class and texts, and those of the dialogs that it shows. Not a test: surefire runs it only when
 * asked for by name.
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
            print("== " + shown.getClass().getName(), shown.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && ownedBy(dialog, shown)) {
                    print("   -- dialog " + dialog.getClass().getName(), dialog.getWindow().getDecorView());
                }
            }
            screen = next;
        }
    }

    private static boolean ownedBy(Dialog dialog, Activity activity) {
        Context c = dialog.getContext();
        while (c != activity && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    private static void print(String title, View root) {
        System.out.println(title);
        for (String text : AppRunner.texts(root)) {
            System.out.println("   " + text);
        }
    }
}
