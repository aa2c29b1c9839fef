package com.rentafen.WhatsAppStatus.otherapp;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rentafen.WhatsAppStatus.PrefHandler;

/**
 * AdMob fallbacks for a Facebook ad that failed, with the unit ids stored in PrefHandler.
 */
public class LoadAds {

    /**
     * Adds an AdMob banner to the given layout and loads it.
     */
    public static void loadAdmob(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(new PrefHandler(context).getAdmobBanner());
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an AdMob interstitial and shows it as soon as it has loaded.
     */
    public static void loadInterstitialAds(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(new PrefHandler(context).getAdmobInterstial());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
