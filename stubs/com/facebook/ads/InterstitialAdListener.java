// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad network is reached.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
