/*
 * Turns a list of file paths into ViewPager pages. instantiateItem asks createPage for a view,
 * adds it to the pager and returns that view as the page's key. isViewFromObject matches that key
 * by identity, and destroyItem removes the view again. createPage is the one hook that subclasses
 * replace to show other kinds of file.
 */
package com.rentafen.WhatsAppStatus.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rentafen.WhatsAppStatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager adapter with one page per path, showing that image file through Glide.
 */
public class ImageAdapter extends PagerAdapter {

    Context context;
    /**
     * The constructor stores the given list itself, not a copy. After changing it, the owner must
     * call notifyDataSetChanged so that getCount and the pages agree.
     */
    ArrayList<String> paths;

    public ImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = createPage(paths.get(position));
        container.addView(page);
        return page;
    }

    /**
     * The page for one file; subclasses show other kinds of file.
     */
    View createPage(String path) {
        ImageView imageView = new ImageView(context);
        Glide.with(context)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.placeholder)
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
