// Stand-in for androidx.appcompat's AppCompatActivity: a FragmentActivity and nothing more.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/**
 * Adds nothing to FragmentActivity, unlike appcompat's, which installs its own delegate.
 */
public class AppCompatActivity extends FragmentActivity {
}
