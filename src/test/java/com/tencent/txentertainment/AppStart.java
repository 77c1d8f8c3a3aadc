/*
 * Walks the app from its launcher screen under Robolectric with native graphics. It follows each
 * activity that the current one starts, for up to five screens. For every screen it prints the
 * visible texts and saves a PNG of the decor view. The loop and show share no state beyond the
 * activity passed between them.
 */
package com.tencent.txentertainment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.txentertainment.splash.SplashActivity;
import com.tencent.txentertainment.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start: builds the launcher activity in Robolectric against the backend
 * stand-in, follows each activity it starts, prints the texts on screen and writes a screenshot
 * under target/. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppTestSupport.launch(SplashActivity.class, new Intent());
        // The walk stops after five screens, so two activities that keep starting each other still
        // end.
        for (int step = 0; step < 5 && activity != null; step++) {
            AppTestSupport.settle();
            show(activity, step);
            // getNextStartedActivity removes the first intent this activity started, so only that
            // one is followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent with no component cannot be turned into a class, so the walk ends
            // there instead of failing.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // asSubclass throws ClassCastException when the named class is not an Activity, so the
            // test fails before launching the wrong type.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The captured intent is passed on unchanged so its extras reach the next screen.
            activity = AppTestSupport.launch(cls, next);
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        printTexts(root);
        // The decor view can report zero size, and Bitmap.createBitmap rejects zero, so each zero
        // side falls back on its own: width 720 and height 0 gives a 720 by 1920 bitmap.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Step 1 on MainActivity is written to target/start-1-MainActivity.png, relative to the
        // working directory.
        File out = new File("target/start-" + step + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getPath());
    }

    private static void printTexts(View view) {
        for (String text : AppTestSupport.texts(view)) {
            System.out.println("  " + text);
        }
    }
}
