/*
 * Runs the full-screen pager screens through their whole flow. A grid tap opens the screen at the
 * tapped position; the test then checks every page, saves the shown file sixteen times, shares it
 * and closes it with the back arrow. The stored interstitial ids decide which ad network is logged
 * as shown on each grid tap and save. The last test covers empty folders and a file deleted before
 * saving.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static com.rentafen.WhatsAppStatus.Media.assertBackArrowCloses;
import static com.rentafen.WhatsAppStatus.Media.assertLoaded;
import static com.rentafen.WhatsAppStatus.Media.assertSavesKeepEachCopy;
import static com.rentafen.WhatsAppStatus.Media.assertShared;
import static com.rentafen.WhatsAppStatus.Media.grid;
import static com.rentafen.WhatsAppStatus.Media.idle;
import static com.rentafen.WhatsAppStatus.Media.interstitialsShown;
import static com.rentafen.WhatsAppStatus.Media.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagersTest {

    private PrefHandler prefs;

    @Before
    public void setUp() {
        // Ad ids are stored through the application context, so the screens built later read the
        // same preferences.
        prefs = new PrefHandler(RuntimeEnvironment.getApplication());
    }

    private Intent tapCell(int page, int cell) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        // performItemClick with a null view calls the grid's item click listener for that position
        // and id, which starts the full-screen screen.
        grid(main, page).performItemClick(null, cell, cell);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void tappedImageOpensItsPageAndIsSavedAndShared() throws Exception {
        put("WhatsApp Images", "a.jpg");
        put("WhatsApp Images", "b.jpg");
        put("WhatsApp Images", "c.jpg");
        // Only an AdMob interstitial id is set, so every ad shown below has to be AdMob's.
        prefs.setAdmobInterstial("admob-interstitial");
        Intent intent = tapCell(0, 1);
        assertEquals(FullScreenImage1.class.getName(), intent.getComponent().getClassName());
        // Cell 1 of three is the middle image. It is passed as imgposition and becomes the pager's
        // current item.
        assertEquals(1, intent.getIntExtra("imgposition", -1));

        FullScreenImage1 activity = Robolectric.buildActivity(FullScreenImage1.class, intent).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertLoaded((ImageView) pager.getChildAt(i));
        }
        // Position 1 is the file that gets saved and shared, since the pager stays on that page.
        File shown = new File(activity.arrayList.get(1).imagePath);
        assertSavesKeepEachCopy(activity, shown, "WhatsAppSaver\\d+\\.jpg");
        // The grid tap and each save fell back from the Facebook interstitial to AdMob's.
        assertEquals(Collections.nCopies(17, "AdMob interstitial shown: admob-interstitial"), interstitialsShown());
        assertShared(activity, "image/*", Uri.fromFile(shown));
        assertBackArrowCloses(activity, R.id.fullscreentoolbar);
    }

    @Test
    public void tappedVideoOpensItsPageAndIsSavedAndShared() throws Exception {
        File a = put("WhatsApp Video", "a.mp4");
        File b = put("WhatsApp Video", "b.mp4");
        prefs.setFacebookInterstial("facebook-interstitial");
        Intent intent = tapCell(1, 1);
        assertEquals(FullScreenVideo1.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("postion", -1));

        FullScreenVideo1 activity = Robolectric.buildActivity(FullScreenVideo1.class, intent).setup().get();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        String[] playing = new String[2];
        for (int i = 0; i < 2; i++) {
            playing[i] = shadowOf((VideoView) pager.getChildAt(i)).getVideoURIString();
        }
        // Pager children need not be in page order, so the URIs are sorted before they are
        // compared with a and b.
        Arrays.sort(playing);
        assertEquals(Arrays.asList(Uri.fromFile(a).toString(), Uri.fromFile(b).toString()), Arrays.asList(playing));
        File shown = new File(activity.arrayList.get(1).videoPath);
        assertSavesKeepEachCopy(activity, shown, "WhatsSaver\\d+\\.mp4");
        // Only a Facebook interstitial id is stored, so all 17 shows are Facebook's: 1 for the
        // grid tap and 16 for the saves.
        assertEquals(Collections.nCopies(17, "Facebook interstitial shown: facebook-interstitial"), interstitialsShown());
        assertShared(activity, "video/*", Uri.fromFile(shown));
        assertBackArrowCloses(activity, R.id.fullscreentoolbar);
    }

    @Test
    public void statusPagesShowEachKindAndSaveKeepsIt() throws Exception {
        put(".Statuses", "a.jpg");
        File video = put(".Statuses", "b.mp4");
        FullScreenStatus activity = Robolectric.setupActivity(FullScreenStatus.class);
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Both status pages are children: a VideoView for b.mp4 and an image page for a.jpg, in
        // whichever order they land.
        assertEquals(2, pager.getChildCount());
        int videoPages = 0;
        for (int i = 0; i < 2; i++) {
            if (pager.getChildAt(i) instanceof VideoView) {
                videoPages++;
                assertEquals(Uri.fromFile(video).toString(), shadowOf((VideoView) pager.getChildAt(i)).getVideoURIString());
            } else {
                assertLoaded((ImageView) pager.getChildAt(i));
            }
        }
        assertEquals(1, videoPages);
        // Each save run ends by deleting StorySaverWhatsApp, so the second page's 16 copies are
        // counted on their own. The expected extension follows the shown file.
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(i);
            File shown = new File(activity.arrayList.get(i).imagePath);
            assertSavesKeepEachCopy(activity, shown, "WhatsSaver\\d+\\." + (shown.equals(video) ? "mp4" : "jpg"));
        }
        File shared = new File(activity.arrayList.get(1).imagePath);
        // Status files are shared through the app's content provider URI rather than a file URI as
        // on the other screens. The MIME type follows the file.
        assertShared(activity, shared.equals(video) ? "video/*" : "image/*", Uri.parse("content://com.rentafen.WhatsAppStatus.provider/external_files/"
                + "WhatsApp/Media/.Statuses/" + shared.getName()));
        assertBackArrowCloses(activity, R.id.fullscreentoolbar);
    }

    @Test
    public void missingFoldersAndGoneFilesEndQuietly() throws Exception {
        // No files have been written yet, so both grids and all three pagers start empty.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(0, grid(main, 0).getCount());
        assertEquals(0, grid(main, 1).getCount());
        for (Class<? extends Activity> screen : Arrays.asList(FullScreenImage1.class, FullScreenVideo1.class, FullScreenStatus.class)) {
            Activity empty = Robolectric.setupActivity(screen);
            assertEquals(0, ((ViewPager) empty.findViewById(R.id.viewpager)).getAdapter().getCount());
            empty.findViewById(R.id.imgDownload).performClick();
            empty.findViewById(R.id.imgShare).performClick();
            // Saving and sharing with no page must neither crash nor start an activity.
            assertNull(shadowOf(empty).getNextStartedActivity());
        }

        prefs.setAdmobInterstial("admob-interstitial");
        put("WhatsApp Images", "a.jpg");
        put("WhatsApp Images", "b.jpg");
        FullScreenImage1 activity = Robolectric.setupActivity(FullScreenImage1.class);
        idle();
        // Without an imgposition extra the pager opens at page 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // Deleting the shown file makes the next save fail.
        assertTrue(new File(activity.arrayList.get(0).imagePath).delete());
        activity.findViewById(R.id.imgDownload).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "StorySaverWhatsApp").exists());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        // A failed save must leave no StorySaverWhatsApp folder, show the failure toast and show
        // no interstitial.
        assertTrue(interstitialsShown().isEmpty());
    }
}
