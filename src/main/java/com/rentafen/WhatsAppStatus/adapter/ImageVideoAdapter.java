package com.rentafen.WhatsAppStatus.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager adapter with one page per path: a VideoView for that video file, played through its
 * MediaController.
 */
public class ImageVideoAdapter extends ImageAdapter {

    public ImageVideoAdapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    View createPage(String path) {
        return videoPage(context, path);
    }

    static View videoPage(Context context, String path) {
        VideoView videoView = new VideoView(context);
        // false turns off the fast-forward and rewind buttons, as in VideoPagerAdapter.
        MediaController mediaController = new MediaController(context, false);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        return videoView;
    }
}
