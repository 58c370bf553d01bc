/*
 * Runs the consent choice as a dialog holding child fragments in R.id.fragmentPlaceholder. t sets
 * dialogWidth from the screen size and, on a fresh start, adds a CookieFragment; the child
 * fragments send button ids to onButtonClick, which either reports a ConsentStatus to the listener
 * or adds a DenyFragment on the back stack. s takes the listener from the context or from the
 * fragment in x. u makes the dialog not cancelable and its window not focusable, and A makes the
 * window focusable again while applying dialogWidth.
 */
package consent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evralia.xylophone.R;

import systemui.WindowUtils;

public class ConsentDialogFragment extends DialogFragment {
    /**
     * Stays -1 until t runs; window.setLayout reads -1 as MATCH_PARENT, so A would fill the width
     * if it ran first.
     */
    public int dialogWidth = -1;
    public OnConsentChosenListener listener;

    @Override
    public final void A() {
        F = true;
        Window window = this.g0.getWindow();
        //noinspection ConstantConditions
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // Undoes the FLAG_NOT_FOCUSABLE set in u, so the window can take focus from here on.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    @NonNull
    public final Dialog T(Bundle bundle) {
        Dialog dialog = super.T(bundle);
        Window window = dialog.getWindow();
        //noinspection ConstantConditions
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public final void onButtonClick(@IdRes int id) {
        // The cookie yes button and the deny screen's OK button both report NON_PERSONALIZED; only
        // personalizeButtonYes reports PERSONALIZED.
        if (id == R.id.cookieButtonYes) {
            if (listener != null) {
                listener.onConsentChosen(ConsentStatus.NON_PERSONALIZED);
            }
            //noinspection ConstantConditions
            S(false, false);
        } else if (id == R.id.personalizeButtonYes) {
            if (listener != null) {
                listener.onConsentChosen(ConsentStatus.PERSONALIZED);
            }
            //noinspection ConstantConditions
            S(false, false);
        } else if (id == R.id.personalizeButtonNo) {
            // Refusing personalization reports nothing yet; it shows DenyFragment, whose OK button
            // comes back here as denyButtonOk.
            FragmentManager fragmentManager = i();
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.e(R.id.fragmentPlaceholder, new DenyFragment(), "DenyFragment", 2);
            // Put the transaction on the back stack
            if (!fragmentTransaction.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            fragmentTransaction.g = true;
            fragmentTransaction.i = null;
            fragmentTransaction.d(false);
        } else if (id == R.id.denyButtonOk) {
            if (listener != null) {
                listener.onConsentChosen(ConsentStatus.NON_PERSONALIZED);
            }
            //noinspection ConstantConditions
            S(false, false);
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = h();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public final void s(Context context) {
        super.s(context);
        // The context is checked first, so a context implementing the listener wins over the
        // fragment in x; if neither implements it, attaching fails with a RuntimeException.
        if (context instanceof OnConsentChosenListener) {
            listener = (OnConsentChosenListener) context;
        } else {
            Fragment parentFragment = this.x;
            if (parentFragment instanceof OnConsentChosenListener) {
                listener = (OnConsentChosenListener) parentFragment;
            } else {
                throw new RuntimeException(context.toString() + " must implement OnConsentChosenListener");
            }
        }
    }

    @Override
    public final void t(Bundle savedInstanceState) {
        super.t(savedInstanceState);
        @SuppressWarnings("deprecation")
        Display display = h().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The longer side is used in either orientation, e.g. 1080 by 2340 gives 2340 × 0.76 =
        // 1778.4, cast down to 1778 pixels.
        dialogWidth = (int) ((width > height ? width : height) * 0.76);

        // Only on a fresh start; with a saved bundle the child fragments are restored from that
        // state, and adding another CookieFragment would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = i();
            BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
            fragmentTransaction.e(R.id.fragmentPlaceholder, new CookieFragment(), "CookieFragment", 1);
            fragmentTransaction.d(false);
        }
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        b0 = false;

        if (this.g0 != null) {
            // With cancelable false, back presses and outside touches do not cancel the dialog, so
            // one of the buttons has to end it.
            this.g0.setCancelable(false);
        }

        Dialog dialog = this.g0;
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        WindowUtils.updateSystemBars(dialog.getWindow(), false);
        View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiListener(dialog));

        return inflater.inflate(R.layout.consent_dialog_holder, container, false);
    }

    @Override
    public final void x() {
        this.listener = null;
        super.x();
    }

    @Override
    public final void z() {
        F = true;
    }

}
