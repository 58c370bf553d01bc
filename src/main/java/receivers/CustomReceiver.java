package receivers;

import android.content.BroadcastReceiver;

/**
 * A receiver that callers hand to SystemCompat.
 */
public abstract class CustomReceiver extends BroadcastReceiver {
}
