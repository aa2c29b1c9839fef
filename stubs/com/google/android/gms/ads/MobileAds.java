// Stand-in for the Google Mobile Ads (AdMob) SDK, which cannot be had here: no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
