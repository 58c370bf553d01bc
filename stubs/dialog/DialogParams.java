// Stand-in for appcompat's AlertController.AlertParams: what v2_2 builds its dialog from.
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public Drawable icon;
    public View view;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;

    public DialogParams(final Context context) {
        this.context = context;
    }
}
