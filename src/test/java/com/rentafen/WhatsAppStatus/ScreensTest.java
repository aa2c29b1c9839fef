/*
 * Covers the screens that show one file, plus Guide and ContactUs. FullScreenImage and
 * FullScreenVideo take the file path from an extra. Each must show the file, save 16 copies named
 * khn plus digits, share it and close on the back arrow; the video screen shares through a
 * chooser. Guide must toggle each answer and its arrow on every tap of its question.
 */
package com.rentafen.WhatsAppStatus;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.rentafen.WhatsAppStatus.Media.assertBackArrowCloses;
import static com.rentafen.WhatsAppStatus.Media.assertLoaded;
import static com.rentafen.WhatsAppStatus.Media.assertSavesKeepEachCopy;
import static com.rentafen.WhatsAppStatus.Media.assertShared;
import static com.rentafen.WhatsAppStatus.Media.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void singleImageIsShownSavedAndShared() throws Exception {
        File picture = put("WhatsApp Images", "a.jpg");
        FullScreenImage activity = Robolectric.buildActivity(FullScreenImage.class,
                new Intent().putExtra("ImagePath", picture.getPath())).setup().get();
        // The picture is loaded by Glide, so assertLoaded waits for it.
        assertLoaded(activity.findViewById(R.id.imgFullScreen));
        assertSavesKeepEachCopy(activity, picture, "khn\\d+\\.jpg");
        assertShared(activity, "image/*", Uri.fromFile(picture));
        assertBackArrowCloses(activity, R.id.fullscreentoolbar);
    }

    @Test
    public void singleVideoPlaysAndIsSavedAndSharedThroughAChooser() throws Exception {
        File video = put("WhatsApp Video", "a.mp4");
        FullScreenVideo activity = Robolectric.buildActivity(FullScreenVideo.class,
                new Intent().putExtra("VideoPath", video.getPath())).setup().get();
        VideoView videoView = activity.findViewById(R.id.videoView1);
        assertEquals(Uri.fromFile(video).toString(), shadowOf(videoView).getVideoURIString());
        // START means start was called on the VideoView, so the video plays as soon as the screen
        // opens.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
        // VideoView has no getter for its MediaController, so the private field is read to prove
        // one was attached.
        assertNotNull(ReflectionHelpers.getField(videoView, "mMediaController"));
        assertSavesKeepEachCopy(activity, video, "khn\\d+\\.mp4");

        activity.findViewById(R.id.imgShare).performClick();
        // The screen starts a chooser rather than the send intent itself; the send intent rides
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send video via:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The read grant must be on the inner send intent so that the receiving app can open the
        // stream.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertBackArrowCloses(activity, R.id.fullscreentoolbar);
    }

    @Test
    public void guideQuestionsShowAndHideTheirAnswers() {
        Guide activity = Robolectric.setupActivity(Guide.class);
        int[][] questions = {{R.id.firstQuestionLayout, R.id.firstansLayout, R.id.imgFirstQuestion},
                {R.id.secondquestionlayout, R.id.secondansLayout, R.id.imgSecondQuestion}};
        for (int[] question : questions) {
            View answer = activity.findViewById(question[1]);
            ImageView arrow = activity.findViewById(question[2]);
            // One tap opens the answer and turns the arrow up. A second tap closes it and turns
            // the arrow down, so the loop leaves every answer hidden.
            activity.findViewById(question[0]).performClick();
            assertEquals(View.VISIBLE, answer.getVisibility());
            assertEquals(R.drawable.up_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
            activity.findViewById(question[0]).performClick();
            assertEquals(View.GONE, answer.getVisibility());
            assertEquals(R.drawable.down_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        }
        assertBackArrowCloses(activity, R.id.guide_toolbar);
    }

    @Test
    public void contactUsIsTitledAndClosedByItsBackArrow() {
        ContactUs activity = Robolectric.setupActivity(ContactUs.class);
        // The title comes from the toolbar itself, which is also where the back arrow is found.
        assertEquals("Contact Us", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertBackArrowCloses(activity, R.id.toolbar);
    }
}
