/*
 * Plays one video file full screen with playback controls and lets the user save a copy or share
 * it. The file path comes in the "VideoPath" intent extra. onCreate stores the path before
 * initViews runs, and initViews turns it into the file URI used by both playback and the share
 * button. The download button calls createDirectoryAndSaveFile, which copies the file into a
 * StorySaverWhatsApp folder under the first free khnN.mp4 name.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FullScreenVideo extends Activity implements View.OnClickListener {
    private ImageView imgDownload, imgShare;
    private VideoView videoView;
    /**
     * Set from the intent in onCreate; initViews, playback and download all read this one value.
     */
    private String videoPath;
    /**
     * Built once in initViews from videoPath and reused by the share intent, so sharing depends on
     * initViews having run.
     */
    private Uri videouri;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenvideo);
        // initViews passes this to new File, which throws NullPointerException if the extra is
        // absent.
        videoPath = getIntent().getStringExtra("VideoPath");
        initViews();
    }

    public void initViews() {
        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);

        imgShare.setOnClickListener(this);
        imgDownload.setOnClickListener(this);

        videoView = findViewById(R.id.videoView1);
        toolbar = findViewById(R.id.fullscreentoolbar);

        toolbar.setTitle(getString(R.string.video));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        MediaController mediaController = new MediaController(this);
        // Anchoring to the video view places the play, pause and seek controls over the playing
        // video.
        mediaController.setAnchorView(videoView);
        videouri = Uri.fromFile(new File(videoPath));
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(videouri);
        videoView.requestFocus();
        // Playback begins as soon as the screen opens, with no tap needed.
        videoView.start();

    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons; the view id picks the action.
        switch (view.getId()) {
            case R.id.imgDownload:
                try {
                    // An IOException from the copy skips the success toast, which comes after the
                    // copy, and shows a failure toast instead.
                    createDirectoryAndSaveFile(videoPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, videouri);
                sendIntent.setType("video/*");
                // Asks that the receiving app be granted read access to the URI in EXTRA_STREAM.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser makes the system list matching apps each time under the given title,
                // instead of using a remembered default.
                startActivity(Intent.createChooser(sendIntent, "Send video via:"));
                break;
        }
    }

    /**
     * Copies the file at videoPath into StorySaverWhatsApp on external storage under a new name,
     * then toasts; an IOException from the copy goes back to onClick.
     */
    private void createDirectoryAndSaveFile(String videoPath) throws IOException {

        File direct = new File(Environment.getExternalStorageDirectory() + "/StorySaverWhatsApp");

        // Counts up from 1 to the first name not yet in the folder; with khn1.mp4 and khn2.mp4
        // present, n stops at 3 and the copy becomes khn3.mp4.
        int n = 1;
        while (new File(direct, "khn" + n + ".mp4").exists()) n++;
        String d1="khn" + n + ".mp4";
        // The folder is created only when it does not exist; mkdirs also creates any missing
        // parent folders.
        if (!direct.exists()) {
            File saveDirectory = new File("/sdcard/StorySaverWhatsApp/");
            saveDirectory.mkdirs();
        }
        String destiPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaverWhatsApp/" +d1;
        File s = new File(videoPath);
        File d = new File(destiPath);
        // Commons IO copies the file contents and throws IOException if the source cannot be read
        // or the destination cannot be written.
        FileUtils.copyFile(s, d);

        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();
    }


}
