/*
 * Pages through every image in the WhatsApp Images folder, starting at the index passed as
 * "imgposition", and lets the user save or share the page being shown. onCreate first fills two
 * parallel lists from the folder, and only then does initViews build the pager from them. Saving
 * copies the current file into a StorySaverWhatsApp folder under a WhatsAppSaver<m>.jpg name, then
 * loads an interstitial ad. A banner ad loads when the screen opens, and LoadAds is called as a
 * fallback when the Facebook banner fails.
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
import com.rentafen.WhatsAppStatus.adapter.ImageAdapter;
import com.rentafen.WhatsAppStatus.adapter.ImagePagerAdapter;
import com.rentafen.WhatsAppStatus.bean.WhatsAppImageBean;
import com.rentafen.WhatsAppStatus.otherapp.LoadAds;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;

public class FullScreenImage1 extends Activity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Holds the same paths in the same order as pathList. The adapter is built from
     * pathList, while the click handlers index this list by pager page. Both must be appended
     * together.
     */
    ArrayList<WhatsAppImageBean> arrayList;
    /**
     * Start page taken from the intent; it is 0 when the extra is absent. It indexes this
     * activity's own folder listing, so it picks the intended file only if the caller listed the
     * folder in the same order.
     */
    int position;
    private ViewPager viewpager;
    private ImageView imgDownload, imgShare;
    /**
     * Path strings handed to ImageAdapter; always the same length and order as arrayList.
     */
    private ArrayList<String> pathList;
    /**
     * Banner created in callAdBanner. It stays null if that method fails before creating it, which
     * is why onDestroy checks it.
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
        position = getIntent().getIntExtra("imgposition", 0);
        callAdBanner();
        // Must run before initViews, which builds the pager from pathList. If nothing is listed,
        // the pager has no pages and onClick returns early.
        getImageFile();
        initViews();
    }



    public void getImageFile()
    {
        // File joins the two parts, so the leading slash in the child does not make it an absolute
        // path.
        File folder=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Images");
        // If the folder is missing or is not a directory, nothing is listed and both lists stay
        // empty.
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
                // Only direct children are checked, and subfolders are not descended into. An
                // entry counts as an image by its name's extension alone.
                if (isImageFile(file.getAbsolutePath())) {
                    // Both lists are appended in the same step, so an index into one always names
                    // the same file in the other.
                    arrayList.add(new WhatsAppImageBean(file.getAbsolutePath()));
                    pathList.add(file.getAbsolutePath());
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
        toolbar.setTitle(getString(R.string.image));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The pager's pages come from pathList through this adapter, one page per listed image.
        ImageAdapter adapter = new ImageAdapter(this, pathList);
        List<ImageView> images = new ArrayList<ImageView>();

        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            images.add(imageView);
        }

        ImagePagerAdapter pageradapter = new ImagePagerAdapter(images);
        viewpager.setAdapter(pageradapter);
        viewpager.setAdapter(adapter);
        // Applied after the adapter is set, because ViewPager needs the adapter's page count
        // before it can move to a page.
        viewpager.setCurrentItem(position);

    }

    /**
     * Judges by file name alone, through the JDK's extension-to-type table. For example,
     * "IMG-1.jpg" gives "image/jpeg" and passes, while a name with no known extension gives null
     * and fails.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }


    @Override
    public void onClick(View view) {
        // With no files there is no page to save or share.
        if (arrayList.isEmpty()) return;
        switch (view.getId()) {

            case R.id.imgDownload:
                try {
                    // The pager's current page indexes arrayList, which lines up with the
                    // adapter's pathList.
                    String imagePath =arrayList.get(viewpager.getCurrentItem()).imagePath;
                    createDirectoryAndSaveFile(imagePath);
                    // Reached only after a copy that didn't throw, so a failed save shows no ad.
                    callInterstial();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Download Failed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgShare:
                String imagePath =arrayList.get(viewpager.getCurrentItem()).imagePath;
                File file = new File(imagePath);
                Uri imageUri = Uri.fromFile(file);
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
        Random rand = new Random();
        // n is 0..14, so m starts at 65..79 and counts up past names already taken, so no save
        // replaces an earlier one. For example, n = 5 gives "WhatsAppSaver70.jpg" if that is free.
        int n =rand.nextInt(15);
        int m = n + 65;
        while (new File(direct, "WhatsAppSaver" + m + ".jpg").exists()) m++;
        String d1 = "WhatsAppSaver" +m+".jpg";


        // The name is chosen before the folder is made. With no folder, no candidate file exists,
        // so m keeps its random start.
        if (!direct.exists()) {
            File saveDirectory = new File("/sdcard/StorySaverWhatsApp/");

            saveDirectory.mkdirs();
        }
        String destiPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaverWhatsApp/" + d1;
        File s = new File(imagePath);
        File d = new File(destiPath);
        FileUtils.copyFile(s, d);
        // Runs only when copyFile returned, because an IOException leaves this method first.
        Toast.makeText(getApplicationContext(), "Download Successfully", Toast.LENGTH_LONG).show();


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
            // The Facebook banner is added to the layout only after it loads. On error, the same
            // layout is handed to LoadAds.loadAdmob instead.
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

    @Override
    protected void onDestroy() {
        // Releases the banner made in callAdBanner, if it got that far.
        if (adview != null) adview.destroy();
        super.onDestroy();
    }

    /**
     * Builds a fresh interstitial on each successful save and shows it as soon as it loads. If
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
