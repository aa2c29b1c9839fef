// Stand-in for the Facebook Audience Network SDK, which cannot be had here: no ad network is reached.
// A banner is a plain empty View. A load with no placement id answers onError, one with an id onAdLoaded.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * Releases the ad: its listener is dropped and hears nothing more.
     */
    public void destroy() {
        listener = null;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(this, placementId, listener);
    }

    static void load(Ad ad, String placementId, AdListener listener) {
        if (TextUtils.isEmpty(placementId)) {
            listener.onError(ad, new AdError());
        } else {
            listener.onAdLoaded(ad);
        }
    }

    /**
     * Shows nothing, so it takes no room from the layout around it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
