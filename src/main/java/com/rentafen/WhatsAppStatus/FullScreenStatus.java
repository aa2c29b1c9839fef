/*
 * Pages through every entry in WhatsApp's .Statuses folder, starting at the index passed as
 * "postion", and lets the user save or share the current file, photo or video. onCreate fills two
 * parallel lists from the folder before initViews builds the pager from them. onPause and onResume
 * keep the current page in position across pauses. Saving copies the file into a
 * StorySaverWhatsApp folder as WhatsSaver<m>.mp4 or .jpg, chosen by the file's guessed type, then
 * loads an interstitial ad. Sharing goes through a FileProvider content Uri, and a banner ad loads
 * when the screen opens, with LoadAds as the fallback.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.rentafen.WhatsAppStatus.adapter.ImagePagerAdapter;
import com.rentafen.WhatsAppStatus.adapter.ImageStatusAdapter;
import com.rentafen.WhatsAppStatus.bean.downlodStatusBean;
import com.rentafen.WhatsAppStatus.otherapp.LoadAds;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;

public class FullScreenStatus extends Activity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Holds the same paths in the same order as pathList. The adapter reads pathList, while
     * the click handlers index this list by current page.
     */
    ArrayList<downlodStatusBean> arrayList;
    /**
     * Start page read from the intent, 0 if absent. onPause overwrites it with the page being
     * shown, and onResume moves the pager back there.
     */
    int position;
    private ViewPager viewpager;
    private ImageView imgDownload, imgShare;
    /**
     * Paths for ImageStatusAdapter; always the same length and order as arrayList.
     */
    private ArrayList<String> pathList;
    /**
     * Created in callAdBanner. It stays null if that method fails before creating it, which is why
     * onDestroy checks it.
     */
    private AdView adview;
    private InterstitialAd interstitialAd;
    private ImageView imgFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenimage1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.PrimaryColor));
        }

        pathList = new ArrayList<>();
        arrayList = new ArrayList<>();
        callAdBanner();
        // A caller must put the start index under this exact key; without it the pager opens on
        // page 0.
        position = getIntent().getIntExtra("postion", 0);
        // Must run before initViews, which builds the pager from pathList. If nothing is listed,
        // onClick returns early.
        getStatusFile();
        initViews();
    }



    public void getStatusFile()
    {
        File folder=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/.Statuses");
        // If the folder is missing or is not a directory, both lists stay empty.
        if (folder.isDirectory() == true) {
            String path= folder.getAbsolutePath();
            getFiles(path);
        }
    }

    public void getFiles(String dirPath) {

        File f = new File(dirPath);
        // listFiles returns null when the folder can't be read, and its order is not guaranteed;
        // the pages follow whatever order it returns.
        File[] files = f.listFiles();
        if (files != null)
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                    // No type check is made, so every entry in the folder, whatever its type,
                    // becomes a page. Both lists get the entry in the same step, so their indexes
                    // stay matched.
                    arrayList.add(new downlodStatusBean(file.getAbsolutePath()));
                    pathList.add(file.getAbsolutePath());
                }
    }



    public void initViews() {
        viewpager = findViewById(R.id.viewpager);
        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);
        imgDownload.setOnClickListener(this);

        toolbar = findViewById(R.id.fullscreentoolbar);
        toolbar.setTitle(getString(R.string.status));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Pages come from pathList through this adapter, one per listed entry.
        ImageStatusAdapter adapter = new ImageStatusAdapter(this, pathList);
        List<ImageView> images = new ArrayList<ImageView>();

        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            images.add(imageView);
        }

        ImagePagerAdapter pageradapter = new ImagePagerAdapter(images);
        viewpager.setAdapter(pageradapter);
        viewpager.setAdapter(adapter);
        // The pager is placed on the start page here, and onResume, which follows onCreate, sets
        // the same page again.
        viewpager.setCurrentItem(position);

    }


    /**
     * Judges by file name alone: "a.mp4" gives "video/mp4" and passes. A .jpg, or a name with no
     * known extension, fails, and save and share then treat that file as an image.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }



    @Override
    public void onClick(View view) {
        // With no files there is no page to save or share.
        if (arrayList.isEmpty()) return;
        switch (view.getId()) {

            case R.id.imgDownload:
                try {
                    // The current page indexes arrayList, which lines up with the adapter's
                    // pathList.
                    String imagePath =arrayList.get(viewpager.getCurrentItem()).imagePath;
                    createDirectoryAndSaveFile(imagePath);
                    // Reached only when the copy didn't throw, so a failed save shows no ad.
                    callInterstial();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgShare:
                String imagePath =arrayList.get(viewpager.getCurrentItem()).imagePath;
                File file = new File(imagePath);
                // A content Uri from the FileProvider with this authority. getUriForFile throws
                // IllegalArgumentException if no provider with this authority covers the file's
                // folder. With FLAG_GRANT_READ_URI_PERMISSION, the receiving app can read the
                // file.
                Uri photoURI = FileProvider.getUriForFile(this, "com.rentafen.WhatsAppStatus.provider",file);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The MIME type follows the file name, so videos are offered to apps that accept
                // video and everything else to apps that accept images.
                shareIntent.setType(isVideoFile(imagePath) ? "video/*" : "image/*");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                startActivity(shareIntent);
                break;
        }
    }

    private void createDirectoryAndSaveFile(String imagePath) throws IOException {
        File direct = new File(Environment.getExternalStorageDirectory() + "/StorySaverWhatsApp");
        String d1;
        // Any file not judged a video, including one of unknown type, is saved with a .jpg name.
        if(isVideoFile(imagePath)){
            Random rand = new Random();
            // n is 0..14, so m starts at 65..79 and counts up past names already taken. For
            // example, a video with n = 3 is saved as "WhatsSaver68.mp4" if that is free.
            int n =rand.nextInt(15);
            int m = n + 65;
            while (new File(direct, "WhatsSaver" + m + ".mp4").exists()) m++;
            d1 = "WhatsSaver" +m+".mp4";
        }else{
            Random rand = new Random();
            // Same naming as the video branch but with .jpg; for example, n = 0 gives
            // "WhatsSaver65.jpg" if that name is free.
            int n =rand.nextInt(15);
            int m = n + 65;
            while (new File(direct, "WhatsSaver" + m + ".jpg").exists()) m++;
            d1 = "WhatsSaver" +m+".jpg";
        }


        // The name is picked before the folder is made. When the folder is missing, no candidate
        // file exists, so m keeps its random start.
        if (!direct.exists()) {
            File saveDirectory = new File("/sdcard/StorySaverWhatsApp/");

            saveDirectory.mkdirs();
        }
        String destiPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaverWhatsApp/" + d1;
        File s = new File(imagePath);
        File d = new File(destiPath);
        FileUtils.copyFile(s, d);
        // Shown only after copyFile returns; an IOException leaves the method first, and onClick
        // then shows the failure toast.
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, by which time initViews has set viewpager, so it is not
        // null here.
        viewpager.setCurrentItem(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the page the user is on, so onResume returns to it.
        position = viewpager.getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner made in callAdBanner, if it got that far.
        if (adview != null) adview.destroy();
        super.onDestroy();
    }

    private void callAdBanner() {
        // An exception during ad setup is swallowed, so it does not stop the screen from opening;
        // adview may then stay null.
        try {
            // The ad unit IDs come from PrefHandler rather than being fixed here.
            final PrefHandler pref = new PrefHandler(getApplicationContext());
            String adMobBanner = pref.getAdmobBanner();
            String fbbanner1 = pref.getFacebookBanner();

            MobileAds.initialize(getApplicationContext(), adMobBanner);
            adview = new AdView(getApplicationContext(), fbbanner1, AdSize.BANNER_HEIGHT_50);

            final LinearLayout layout = findViewById(R.id.linearLayout);
            // The Facebook banner joins the layout only once it has loaded. On error, the same
            // layout goes to LoadAds.loadAdmob instead.
            adview.setAdListener(new AdListener() {

                @Override
                public void onError(Ad ad, AdError adError) {
                    LoadAds.loadAdmob(getApplicationContext(), layout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    layout.addView(adview);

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

    /**
     * Builds a new interstitial for each successful save and shows it as soon as it loads. If
     * loading fails, LoadAds.loadInterstitialAds is called instead.
     */
    private void callInterstial() {
        try {
            PrefHandler prefHandler = new PrefHandler(getApplicationContext());
            String InterstialID= prefHandler.getFacebookInterstial();
            interstitialAd = new InterstitialAd(getApplicationContext(), InterstialID);
            interstitialAd.setAdListener(new InterstitialAdListener() {

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    LoadAds.loadInterstitialAds(getApplicationContext());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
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
