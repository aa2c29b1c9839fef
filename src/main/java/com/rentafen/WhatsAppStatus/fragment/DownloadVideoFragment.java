/*
 * Lists the video files in the WhatsApp video folder on external storage as a grid, with a banner
 * ad and an interstitial ad on each tap. onCreateView inflates the layout, then sets up the
 * banner, then scans the folder, then attaches the click handler. Each of these steps relies on
 * fields assigned before it. Each ad falls back to LoadAds on a Facebook error, and onDestroyView
 * releases both ad objects.
 */
package com.rentafen.WhatsAppStatus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.rentafen.WhatsAppStatus.FullScreenVideo1;
import com.rentafen.WhatsAppStatus.PrefHandler;
import com.rentafen.WhatsAppStatus.R;
import com.rentafen.WhatsAppStatus.adapter.WhatsAppVideoGridViewAdapter;
import com.rentafen.WhatsAppStatus.bean.WhatsAppVideoBean;
import com.rentafen.WhatsAppStatus.otherapp.LoadAds;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadVideoFragment extends Fragment {
    /**
     * One bean per video file in listing order; grid position i matches element i, which is the
     * index the click handler passes on.
     */
    private ArrayList<WhatsAppVideoBean> whatsappvideobean;
    private GridView gridView;
    private WhatsAppVideoGridViewAdapter adapter;
    private InterstitialAd interstitialAd;

    View v;
    private AdView adview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned first, because callAdBanner finds the ad container through v.
        v = inflater.inflate(R.layout.story_video_fragment, container, false);
        gridView = v.findViewById(R.id.grid_view_image_text);
        // A new list on each view creation keeps a recreated view from holding earlier results
        // twice.
        whatsappvideobean = new ArrayList<>();
        callAdBanner();
        getVideoFile();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The interstitial's load runs asynchronously and the ad shows itself later,
                // possibly over the activity started below.
                callInterstial();

                Intent in1 = new Intent(getActivity(), FullScreenVideo1.class);
                // The extra key is exactly "postion", and its value is the tapped grid index, tied
                // to this scan's order.
                in1.putExtra("postion", i);
                startActivity(in1);

            }
        });
        return v;
    }

    public void getVideoFile() {

        File f = new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Video");
        if (f.isDirectory()) {
            String filepath = f.getAbsolutePath();
            getFiles(filepath);
        }
    }


    /**
     * Reads only the folder's immediate entries and keeps names that map to a video type. A null
     * listFiles result, for example from an unreadable folder, still gets an adapter over an empty
     * list. File.listFiles gives no fixed order, so the same file can sit at different positions
     * across scans.
     */
    public void getFiles(String sdCardPath) {
        File dir = new File(sdCardPath);
        File[] listFile = dir.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                File f = listFile[i];
                // For example, a .mp4 name maps to a type like video/mp4 and passes. A name with
                // no known extension maps to null and is dropped.
                if (isVideoFile(f.getAbsolutePath())) {
                    whatsappvideobean.add(new WhatsAppVideoBean(f.getAbsolutePath()));
                }
            }
        }
        adapter = new WhatsAppVideoGridViewAdapter(getActivity(), whatsappvideobean);
        gridView.setAdapter(adapter);
    }

    /**
     * Judges by the extension alone, without opening the file. The null check is needed because
     * unknown extensions return null.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }


    private void callAdBanner() {
        // Setup failures of any kind are swallowed, leaving the layout without a banner while the
        // grid still loads.
        try {
            PrefHandler prefHandler = new PrefHandler(getActivity());
            String strAdmobBannerId = prefHandler.getAdmobBanner();
            String strFaceBookBanner = prefHandler.getFacebookBanner();
            // Initialization runs before the Facebook banner loads, so the Google SDK is ready if
            // the error path switches to LoadAds.loadAdmob.
            MobileAds.initialize(getActivity(), strAdmobBannerId);
            adview = new AdView(getActivity(), strFaceBookBanner, AdSize.BANNER_HEIGHT_50);
            // Declared final for use inside the anonymous listener.
            final LinearLayout adContainer = v.findViewById(R.id.linearLayout);
            adview.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {


                    // On a Facebook error, LoadAds fills the same container with a fallback
                    // banner.
                    LoadAds.loadAdmob(getActivity(), adContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The banner is added to the layout only once it has loaded.
                    adContainer.addView(adview);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }


            });
            adview.loadAd();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // The banner and the last interstitial belong to this view; each new view makes its own.
        if (adview != null) adview.destroy();
        if (interstitialAd != null) interstitialAd.destroy();
        super.onDestroyView();
    }

    private void callInterstial() {
        // Only NullPointerException is caught; other exceptions reach onItemClick and skip the
        // startActivity call.
        try {
            PrefHandler prefHandler = new PrefHandler(getActivity());
            String strFaceBookInterstial = prefHandler.getFacebookInterstial();
            // The previous tap's interstitial has had its turn, so it is released first.
            if (interstitialAd != null) interstitialAd.destroy();
            // A new ad object is made on each tap; the field holds the newest one for
            // onDestroyView to release.
            interstitialAd = new InterstitialAd(getActivity(), strFaceBookInterstial);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {


                    // Rather than retrying Facebook, LoadAds attempts its own interstitial.
                    LoadAds.loadInterstitialAds(getActivity());
                }

                // Showing happens right here on load; nothing else calls show.
                @Override
                public void onAdLoaded(Ad ad) {


                    ((InterstitialAd) ad).show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        } catch (NullPointerException e) {

        }

    }
}
