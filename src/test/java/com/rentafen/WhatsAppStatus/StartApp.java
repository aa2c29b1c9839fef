/*
 * Copies any of the three media folders found under -Dmedia into the emulated external storage,
 * then launches MainActivity, which finds them already in place. After idle() it prints one line
 * per pager page and one per toolbar menu item. The copy has to come first because setupActivity
 * runs the launch at once.
 */
package com.rentafen.WhatsAppStatus;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static com.rentafen.WhatsAppStatus.Media.grid;
import static com.rentafen.WhatsAppStatus.Media.idle;
import static com.rentafen.WhatsAppStatus.Media.names;

/**
 * The README's start command, not part of the test run: launches MainActivity in Robolectric over
 * the media folders of the folder named by -Dmedia, and prints what the screen shows. It asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        for (String folder : new String[] {"WhatsApp Images", "WhatsApp Video", ".Statuses"}) {
            // With no -Dmedia the folders are looked for under the working directory; a missing
            // folder is skipped, not an error.
            File from = new File(System.getProperty("media", "."), folder);
            if (from.isDirectory()) {
                // For example, ".Statuses" lands in WhatsApp/Media/.Statuses under the emulated
                // storage root.
                FileUtils.copyDirectory(from, new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + folder));
            }
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Each line pairs the page title with the names that names() returns for that page's
            // grid.
            System.out.println(pager.getAdapter().getPageTitle(page) + ": " + names(grid(activity, page)));
        }
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
    }
}
