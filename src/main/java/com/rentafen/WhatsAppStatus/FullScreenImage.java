/*
 * Shows one image file full screen and lets the user save a copy of it or share it. onCreate reads
 * the file path from the "ImagePath" extra. initViews then turns that path into a file Uri, loads
 * it into the view with Glide and keeps it in imageUri for sharing. Saving copies the original
 * file into a StorySaverWhatsApp folder on external storage, under the first unused khn<n>.jpg
 * name.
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
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FullScreenImage extends Activity implements View.OnClickListener {
    /**
     * Set from the intent before initViews runs, because initViews builds a File from it and new
     * File(null) throws NullPointerException.
     */
    private String imagePath;
    /**
     * Set in initViews and reused by the share button, so sharing sends exactly the file that was
     * displayed.
     */
    private Uri imageUri;
    private ImageView imgFullscreen;
    private Toolbar toolbar;
    private ImageView imgDownload, imgShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenimage);

        imagePath = getIntent().getStringExtra("ImagePath");
        initViews();
    }

    public void initViews() {
        imgFullscreen = findViewById(R.id.imgFullScreen);

        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);
        imgDownload.setOnClickListener(this);

        toolbar = findViewById(R.id.fullscreentoolbar);
        toolbar.setTitle(getString(R.string.image));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        File file = new File(imagePath);
        imageUri = Uri.fromFile(file);
        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than this activity's.
        Glide.with(getApplicationContext()).load(imageUri).into(imgFullscreen);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgDownload:
                // On IOException the success toast is skipped because it comes after the copy, and
                // a failure toast shows instead.
                try {
                    createDirectoryAndSaveFile(imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgShare:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(shareIntent);
                break;
        }
    }

    private void createDirectoryAndSaveFile(String imagePath) throws IOException {

        File direct = new File(Environment.getExternalStorageDirectory() + "/StorySaverWhatsApp");
        // The first free name of khn1.jpg, khn2.jpg, ..., so no save replaces an earlier one.
        int n = 1;
        while (new File(direct, "khn" + n + ".jpg").exists()) n++;
        String d1 = "khn" + n + ".jpg";

        // The free name is chosen before the folder is made. If the folder is missing, no
        // candidate file exists, so the search stops at khn1.jpg.
        if (!direct.exists()) {
            File saveDirectory = new File("/sdcard/StorySaverWhatsApp/");

            saveDirectory.mkdirs();
        }
        String destiPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaverWhatsApp/" + d1;
        File s = new File(imagePath);
        File d = new File(destiPath);
        // The source file is left in place; only a copy is written, under the name picked above.
        FileUtils.copyFile(s, d);
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();
    }

}
