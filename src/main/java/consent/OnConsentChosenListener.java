/*
 * Callback that ConsentDialogFragment requires of its context or x fragment, receiving the chosen
 * status.
 */
package consent;

public interface OnConsentChosenListener {
	void onConsentChosen(ConsentStatus status);
}
