// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad network is reached.
// A load with no placement id answers onError, one with an id onAdLoaded; show() only logs under "Ads".
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Releases the ad: its listener is dropped and hears nothing more.
     */
    public void destroy() {
        listener = null;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdView.load(this, placementId, listener);
    }

    public void show() {
        Log.i("Ads", "Facebook interstitial shown: " + placementId);
    }
}
