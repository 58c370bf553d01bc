/*
 * Tests PackageInspector under Robolectric. It checks that the shared instance keeps the first
 * application context it is given, that the instant-app check follows this package's flags, and
 * that package lookups either return this package or throw NameNotFoundException.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageInspectorTest {
    private static final String PKG = "com.evralia.xylophone";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The inspector is a shared singleton, so its context is cleared before and after each test;
     * otherwise a context kept by one test would leak into the next.
     */
    @Before
    @After
    public void reset() {
        PackageInspector.sharedInstance.context = null;
    }

    @Test
    public void getInstanceKeepsFirstApplicationContext() {
        // The wrapper's getApplicationContext returns the real application, so the stored context
        // is that application and not the wrapper.
        PackageInspector first = PackageInspector.getInstance(new ContextWrapper(app));
        assertSame(app, first.context);
        // This second wrapper reports itself as its application context; the same instance comes
        // back and the stored context is still the first one.
        assertSame(first, PackageInspector.getInstance(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        }));
        assertSame(app, first.context);
    }

    @Test
    public void isCallerInstantAppFollowsThisApp() {
        PackageInspector inspector = PackageInspector.getInstance(app);
        assertFalse(inspector.isCallerInstantApp());
        // Setting the instant flag on the shadow's package info after the first check shows that
        // the inspector reads the flag on every call rather than caching it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(PKG).applicationInfo.privateFlags |=
                ApplicationInfo.PRIVATE_FLAG_INSTANT;
        assertTrue(inspector.isCallerInstantApp());
    }

    @Test
    public void infoForThisPackageOrNameNotFound() throws Exception {
        PackageInspector inspector = PackageInspector.getInstance(app);
        assertEquals(PKG, inspector.getAppInfo(PKG, 0).packageName);
        assertEquals(PKG, inspector.getPackageInfo(PKG, 0).packageName);
        // An unknown package name throws on both lookups instead of returning null.
        assertThrows(NameNotFoundException.class, () -> inspector.getAppInfo("no.such", 0));
        assertThrows(NameNotFoundException.class, () -> inspector.getPackageInfo("no.such", 0));
    }
}
