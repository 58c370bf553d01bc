// Stand-in for androidx.fragment's DialogFragment: its view goes into a Dialog that shows while the
// fragment is added.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    /** The dialog. */
    public Dialog g0;
    /** Cancelable. */
    public boolean b0 = true;

    public Dialog T(final Bundle savedInstanceState) {
        return new Dialog(h());
    }

    /** Adds the fragment under the tag, which shows the dialog. */
    public void U(final FragmentManager manager, final String tag) {
        final BackStackRecord transaction = new BackStackRecord(manager);
        transaction.e(0, this, tag, 1);
        transaction.d(false);
    }

    /** Removes the fragment, which dismisses the dialog. */
    public void S(final boolean allowStateLoss, final boolean fromOnDismiss) {
        if (n) {
            manager.remove(this);
        }
    }

    /** Detach: the dialog closes with its fragment, also when the activity ends. */
    @Override
    public void x() {
        g0.dismiss();
        super.x();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        S(true, true);
    }

    @Override
    void createView(final ViewGroup container) {
        g0 = T(null);
        super.createView(null);
        if (H != null) {
            g0.setContentView(H);
        }
        g0.setCancelable(b0);
        g0.setOnDismissListener(this);
        // Shows the dialog as soon as the view is made, while androidx shows it in onStart.
        g0.show();
    }
}
