// Stand-in for the Google Mobile Ads (AdMob) SDK, which cannot be had here: no ad network is reached.
// A load with no unit id shows nothing; one with an id answers onAdLoaded. show() only logs under "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (!TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        Log.i("Ads", "AdMob interstitial shown: " + adUnitId);
    }
}
