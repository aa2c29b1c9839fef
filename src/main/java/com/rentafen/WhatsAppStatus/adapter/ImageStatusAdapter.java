package com.rentafen.WhatsAppStatus.adapter;

import android.content.Context;
import android.view.View;

import com.rentafen.WhatsAppStatus.FullScreenStatus;

import java.util.ArrayList;

/**
 * Pager adapter over status files: a video gets a video page, any other file an image page.
 */
public class ImageStatusAdapter extends ImageAdapter {

    public ImageStatusAdapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    View createPage(String path) {
        if (FullScreenStatus.isVideoFile(path)) {
            return ImageVideoAdapter.videoPage(context, path);
        }
        return super.createPage(path);
    }
}
