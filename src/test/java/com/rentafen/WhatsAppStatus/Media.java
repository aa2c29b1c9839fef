package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.rentafen.WhatsAppStatus.bean.WhatsAppImageBean;
import com.rentafen.WhatsAppStatus.bean.WhatsAppVideoBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the tests and the start command: media files under external storage, the main
 * looper, the launcher's grids and Glide's loads.
 */
final class Media {

    /**
     * Writes WhatsApp/Media/folder/name as a small picture whose colour depends on the name, so
     * that every file has its own bytes.
     */
    static File put(String folder, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | name.hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + folder + "/" + name);
        FileUtils.writeByteArrayToFile(file, png.toByteArray());
        return file;
    }

    /**
     * Taps Save 16 times, more than a small fixed set of names could hold, and asserts that
     * StorySaverWhatsApp keeps 16 copies of the source with names that match, and that the success
     * toast showed; then clears the folder.
     */
    static void assertSavesKeepEachCopy(Activity activity, File source, String nameRegex) throws IOException {
        for (int i = 0; i < 16; i++) {
            activity.findViewById(R.id.imgDownload).performClick();
        }
        File[] saved = new File(Environment.getExternalStorageDirectory(), "StorySaverWhatsApp").listFiles();
        assertEquals(16, saved.length);
        for (File copy : saved) {
            assertTrue(copy.getName(), copy.getName().matches(nameRegex));
            assertTrue(FileUtils.contentEquals(source, copy));
        }
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        FileUtils.deleteDirectory(saved[0].getParentFile());
    }

    /**
     * Asserts that the screen started ACTION_SEND with this type and stream.
     */
    static void assertShared(Activity activity, String type, Uri stream) {
        activity.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(type, share.getType());
        assertEquals(stream, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Asserts that the navigation arrow of the toolbar with this id finishes the screen.
     */
    static void assertBackArrowCloses(Activity activity, int toolbarId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * What the ad stand-ins' interstitials have shown so far.
     */
    static List<String> interstitialsShown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            shown.add(item.msg);
        }
        return shown;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The grid on the launcher's page 0 (Images) or 1 (Videos).
     */
    static GridView grid(MainActivity activity, int page) {
        return activity.getSupportFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.grid_view_image_text);
    }

    /**
     * The sorted names of the files in a grid's cells.
     */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            Object item = grid.getItemAtPosition(i);
            names.add(new File(item instanceof WhatsAppImageBean ? ((WhatsAppImageBean) item).imagePath
                    : ((WhatsAppVideoBean) item).videoPath).getName());
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Waits, for ten seconds at most, until Glide has put a loaded picture into the view.
     */
    static void assertLoaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Drawable drawable = view.getDrawable();
            if (drawable instanceof TransitionDrawable || drawable instanceof GlideBitmapDrawable
                    || drawable instanceof RoundedBitmapDrawable) {
                return;
            }
            Thread.sleep(50);
        }
        fail("Glide loaded nothing into the view");
    }
}
