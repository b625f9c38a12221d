/*
 * Runs the app end to end under Robolectric against the real API, with native graphics so the
 * window really renders into a bitmap. The HTTP calls run on other threads, and their results
 * reach the list only when the main looper runs. It therefore sleeps and idles in turn, prints the
 * view tree's texts and any dialog message, saves the picture, and taps the first row if there is
 * one.
 */
package com.prilavik.pokemoncheats;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app as the launcher does (MyApp, then MainActivity_) against the API that strings.xml
 * names, prints what the screen shows, writes target/screen.png and taps the first row. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ListView list = activity.findViewById(android.R.id.list);
        // Up to 100 rounds of 100 ms, about ten seconds. The loop stops early once any row exists
        // or any dialog, such as the load failure, was shown.
        for (int i = 0; i < 100 && list.getCount() == 0 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop can stop after the first of the two calls lands. The extra half second and idle
        // give the other call time to add its rows.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        print(window);
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        // The size is the decor view's laid-out size after setup.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working folder, and the target folder must already exist.
        // PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Taps only when rows exist. A run that ended on the error dialog stops after the picture.
        if (list.getCount() > 0) {
            list.performItemClick(list.getChildAt(0), 0, 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println("Tap on the first row: " + intent.getComponent().getShortClassName() + " url=" + intent.getStringExtra("url"));
        }
    }

    /** Prints each text and each image button's description, in screen order. */
    private static void print(View view) {
        // A TextView prints its text, even when empty. Any other view prints only when it has a
        // content description, shown in brackets. Children follow depth first, in child order.
        if (view instanceof TextView || view.getContentDescription() != null) {
            System.out.println(view instanceof TextView ? ((TextView) view).getText() : "[" + view.getContentDescription() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
