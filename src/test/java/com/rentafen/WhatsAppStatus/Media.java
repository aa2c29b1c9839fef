package com.rentafen.WhatsAppStatus;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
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
                    : ((WhatsAppVideoBean) item).imagePath).getName());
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
            if (drawable instanceof TransitionDrawable || drawable instanceof GlideBitmapDrawable) {
                return;
            }
            Thread.sleep(50);
        }
        fail("Glide loaded nothing into the view");
    }
}
