/*
 * Runs the xylophone screen: it lays out the view, wires the back button and ties ad loading to
 * the stored consent status. After each resume, a non-personalised status loads the banner through
 * AdFragment, and an unknown status shows a consent dialog. Choosing non-personalised in that
 * dialog saves the status and loads the ad. System bars are reapplied on create, resume and focus
 * gain. Back presses go through AppRater, which counts them and may show a rating dialog instead
 * of finishing.
 */
package com.evralia.xylophone;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.CheckedChangeCallback;

import com.google.android.gms.internal.ads.AppRater;
import com.google.android.gms.internal.ads.v2_2;

import app.compat.ContextUtils;

import consent.ConsentDialogFragment;
import consent.ConsentManager;
import consent.ConsentStatus;
import consent.OnConsentChosenListener;

import dialog.DialogParams;

import helpers.ButtonClickListener;

import rating.RateButtonListener;

import systemui.WindowUtils;

public class MainActivity extends AppCompatActivity implements OnConsentChosenListener {

    /**
     * Passed to ButtonClickListener as the action code for the on-screen back button.
     */
    public static final int ACTION_BACK = 0;

    public ConsentManager consentManager;
    public AdFragment adFragment;
    public AppRater appRater;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.updateSystemBars(getWindow(), false);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        // Hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.setContentView(R.layout.activity_main);
        ((ImageButton) this.findViewById(R.id.button)).setOnClickListener(new ButtonClickListener(this, ACTION_BACK));
        this.consentManager = ConsentManager.getInstance(this.getApplicationContext());
        this.adFragment = (AdFragment) t.e.C.w(R.id.ad_fragment);
        this.appRater = new AppRater(this, this.getResources().getString(R.string.app_name));
        // wideScreen is already set at this point, because XylophoneView computes it in its
        // constructor, which runs while setContentView inflates the layout. On such screens the
        // button and the ad get the longer margins.
        if (((XylophoneView)this.findViewById(R.id.xylophoneView)).wideScreen) {
            ((ViewGroup.MarginLayoutParams)this.findViewById(R.id.button).getLayoutParams()).leftMargin =
                    (int) this.getResources().getDimension(R.dimen.left_margin_long);
            ((ViewGroup.MarginLayoutParams)this.findViewById(R.id.ad_fragment).getLayoutParams()).rightMargin =
                    (int) this.getResources().getDimension(R.dimen.right_margin_long);
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Only NON_PERSONALIZED and UNKNOWN lead to any action; any other status loads no ad.
        switch (this.consentManager.getStatus()) {
            case NON_PERSONALIZED:
                this.adFragment.loadAdIfNeeded();
                break;
            case UNKNOWN:
                final androidx.fragment.app.e_2 fragmentHost = this.t;
                ConsentDialogFragment consentDialog =
                        (ConsentDialogFragment) fragmentHost.e.C.x("ConsentDialog");
                // When the tag lookup finds nothing, a fresh dialog is created.
                if (consentDialog == null) {
                    consentDialog = new ConsentDialogFragment();
                }
                if (consentDialog.v != null && consentDialog.n) {
                    return;
                }
                consentDialog.U(fragmentHost.e.C, "ConsentDialog");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Bars are reapplied on every resume and focus gain, not only in onCreate, so they return
        // to the state set there after the activity comes back.
        WindowUtils.updateSystemBars(this.getWindow(), false);
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowUtils.updateSystemBars(this.getWindow(), false);
        }
    }

    @Override
    public final void onConsentChosen(final ConsentStatus consentStatus) {
        // Only the non-personalised choice is acted on here. For any other choice nothing is
        // saved, so a status that stays UNKNOWN makes onPostResume show the dialog again.
        switch (consentStatus) {
            case NON_PERSONALIZED:
                this.consentManager.saveStatus(ConsentStatus.NON_PERSONALIZED);
                this.adFragment.loadAdIfNeeded();
                break;
            default:
                break;
        }
    }

    /**
     * The press is counted in the apprater preferences unless dontshowagain is set, and the
     * activity finishes only while the rater's keepOpen is false.
     */
    @Override public final void onBackPressed() {
        final AppRater rater = this.appRater;
        final Context context = rater.activity;
        final SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("dontshowagain", false)) {
            final SharedPreferences.Editor editor = preferences.edit();
            // Every back press is counted as a launch
            final long launchCount = preferences.getLong("launch_count", 0L) + 1L;
            editor.putLong("launch_count", launchCount);
            // commit writes synchronously, so the new count is stored before the dialog shows or
            // the activity finishes.
            editor.commit();
            // Ask for a rating from the third count on, on every odd count
            if (launchCount >= 3L && launchCount % 2L != 0L) {
                // Set before the dialog is built, so the check at the end skips finish and the
                // dialog stays up. Counts 3, 5 and 7 show the dialog; counts 1, 2, 4 and 6 do not.
                rater.keepOpen = true;
                final String titleFormat = context.getString(R.string.rate_title);
                final String appName = rater.appName;
                // The app name fills the format arguments of both the title string and the message
                // string.
                final String title = String.format(titleFormat, appName);
                final String message = String.format(context.getString(R.string.rate_massage), appName);
                final String rateText = context.getString(R.string.rate_ok);
                final String declineText = context.getString(R.string.rate_no);
                final v2_2 builder = new v2_2(context);
                final View view = View.inflate(context, R.layout.rate_dialog, null);
                ((TextView) view.findViewById(R.id.textView)).setText(message);
                ((CheckBox) view.findViewById(R.id.checkBox)).setOnCheckedChangeListener(new CheckedChangeCallback(rater, 3));
                final Drawable icon = ContextUtils.getDrawable(context, R.drawable.app_rater_ic_star_36dp);
                final DialogParams params = builder.e_3;
                params.title = title;
                params.icon = icon;
                params.view = view;
                params.cancelable = false;
                params.positiveText = rateText;
                params.positiveListener = new RateButtonListener(rater, 1);
                params.negativeText = declineText;
                params.negativeListener = new RateButtonListener(rater, 0);
                builder.b().show();
            }
        }
        // Setting keepOpen above keeps the activity open behind the dialog; otherwise the back
        // press finishes it.
        if (!rater.keepOpen) {
            rater.activity.finish();
        }
    }
}
