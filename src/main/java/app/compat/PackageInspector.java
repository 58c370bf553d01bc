/*
 * Answers package questions through a wrapped Context: whether the app behind the current Binder
 * call is an instant app, and ApplicationInfo or PackageInfo lookups through the PackageManager.
 * getInstance fills the shared object's context field once, under a lock, with a second inspector
 * that wraps the application context. Every later call returns that same inspector, whatever
 * Context it is given. The query methods cast the field to Context, so they are meant for that
 * returned inspector.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import platform.SdkLevels;

/**
 * Handles package related operations.
 */
public final class PackageInspector {
    // Holder whose field keeps the shared instance
    public static final PackageInspector sharedInstance = new PackageInspector();
    /**
     * Declared as Object: on the shared object it ends up holding an inspector, and on the
     * inspector from getInstance it holds a Context.
     */
    public Object context;

    public PackageInspector() {
        context = null;
    }

    public PackageInspector(final Context context) {
        this.context = context;
    }

    /**
     * Get a <code>PackageInspector</code> instance for a <code>Context</code>.
     *
     * @param context Context (its Application Context is used when available)
     * @return PackageInspector instance
     */
    public static PackageInspector getInstance(final Context context) {
        // Locking the shared object means concurrent first calls create one inspector between
        // them.
        synchronized (sharedInstance) {
            if (sharedInstance.context == null) {
                sharedInstance.context =
                        new PackageInspector(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            return (PackageInspector) sharedInstance.context;
        }
    }

    public boolean isCallerInstantApp() {
        final Context nonNullContext = (Context) context;
        // Outside a Binder transaction getCallingUid returns this process's uid, so the app then
        // checks itself.
        if (Binder.getCallingUid() == Process.myUid()) {
            return ContextUtils.isInstantApp(nonNullContext);
        }
        if (SdkLevels.isAtLeastOreo()) {
            // An unknown uid gives a null name; that case, like releases before Oreo, answers
            // false.
            final String callingPackage = nonNullContext.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callingPackage != null) {
                return nonNullContext.getPackageManager().isInstantApp(callingPackage);
            }
        }
        return false;
    }

    public ApplicationInfo getAppInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return ((Context) context).getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo getPackageInfo(final String packageName, final int flags) throws PackageManager.NameNotFoundException {
        return ((Context) context).getPackageManager().getPackageInfo(packageName, flags);
    }
}
