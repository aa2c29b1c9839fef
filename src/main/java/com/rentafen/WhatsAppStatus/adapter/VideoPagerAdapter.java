package com.rentafen.WhatsAppStatus.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.rentafen.WhatsAppStatus.R;

/**
 * Pager adapter with one full-screen VideoView page per entry of arrayvid.
 */
public class VideoPagerAdapter extends PagerAdapter {

    View layout;
    Context context;
    LayoutInflater inflater;
    /**
     * Static, so every instance shares it, and the most recently constructed adapter sets the
     * count for all of them.
     */
    static int arrayvid[];
    TextView message;
    private VideoView videoView;
    /**
     * The video view of each page that is instantiated and not yet destroyed, by position.
     */
    private final SparseArray<VideoView> videoViews = new SparseArray<>();


    public VideoPagerAdapter(Context context, int[] array) {
        this.context = context;
        VideoPagerAdapter.arrayvid = array;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Removes the page itself, since instantiateItem returns the inflated layout as the page key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        videoViews.remove(position);
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the constructor was given a null array.
        return arrayvid.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layout = inflater.inflate(R.layout.fullscreenvideo, container, false);
        // Both fields are overwritten on every call, so they hold the views of the most recently
        // instantiated page; videoViews keeps each page's video view for play.
        videoView = layout.findViewById(R.id.videoView1);
        videoViews.put(position, videoView);

        // false turns off the fast-forward and rewind buttons.
        MediaController mediaController = new MediaController(context, false);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        container.addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Raw resource URI of the numbered video
    private Uri getPath(int position) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/video_" + position);
    }

    public void play(int pos) {

        // Video resources are numbered from 1, so pos 0 plays video_1, in the page at pos.
        VideoView videoView = videoViews.get(pos);
        videoView.setVideoURI(getPath(pos + 1));
        videoView.requestFocus();
        videoView.start();
    }

}
