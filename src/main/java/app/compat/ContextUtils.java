/*
 * Returns drawables and the instant-app state for a context; the instant-app check asks the
 * package manager only once the API level is confirmed.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import platform.SdkLevels;

public final class ContextUtils {
    /**
     * Delegates straight to the context, so the drawable follows the context's current theme and
     * resources.
     */
    public static Drawable getDrawable(final Context context, final int id) {
        return context.getDrawable(id);
    }

    /**
     * Instant apps exist from API 26; before it no app is one.
     */
    public static boolean isInstantApp(final Context context) {
        return SdkLevels.isAtLeastOreo() && context.getPackageManager().isInstantApp();
    }
}
