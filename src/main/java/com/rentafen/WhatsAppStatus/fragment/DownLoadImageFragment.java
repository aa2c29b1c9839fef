/*
 * Shows the image files from the WhatsApp images folder on external storage in a grid, with a
 * banner ad and an interstitial ad on each tap. onCreateView inflates the layout, starts the
 * banner, scans the folder and wires the click handler, in that order. The banner and the scan
 * both depend on the view and the lists set just before them. Each ad falls back to LoadAds when
 * the Facebook ad reports an error, and onDestroyView releases both ad objects.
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
import com.rentafen.WhatsAppStatus.FullScreenImage1;
import com.rentafen.WhatsAppStatus.PrefHandler;
import com.rentafen.WhatsAppStatus.R;
import com.rentafen.WhatsAppStatus.adapter.WhatsAppImageGridViewAdapter;
import com.rentafen.WhatsAppStatus.bean.WhatsAppImageBean;
import com.rentafen.WhatsAppStatus.otherapp.LoadAds;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownLoadImageFragment extends Fragment {
    /**
     * One bean per image file, in listing order; the adapter reads this list, so grid position i
     * is element i here.
     */
    private ArrayList<WhatsAppImageBean> whatsAppImagebean;
    private GridView gridView;
    private WhatsAppImageGridViewAdapter adapter;
    View v;
    private InterstitialAd interstitialAd;
    /**
     * The same absolute paths as whatsAppImagebean, appended in the same order, so an index means
     * the same file in both.
     */
    ArrayList<String> pathList;
    private AdView adview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // v must be assigned before callAdBanner, which looks up the ad container inside it.
        v = inflater.inflate(R.layout.story_image_fragment, container, false);
        gridView = v.findViewById(R.id.grid_view_image_text);
        // Fresh lists on each view creation, so a recreated view rescans instead of appending
        // duplicates to old entries.
        whatsAppImagebean = new ArrayList<>();
        pathList = new ArrayList<>();
        callAdBanner();
        getImageFile();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The interstitial loads asynchronously and shows itself when ready, which can be
                // after the activity below has already started.
                callInterstial();

                Intent in1 = new Intent(getActivity(), FullScreenImage1.class);

                // Only the grid position is passed. It indexes this scan's order, not a fixed file
                // identity.
                in1.putExtra("imgposition", i);
                startActivity(in1);


            }
        });
        return v;
    }

    /**
     * Scans the images folder. If the folder is missing, the grid never
     * gets an adapter.
     */
    public void getImageFile() {
        File f = new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Images");
        if (f.isDirectory()) {
            String filepath = f.getAbsolutePath();
            getFiles(filepath);
        }
    }


    /**
     * Reads only the folder's direct entries and keeps those whose name maps to an image type. The
     * adapter is set even when listFiles returns null, for example on an unreadable folder, which
     * gives an empty grid. File.listFiles guarantees no order, so positions can differ between
     * scans.
     */
    public void getFiles(String sdCardPath) {
        File dir = new File(sdCardPath);
        File[] listFile = dir.listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                File f = listFile[i];
                // For example, IMG-001.jpg maps to image/jpeg and is kept. .nomedia, or a
                // subfolder with no extension, maps to null and is skipped.
                if (isImageFile(f.getAbsolutePath())) {
                    whatsAppImagebean.add(new WhatsAppImageBean(f.getAbsolutePath()));
                    pathList.add(f.getAbsolutePath());
                }
            }
        }
        adapter = new WhatsAppImageGridViewAdapter(getActivity(), whatsAppImagebean);
        gridView.setAdapter(adapter);
    }

    /**
     * Decides by the file name's extension alone; the file's contents are never read. The null
     * check comes first because an unknown extension yields null.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    private void callAdBanner() {
        // Any exception during setup is swallowed, so the screen simply has no banner and view
        // creation carries on.
        try {
            PrefHandler prefHandler = new PrefHandler(getActivity());
            String strAdmobBannerId = prefHandler.getAdmobBanner();
            String strFaceBookBanner = prefHandler.getFacebookBanner();
            // The Google Mobile Ads SDK is initialized before the Facebook banner loads, so it is
            // already set up if the error path falls back to LoadAds.loadAdmob.
            MobileAds.initialize(getActivity(), strAdmobBannerId);
            adview = new AdView(getActivity(), strFaceBookBanner, AdSize.BANNER_HEIGHT_50);
            // Declared final because the anonymous listener below reads it.
            final LinearLayout adContainer = v.findViewById(R.id.linearLayout);
            adview.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {


                    // On any Facebook error, the same container goes to LoadAds for a fallback
                    // banner.
                    LoadAds.loadAdmob(getActivity(), adContainer);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The banner joins the layout only after it loads, so a failed load never adds
                    // it to the container.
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
        // Only NullPointerException is caught; any other exception here escapes to onItemClick and
        // stops startActivity from running.
        try {
            PrefHandler prefHandler = new PrefHandler(getActivity());
            String strFaceBookInterstial = prefHandler.getFacebookInterstial();
            // The previous tap's interstitial has had its turn, so it is released first.
            if (interstitialAd != null) interstitialAd.destroy();
            // A new ad object is made for each tap; the field keeps the latest one so
            // onDestroyView can release it.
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


                    // The Facebook ad is not retried; LoadAds tries its own interstitial instead.
                    LoadAds.loadInterstitialAds(getActivity());
                }

                // The ad is shown the moment it finishes loading, with no separate show call
                // anywhere else.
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
