/*
 * Sets up the launcher screen. The toolbar serves as the action bar, and a two-page ViewPager gets
 * its pages from a FragmentPagerAdapter: page 0 holds DownLoadImageFragment and page 1
 * DownloadVideoFragment. Each of the three options menu items carries an Intent, so selecting one
 * starts its screen without any onOptionsItemSelected code.
 */
package com.rentafen.WhatsAppStatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import com.rentafen.WhatsAppStatus.fragment.DownLoadImageFragment;
import com.rentafen.WhatsAppStatus.fragment.DownloadVideoFragment;

/**
 * Launcher: the Images and Videos grids in a pager under a toolbar whose menu opens Status, Guide
 * and Contact Us.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar must become the support action bar before the menu is built, because
        // onCreateOptionsMenu then fills this toolbar's menu.
        setSupportActionBar(findViewById(R.id.toolbar));

        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when that position's fragment is not
                // already in the fragment manager. Any position other than 0 gets the video page.
                return position == 0 ? new DownLoadImageFragment() : new DownloadVideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.image : R.string.video);
            }
        });
    }

    /**
     * Each item starts its screen through its intent when it is selected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.status).setIntent(new Intent(this, FullScreenStatus.class));
        menu.add("Guide").setIntent(new Intent(this, Guide.class));
        menu.add("Contact Us").setIntent(new Intent(this, ContactUs.class));
        return true;
    }
}
