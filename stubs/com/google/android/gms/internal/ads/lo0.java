// Stand-in for the ads SDK's broadcast receiver type; its owner hands one in.
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;

public abstract class lo0 extends BroadcastReceiver {
}
