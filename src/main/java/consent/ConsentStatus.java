/*
 * Consent states; each SerializedName string is what Gson writes and reads in the stored JSON.
 */
package consent;

import com.google.gson.annotations.SerializedName;

public enum ConsentStatus {
	@SerializedName("unknown") UNKNOWN,
	@SerializedName("non_personalized") NON_PERSONALIZED,
	@SerializedName("personalized") PERSONALIZED
}
