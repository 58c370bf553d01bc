/*
 * Tests the rating prompt that back can raise. Launches are counted in the "apprater" preferences,
 * and the prompt shows on odd counts from the third launch on. The tests check the store link on
 * rate, finishing on decline, and that a ticked don't-show-again box stops both asking and
 * counting. Consent is stored before each test so no consent dialog gets in the way.
 */
package com.evralia.xylophone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import consent.ConsentManager;
import consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h400dp-land")
public class RatingTest {
    private SharedPreferences rater;

    @Before
    public void consentGiven() {
        ConsentManager.instance = null;
        ConsentManager.getInstance(RuntimeEnvironment.getApplication()).saveStatus(ConsentStatus.NON_PERSONALIZED);
        rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** Presses back, or the button, which takes the same path; returns the rating dialog shown, or null. */
    private AlertDialog back(final MainActivity activity, final boolean button) {
        // ShadowAlertDialog keeps the latest dialog across launches, so a new dialog is detected
        // by comparing identities before and after.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        if (button) {
            activity.findViewById(R.id.button).performClick();
        } else {
            activity.onBackPressed();
        }
        final AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Each back either shows a dialog and keeps the activity, or shows none and finishes it;
        // this assert checks that exactly one of the two happens.
        assertEquals(shown == before, activity.isFinishing());
        return shown == before ? null : shown;
    }

    @Test
    public void backAsksForARatingOnOddCountsFromTheThirdAndRateOpensTheStore() {
        AlertDialog dialog = null;
        MainActivity asking = null;
        // Each setupActivity counts as one launch. Launches 1 and 2 are below three, 4 is even,
        // and 3 and 5 ask; launches 4 and 5 press the button, which must behave like back.
        for (int count = 1; count <= 5; count++) {
            asking = Robolectric.setupActivity(MainActivity.class);
            dialog = back(asking, count > 3);
            assertEquals(count >= 3 && count % 2 != 0, dialog != null);
        }
        assertEquals("Rate Xylophone", shadowOf(dialog).getTitle().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.textView)).getText().toString().contains("Xylophone"));
        // The dialog cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        // The positive button starts the store intent; idling lets the click run before the intent
        // and the finishing state are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.evralia.xylophone",
                shadowOf(asking).getNextStartedActivity().getDataString());
        assertTrue(asking.isFinishing());
    }

    @Test
    public void declineFinishesAndATickedBoxStopsCountingAndAsking() {
        // A stored count of 2 makes this launch the third, which asks.
        rater.edit().putLong("launch_count", 2L).commit();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final AlertDialog dialog = back(activity, false);
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());

        // Even though the count of 4 would make this launch the fifth, an odd one, nothing is
        // asked, and the count stays 4, so launches stop being counted once the box is ticked.
        rater.edit().putLong("launch_count", 4L).commit();
        assertNull(back(Robolectric.setupActivity(MainActivity.class), false));
        assertEquals(4L, rater.getLong("launch_count", 0L));
    }
}
