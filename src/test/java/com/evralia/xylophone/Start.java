/*
 * Starts the app the way a launcher would, by resolving the package's launch intent and building
 * the activity it names. It renders the decor view into a bitmap, paints any showing dialog
 * centred on top, and saves the result as a PNG. It shows the first screen without a device.
 */
package com.evralia.xylophone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app from its launcher intent, as a launcher does, and writes what the
 * screen shows to target/screen.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w820dp-h400dp-land")
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // Going through the launch intent, rather than naming MainActivity, also covers the
        // manifest's launcher entry.
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it matches the screen set by the
        // qualifiers.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // A dialog, such as the consent dialog on a first start, shows centred over the activity.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window, so drawing the activity's decor view alone would leave it
        // out.
        if (dialog != null && dialog.isShowing()) {
            final View dialogView = dialog.getWindow().getDecorView();
            // Half of each spare dimension centres the dialog; for example a 1000 px wide screen
            // and a 600 px wide dialog shift it by 200 px.
            canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f, (screen.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Quality 100 has no effect on PNG, which is lossless; FileOutputStream throws if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
