/*
 * Lists the video files in the WhatsApp Video folder on external storage and pages through them in
 * a ViewPager. It opens at the index passed as the "postion" extra, and its buttons save or share
 * the video on screen. getFiles fills two lists in the same loop, pathList for the pager adapter
 * and arrayList for the path of the current page, so index i names the same file in both. A banner
 * ad loads at startup from IDs read through PrefHandler and is destroyed in onDestroy; a
 * successful save also loads an interstitial.
 */
package com.rentafen.WhatsAppStatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.rentafen.WhatsAppStatus.adapter.ImageVideoAdapter;
import com.rentafen.WhatsAppStatus.bean.WhatsAppVideoBean;
import com.rentafen.WhatsAppStatus.otherapp.LoadAds;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;

public class FullScreenVideo1 extends Activity implements View.OnClickListener {

    private ViewPager viewpager;
    private ImageView imgDownload, imgShare;
    private Toolbar toolbar;
    private AdView adview;
    private InterstitialAd interstitialAd;
    /**
     * File paths given to the pager adapter, in the same order as arrayList.
     */
    private ArrayList<String> pathList;
    /**
     * The same files as beans; onClick indexes this list with the pager's current item, which is
     * only correct because both lists grow together.
     */
    ArrayList<WhatsAppVideoBean>arrayList;
    private ImageView imgFullscreen;
    /**
     * Page to open first, read from the intent; 0 when the extra is missing.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreenimage1);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // This flag is required for the window to paint the status bar colour set on the next
            // line.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.PrimaryColor));
        }
        pathList =  new ArrayList<String>();
        arrayList = new ArrayList<>();
        position = getIntent().getIntExtra("postion",0);
        // Order matters: getVideoFile must fill the lists before initViews builds the adapter from
        // pathList.
        callAdBanner();
        getVideoFile();
        initViews();


    }
    /**
     * When the folder is missing or is not a directory, both lists stay empty and the pager has no
     * pages.
     */
    public void getVideoFile()
    {
        // The child path is resolved under the external storage root despite its leading slash,
        // giving <root>/WhatsApp/Media/WhatsApp Video.
        File folder = new File(Environment.getExternalStorageDirectory(),"/WhatsApp/Media/WhatsApp Video");
        if (folder.isDirectory())
        {
            String path = folder.getAbsolutePath();
            getFiles(path);
        }

    }
    /**
     * Reads only the top level of dirPath, with no recursion, and appends matching files to both
     * lists. Pages follow listFiles order, which is not sorted.
     */
    public void getFiles(String dirPath)
    {
        File f = new File(dirPath);
        // listFiles returns null on an I/O error or when the path is not a directory; the check
        // below then adds nothing.
        File[] files=f.listFiles();
        if (files != null)
        {
            for(int i=0; i < files.length; i++)
            {
                File file = files[i];
                if(isVideoFile(file.getAbsolutePath()))
                {
                    WhatsAppVideoBean whatsAppBean = new WhatsAppVideoBean(file.getAbsolutePath());
                    arrayList.add(whatsAppBean);
                    pathList.add(file.getAbsolutePath());
                }
            }
        }
    }
    public void initViews() {
        viewpager = findViewById(R.id.viewpager);
        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);
        imgDownload.setOnClickListener(this);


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


        // The adapter is built from pathList, so getVideoFile must already have filled it.
        ImageVideoAdapter adapter = new ImageVideoAdapter(this, pathList);
        List<ImageView> images = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            images.add(imageView);
        }
        ImagePagerAdapter pageradapter = new ImagePagerAdapter(images);
        viewpager.setAdapter(pageradapter);
        viewpager.setAdapter(adapter);
        // ViewPager keeps the index within its page count, so an out-of-range position lands on
        // the nearest page.
        viewpager.setCurrentItem(position);

    }

    /**
     * Judges by the file name's extension alone, not its contents: a name whose extension maps to
     * a video/ type passes, and an unknown extension gives null and fails.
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
                    // The pager's current page picks the file, through the parallel order of
                    // arrayList and pathList.
                    String  videoPath = arrayList.get(viewpager.getCurrentItem()).videoPath;
                    createDirectoryAndSaveFile(videoPath);
                    // Runs only after a successful copy, because an IOException jumps straight to
                    // the catch.
                    callInterstial();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgShare:
                String videoPath = arrayList.get(viewpager.getCurrentItem()).videoPath;
                File file = new File(videoPath);
                Uri videoUri = Uri.fromFile(file);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                // When the task is later reset, the started share activity is cleared from it.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                // Started directly without a chooser, so the system resolves the target app on its
                // own.
                startActivity(shareIntent);

                break;
        }
    }

    /**
     * Copies the file at videoPath into StorySaverWhatsApp on external storage under a
     * WhatsSaverN.mp4 name, then toasts; an IOException from the copy goes back to onClick.
     */
    private void createDirectoryAndSaveFile(String videoPath) throws IOException {

        File direct = new File(Environment.getExternalStorageDirectory() + "/StorySaverWhatsApp");
        // nextInt(15) gives 0 to 14, so the number starts at 65 to 79 and counts up past names
        // already taken. For example, 7 gives "WhatsSaver72.mp4" if that is free.
        int i1 = new Random().nextInt(15) + 65;
        while (new File(direct, "WhatsSaver" + i1 + ".mp4").exists()) i1++;

        String d1="WhatsSaver"+i1+".mp4";
        // The folder is created only when missing; mkdirs also makes any missing parents.
        if (!direct.exists()) {
            File saveDirectory = new File("/sdcard/StorySaverWhatsApp/");
            saveDirectory.mkdirs();
        }
        String destiPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaverWhatsApp/" +d1;
        File s = new File(videoPath);
        File d = new File(destiPath);
        FileUtils.copyFile(s, d);

        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();
    }

    /**
     * Starts MobileAds with the stored AdMob ID, then requests a Facebook ads banner with the
     * stored banner ID. A loaded banner is added to linearLayout; on error, LoadAds.loadAdmob
     * fills the same layout instead. Any exception is swallowed, so onCreate goes on to list the
     * files.
     */
    private void callAdBanner() {
        try {
            PrefHandler pref = new PrefHandler(getApplicationContext());
            String adMobBanner = pref.getAdmobBanner();
            String fbbanner1 = pref.getFacebookBanner();
            MobileAds.initialize(getApplicationContext(), adMobBanner);
            adview = new AdView(getApplicationContext(), fbbanner1, AdSize.BANNER_HEIGHT_50);
            final LinearLayout layout = findViewById(R.id.linearLayout);

            adview.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    LoadAds.loadAdmob(getApplicationContext(), layout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The banner view is attached only after a successful load, so the layout
                    // stays empty until then.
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

    @Override
    protected void onDestroy() {
        // Releases the banner made in callAdBanner, if it got that far.
        if (adview != null) adview.destroy();
        super.onDestroy();
    }

    /**
     * Builds a new Facebook ads interstitial from the stored ID, replacing any earlier one in the
     * field, and shows it as soon as it loads. On error, LoadAds.loadInterstitialAds takes over.
     */
    private void callInterstial() {
        try {
            PrefHandler prefHandler = new PrefHandler(getApplicationContext());
            String InterstialID = prefHandler.getFacebookInterstial();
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
                    // Shown the moment it loads, straight after the save toast.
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

        } catch (NullPointerException nulEx) {
        }

    }
}
