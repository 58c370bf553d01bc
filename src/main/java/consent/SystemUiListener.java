/*
 * Watches one dialog's system UI visibility and calls WindowUtils.updateSystemBars on its window
 * whenever a change arrives with SYSTEM_UI_FLAG_FULLSCREEN cleared.
 */
package consent;

import android.app.Dialog;
import android.view.View;

import systemui.WindowUtils;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

	public final Dialog dialog;

	public SystemUiListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			WindowUtils.updateSystemBars(this.dialog.getWindow(), false);
		}
	}
}
