/*
 * Runs the app as it looks at launch: the StubServer is started with fresh data, the launcher
 * activity is found from the package's launch intent, and that activity is driven through setup
 * and visible. The main looper is then run for a second so the first requests can answer. After
 * that, the window's decor view is walked depth first for its visible texts, drawn into a bitmap
 * and written out as a PNG.
 */
package com.velvevel.youpu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (README: "Start the app"), not a test of the suite: the
 * stand-in server, then MainApplication and the manifest's launcher activity. Prints the first
 * screen's texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        // The launcher class is read from the manifest's launch intent rather than named here, so
        // the run follows whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // visible() adds the activity's window so the decor view gets laid out; the bitmap below
        // takes its width and height from that layout.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        AppTestSupport.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, so texts inside an invisible or gone container
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
