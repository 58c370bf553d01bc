/*
 * Tests the consent dialog shown on a first launch. It checks that the dialog cannot be dismissed
 * with back, hides the system bars and links its cookie text. It checks that the cookie screen's
 * yes stores non-personalized consent and lets the banner load, and that the deny screen's OK also
 * stores non-personalized consent. Choosing personalized stores nothing, and a cookie screen
 * hosted outside the dialog throws when added. The launch in @Before runs without stored consent,
 * so every test starts with the dialog showing.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.evralia.xylophone.MainActivity;
import com.evralia.xylophone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class ConsentDialogTest {
    private MainActivity activity;
    private ConsentDialogFragment consentDialog;

    @Before
    public void launch() {
        ConsentManager.instance = null;
        activity = Robolectric.setupActivity(MainActivity.class);
        // The dialog fragment is found by its tag, "ConsentDialog".
        consentDialog = (ConsentDialogFragment) activity.t.e.C.x("ConsentDialog");
    }

    /**
     * Reads the raw consent JSON from the "ad_consent_v3" preferences; null means nothing has been
     * saved.
     */
    private String storedConsent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ad_consent_v3", 0).getString("consent_data", null);
    }

    @Test
    public void firstStartAsksUntilOkStoresNonPersonalized() {
        final Dialog dialog = consentDialog.g0;
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Back leaves the dialog showing, because the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertNotEquals(0, dialog.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        final TextView cookieText = dialog.findViewById(R.id.cookieText);
        assertTrue(cookieText.getMovementMethod() instanceof LinkMovementMethod);
        // The cookie text carries exactly one URL span, which the link movement method makes
        // clickable.
        assertEquals(1, ((Spanned) cookieText.getText()).getSpans(0, cookieText.length(), URLSpan.class).length);
        final CookieFragment cookie = (CookieFragment) consentDialog.i().x("CookieFragment");

        // Yes dismisses the dialog, clears the cookie screen's reference to it, saves the JSON
        // status and lets the ad fragment request a banner.
        dialog.findViewById(R.id.cookieButtonYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(cookie.consentDialog);
        assertEquals("{\"status\":\"non_personalized\"}", storedConsent());
        assertTrue(activity.adFragment.adRequested);

        // With consent now stored, a new launch shows no consent dialog.
        final MainActivity later = Robolectric.setupActivity(MainActivity.class);
        assertNull(later.t.e.C.x("ConsentDialog"));
    }

    @Test
    public void personalizeNoShowsTheDenyScreenWhoseOkIsNonPersonalized() {
        // Declining personalization replaces the cookie screen, so its yes button is no longer in
        // the dialog.
        consentDialog.onButtonClick(R.id.personalizeButtonNo);
        final FragmentManager screens = consentDialog.i();
        assertNull(screens.x("CookieFragment"));
        assertNull(consentDialog.g0.findViewById(R.id.cookieButtonYes));
        consentDialog.g0.findViewById(R.id.denyButtonOk).performClick();
        assertEquals(ConsentStatus.NON_PERSONALIZED, activity.consentManager.getStatus());
    }

    @Test
    public void personalizedStoresNothingAndScreenOutsideTheDialogThrows() {
        // The personalized choice stores no status, so getStatus still returns UNKNOWN.
        consentDialog.onButtonClick(R.id.personalizeButtonYes);
        assertEquals(ConsentStatus.UNKNOWN, activity.consentManager.getStatus());
        assertNull(storedConsent());

        // Adding a CookieFragment to the ad fragment's child manager and running the transaction
        // throws ClassCastException, because the cookie screen needs to be hosted by the consent
        // dialog.
        final BackStackRecord transaction = new BackStackRecord(activity.adFragment.i());
        transaction.e(R.id.adView, new CookieFragment(), "CookieFragment", 1);
        assertThrows(ClassCastException.class, () -> transaction.d(false));
    }
}
