/*
 * Robolectric tests of the adapters on their own. Each of the four grid adapters must make one
 * cell per bean and load the file's picture into it. The other-apps row adapter must show the name
 * beside a circular picture. VideoPagerAdapter must make one video page per entry and set a video
 * only on the page passed to play.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.rentafen.WhatsAppStatus.adapter.DownloadImageGridViewAdapter;
import com.rentafen.WhatsAppStatus.adapter.DownloadStatusGridViewAdapter;
import com.rentafen.WhatsAppStatus.adapter.ImageGridViewAdapter;
import com.rentafen.WhatsAppStatus.adapter.OtherAppAapter;
import com.rentafen.WhatsAppStatus.adapter.VideoGridViewAdapter;
import com.rentafen.WhatsAppStatus.adapter.VideoPagerAdapter;
import com.rentafen.WhatsAppStatus.bean.DownloadImageBean;
import com.rentafen.WhatsAppStatus.bean.ImageBean;
import com.rentafen.WhatsAppStatus.bean.OtherAppBean;
import com.rentafen.WhatsAppStatus.bean.VideoBean;
import com.rentafen.WhatsAppStatus.bean.downlodStatusBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.rentafen.WhatsAppStatus.Media.assertLoaded;
import static com.rentafen.WhatsAppStatus.Media.idle;
import static com.rentafen.WhatsAppStatus.Media.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Built anew for each test, since JUnit makes a fresh test instance per test method. It gives
     * the adapters a context and hosts the grid.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void gridAdaptersLoadEachItemIntoItsCell() throws Exception {
        // Both files hold PNG bytes written by Media.put, so even the .mp4 path gives Glide a
        // picture to load.
        String a = put("x", "a.jpg").getPath();
        String b = put("x", "b.mp4").getPath();
        GridView grid = new GridView(activity);
        activity.setContentView(grid);
        ArrayAdapter<?>[] adapters = {
                new ImageGridViewAdapter(activity, list(new ImageBean(a), new ImageBean(b))),
                new VideoGridViewAdapter(activity, list(new VideoBean(a), new VideoBean(b))),
                new DownloadImageGridViewAdapter(activity, list(new DownloadImageBean(a), new DownloadImageBean(b))),
                new DownloadStatusGridViewAdapter(activity, list(new downlodStatusBean(a), new downlodStatusBean(b)))};
        for (ArrayAdapter<?> adapter : adapters) {
            grid.setAdapter(adapter);
            // Runs the main looper so the grid lays out its cells before they are counted.
            idle();
            assertEquals(2, grid.getChildCount());
            for (int i = 0; i < 2; i++) {
                // assertLoaded polls for up to ten seconds, because Glide decodes off the main
                // thread.
                assertLoaded(grid.getChildAt(i).findViewById(R.id.android_gridview_image));
            }
        }
    }

    @Test
    public void otherAppRowShowsTheNameAndARoundPicture() throws Exception {
        OtherAppBean app = new OtherAppBean(put("x", "a.png").getPath(), "Other app", "link");
        // With a null convertView the adapter must inflate a fresh row.
        View row = new OtherAppAapter(activity, list(app)).getView(0, null, new FrameLayout(activity));
        assertEquals("Other app", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        ImageView picture = row.findViewById(R.id.ImageView1);
        assertLoaded(picture);
        assertTrue(((RoundedBitmapDrawable) picture.getDrawable()).isCircular());
    }

    @Test
    public void videoPagerAdapterGivesAVideoPagePerEntryAndPlaysOnTheOneAsked() {
        VideoPagerAdapter adapter = new VideoPagerAdapter(activity, new int[] {1, 2, 3});
        assertEquals(3, adapter.getCount());
        ViewPager pager = new ViewPager(activity);
        VideoView[] videos = new VideoView[3];
        for (int i = 0; i < 3; i++) {
            View page = (View) adapter.instantiateItem(pager, i);
            // instantiateItem must add each page to the pager it is given.
            assertSame(pager, page.getParent());
            videos[i] = page.findViewById(R.id.videoView1);
        }
        // Only position 1 is asked to play. Page 1 must therefore hold the raw video_2 resource
        // URI, while page 2 has no video set.
        adapter.play(1);
        assertEquals("android.resource://com.rentafen.WhatsAppStatus/raw/video_2", shadowOf(videos[1]).getVideoURIString());
        assertNull(shadowOf(videos[2]).getVideoURIString());
    }
}
