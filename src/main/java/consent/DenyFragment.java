/*
 * Shows the deny details inside a ConsentDialogFragment, which adds it on the back stack when
 * personalization is refused. s requires the fragment in x to be that dialog and keeps it; u
 * inflates consent_deny_fragment; E makes links in denyDetails clickable and routes the OK button
 * to onClick, which passes its id on to the dialog, where it reports NON_PERSONALIZED. x() drops
 * the dialog reference.
 */
package consent;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evralia.xylophone.R;

public class DenyFragment extends Fragment implements View.OnClickListener {
    public ConsentDialogFragment consentDialog;

    @Override
    public final void A() {
        F = true;
    }

    @Override
    public final void E(View view, Bundle savedInstanceState) {
        TextView denyDetails = view.findViewById(R.id.denyDetails);
        denyDetails.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.denyButtonOk).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Once x() has cleared the reference, clicks are ignored instead of reaching the dialog.
        if (consentDialog != null) {
            consentDialog.onButtonClick(v.getId());
        }
    }

    @Override
    public final void s(Context context) {
        super.s(context);
        if (!(this.x instanceof ConsentDialogFragment)) {
            throw new ClassCastException(this.x.toString()
                    + " must implement OnFragmentClickListener");
        }
        consentDialog = (ConsentDialogFragment) this.x;
    }

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.consent_deny_fragment, container, false);
    }

    @Override
    public final void x() {
        this.consentDialog = null;
        F = true;
    }
}
