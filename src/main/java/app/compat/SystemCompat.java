/*
 * Static one-call wrappers around platform APIs: clipping a rectangle out of a Canvas, setting a
 * Configuration's colour mode, looking up a notification channel, setting JobInfo constraints and
 * registering broadcast receivers. The methods keep no state and can be called in any order.
 * Because the class is abstract and has only static members, it is used without an instance.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.android.gms.internal.ads.lo0;

import receivers.CustomReceiver;

// Receivers registered here are never exported to other apps
public abstract class SystemCompat {
    /**
     * Removes bounds from the canvas's clip region, so later drawing on this canvas skips that
     * rectangle.
     */
    public static void clipOutBounds(final Canvas canvas, final RectF bounds) {
        canvas.clipOutRect(bounds);
    }

    public static void setColorMode(final Configuration config, final int colorMode) {
        config.colorMode = colorMode;
    }

    /**
     * Returns null when no channel with this id has been created.
     */
    public static NotificationChannel findOfflineChannel(final NotificationManager nm) {
        return nm.getNotificationChannel("offline_notification_channel");
    }

    /**
     * The four register methods differ only in the receiver's declared type, and all of them pass
     * the same flag.
     */
    public static void registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setBatteryNotLowRequired(final JobInfo.Builder builder, final boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void setStorageNotLowRequired(final JobInfo.Builder builder, final boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    /**
     * With a null receiver nothing is registered; the call only returns the latest sticky
     * broadcast matching the filter, or null when there is none.
     */
    public static Intent registerFilterSticky(final Context context, final IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerCustomReceiver(final Context context, final CustomReceiver receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerCallbackReceiver(final Context context, final CustomReceiver receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerAdReceiver(final Context context, final lo0 receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
