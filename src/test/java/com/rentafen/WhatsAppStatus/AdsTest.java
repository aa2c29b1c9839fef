/*
 * Checks where banner ads come from and how ad unit ids are kept. banners collects the single view
 * in the banner area of both launcher grids and of the three full-screen pagers. The first test
 * expects AdMob banners while no Facebook banner id is stored, and Facebook banners once one is.
 * The second test stores five ids through one PrefHandler and reads them back through another.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.rentafen.WhatsAppStatus.Media.grid;
import static com.rentafen.WhatsAppStatus.Media.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * What each banner area of the two grids and the three pagers holds.
     */
    private List<View> banners() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        List<ViewGroup> areas = new ArrayList<>();
        for (int page = 0; page < 2; page++) {
            // Each grid's banner area is looked up within the grid's parent view.
            areas.add(((View) grid(main, page).getParent()).findViewById(R.id.linearLayout));
        }
        for (Class<? extends Activity> screen : Arrays.asList(FullScreenImage1.class, FullScreenVideo1.class, FullScreenStatus.class)) {
            areas.add(Robolectric.setupActivity(screen).findViewById(R.id.linearLayout));
        }
        List<View> banners = new ArrayList<>();
        for (ViewGroup area : areas) {
            // Each area must hold exactly one banner view.
            assertEquals(1, area.getChildCount());
            banners.add(area.getChildAt(0));
        }
        return banners;
    }

    @Test
    public void bannerAreasFallBackToAdMobUnlessAFacebookIdIsStored() {
        for (View banner : banners()) {
            assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        }
        // Storing a Facebook banner id must switch every area, so banners builds a fresh set of
        // screens to check it.
        new PrefHandler(context).setFacebookBanner("facebook-banner");
        for (View banner : banners()) {
            assertTrue(banner instanceof com.facebook.ads.AdView);
        }
    }

    @Test
    public void prefHandlerIdsOutliveTheHandlerAndUnsetOnesAreNull() {
        PrefHandler first = new PrefHandler(context);
        first.setFacebookInterstial("1");
        first.setFacebookBanner("2");
        first.setAdmobInterstial("3");
        first.setAdmobBanner("4");
        first.setAdmobNative("5");
        PrefHandler second = new PrefHandler(context);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", null), Arrays.asList(second.getFacebookInterstial(),
                second.getFacebookBanner(), second.getAdmobInterstial(), second.getAdmobBanner(),
                second.getAdmobNative(), second.getFBNative()));
        // The ids live in the private SharedPreferences file LSC, here under the key AdmobBanner.
        // That is why a second handler sees them.
        assertEquals("4", context.getSharedPreferences("LSC", Context.MODE_PRIVATE).getString("AdmobBanner", null));
    }
}
