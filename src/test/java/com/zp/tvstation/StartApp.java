/*
 * Walks the app from its splash screen to its main screen under Robolectric, with native graphics
 * so views really draw. Each screen goes to show, which prints every visible non-empty text in
 * view-tree order and saves the decor view as a PNG. Each next screen is the intent the one before
 * it started, opened through AppHarness's open.
 */
package com.zp.tvstation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zp.tvstation.core.SysPropertyHolder;
import com.zp.tvstation.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README): with the replacement server running, launches SplashActivity and
 * follows the app's own navigation, printing each screen's text and saving a PNG of it.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        // Robolectric reports permissions as denied to checkSelfPermission until they are granted
        // here, so the activities find storage and camera already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "splash");
        waitFor(() -> SysPropertyHolder.getInstance().hasSysProperty());
        // Moves the paused main looper's clock on two seconds and runs what falls due, so anything
        // the splash posted with up to that delay has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Takes the intent off Robolectric's queue of started activities; it is null when none was
        // started.
        Intent next = shadowOf(splash).getNextStartedActivity();

        Activity guide = open(next);
        show(guide, "guide");
        ViewPager pager = guide.findViewById(R.id.vpGuide);
        // Jumps to the last page without animation; the idle then runs what the page change posted
        // before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.linearlayoutGuide4).performClick();
        next = shadowOf(guide).getNextStartedActivity();

        Activity main = open(next);
        settle();
        show(main, "main");
    }

    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(decor, text);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + text);
        // A decor that is not yet laid out has zero size, and Bitmap.createBitmap rejects zero, so
        // each side is at least 1 pixel.
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs makes the folder on first use, and
        // a rerun overwrites the file.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   saved " + out);
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, so a GONE layout
        // holding two TextViews adds nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are collected as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
