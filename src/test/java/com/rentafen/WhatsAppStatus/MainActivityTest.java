/*
 * Starts the launcher over real files and checks its two grids and its menu. Each folder gets one
 * file of the wrong kind, notes.txt among the images and e.jpg among the videos, and the grids
 * must leave those out. Each of the three menu items must then start its screen, in menu order.
 */
package com.rentafen.WhatsAppStatus;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.rentafen.WhatsAppStatus.Media.assertLoaded;
import static com.rentafen.WhatsAppStatus.Media.grid;
import static com.rentafen.WhatsAppStatus.Media.idle;
import static com.rentafen.WhatsAppStatus.Media.names;
import static com.rentafen.WhatsAppStatus.Media.put;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothGridsAndTheMenuOpensItsScreens() throws Exception {
        put("WhatsApp Images", "a.jpg");
        put("WhatsApp Images", "b.png");
        put("WhatsApp Images", "notes.txt");
        put("WhatsApp Video", "c.mp4");
        put("WhatsApp Video", "d.mov");
        put("WhatsApp Video", "e.jpg");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Lets the fragments load their files and lay out before the grids are read.
        idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("Images", pager.getAdapter().getPageTitle(0));
        assertEquals("Videos", pager.getAdapter().getPageTitle(1));
        // names sorts the file names, so the order in which the folder is listed does not matter.
        assertEquals(Arrays.asList("a.jpg", "b.png"), names(grid(activity, 0)));
        assertEquals(Arrays.asList("c.mp4", "d.mov"), names(grid(activity, 1)));
        assertLoaded(grid(activity, 0).getChildAt(0).findViewById(R.id.android_gridview_image));

        // The menu lives on the toolbar because MainActivity made it the support action bar.
        MenuBuilder menu = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        Class<?>[] screens = {FullScreenStatus.class, Guide.class, ContactUs.class};
        assertEquals(screens.length, menu.size());
        for (int i = 0; i < screens.length; i++) {
            menu.performItemAction(menu.getItem(i), 0);
            // Each performItemAction fires the item's intent, and getNextStartedActivity returns
            // the started intents in order.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
