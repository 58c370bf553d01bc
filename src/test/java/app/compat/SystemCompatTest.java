/*
 * Tests the SystemCompat wrappers against the Robolectric framework: receiver registration and
 * sticky broadcasts, job and configuration setters, the offline notification channel lookup, and
 * canvas clipping. Native graphics mode makes the clipping test draw real pixels.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;

import com.google.android.gms.internal.ads.lo0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import receivers.CustomReceiver;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts broadcasts delivered to every receiver in the test; each delivery adds 1.
     */
    private int got;

    /**
     * Stands in for a CustomReceiver, used by three of the registration calls.
     */
    private class Custom extends CustomReceiver {
        @Override
        public void onReceive(Context c, Intent intent) {
            got++;
        }
    }

    /**
     * The receiver type that registerAdReceiver accepts.
     */
    private class Ad extends lo0 {
        @Override
        public void onReceive(Context c, Intent intent) {
            got++;
        }
    }

    @Test
    public void receiversGetBroadcastAndStickyIsReturned() {
        IntentFilter filter = new IntentFilter("app.TEST");
        // The same filter is registered through all four entry points, so one broadcast should
        // reach four receivers.
        SystemCompat.registerReceiver(context, new Custom(), filter);
        SystemCompat.registerCustomReceiver(context, new Custom(), filter);
        SystemCompat.registerCallbackReceiver(context, new Custom(), filter);
        SystemCompat.registerAdReceiver(context, new Ad(), filter);
        context.sendBroadcast(new Intent("app.TEST"));
        // Broadcasts are delivered on the main looper, so it has to run its queued work before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, got);

        IntentFilter sticky = new IntentFilter("app.STICKY");
        // Registering with no receiver returns the current sticky intent; before any sticky
        // broadcast there is none, so the result is null.
        assertNull(SystemCompat.registerFilterSticky(context, sticky));
        context.sendStickyBroadcast(new Intent("app.STICKY").putExtra("level", 5));
        // After the sticky broadcast the same call returns that intent, with its extra of 5.
        assertEquals(5, SystemCompat.registerFilterSticky(context, sticky).getIntExtra("level", 0));
    }

    @Test
    public void settersAndOfflineChannel() {
        // Job id 1 and the component name only satisfy the builder; the asserts read the flags
        // back from the built JobInfo.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, "app.Job"));
        SystemCompat.setBatteryNotLowRequired(builder, true);
        assertTrue(builder.build().isRequireBatteryNotLow());
        SystemCompat.setStorageNotLowRequired(builder, true);
        assertTrue(builder.build().isRequireStorageNotLow());

        Configuration config = new Configuration();
        // The value set by the wrapper must land in the public colorMode field.
        SystemCompat.setColorMode(config, Configuration.COLOR_MODE_HDR_YES);
        assertEquals(Configuration.COLOR_MODE_HDR_YES, config.colorMode);

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // The lookup returns null until a channel with the id "offline_notification_channel"
        // exists, then returns that channel.
        assertNull(SystemCompat.findOfflineChannel(nm));
        nm.createNotificationChannel(new NotificationChannel("offline_notification_channel", "Offline", NotificationManager.IMPORTANCE_LOW));
        assertEquals("offline_notification_channel", SystemCompat.findOfflineChannel(nm).getId());
    }

    @Test
    public void drawingAfterClipOutStaysOutsideBounds() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // After removing the rectangle from 2,2 to 6,6 from the clip, a full-canvas fill paints
        // only outside it.
        SystemCompat.clipOutBounds(canvas, new RectF(2, 2, 6, 6));
        canvas.drawColor(Color.RED);
        // Pixel 4,4 lies inside the removed rectangle, so it keeps the new bitmap's transparent 0;
        // pixel 8,8 lies outside and turns red.
        assertEquals(0, bitmap.getPixel(4, 4));
        assertEquals(Color.RED, bitmap.getPixel(8, 8));
    }
}
