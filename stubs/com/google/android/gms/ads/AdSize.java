// Stand-in for the Google Mobile Ads (AdMob) SDK, which cannot be had here: no ad network is reached.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
