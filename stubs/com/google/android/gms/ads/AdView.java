// Stand-in for the ads SDK's banner view: an empty area; a load ends at once, on the main thread,
// with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public final class AdView extends View {
    public AdListener adListener;
    public boolean loading;
    public boolean paused;
    public boolean destroyed;

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(final AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(final AdRequest request) {
        loading = true;
        // Reports a load on the next main-looper turn with no request made and never a failure,
        // unlike the SDK, which fetches an ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
