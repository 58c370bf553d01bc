package consent;

/**
 * Stored as JSON by ConsentManager under consent_data.
 */
public final class ConsentData {
	// Initial consent status is UNKNOWN
	public ConsentStatus status = ConsentStatus.UNKNOWN;
}
