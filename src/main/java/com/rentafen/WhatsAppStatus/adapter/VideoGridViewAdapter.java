/*
 * Shows one cell per VideoBean in a grid and hands each bean's videoPath to Glide as a local file,
 * for display in a cell inflated from R.layout.raw_image. A Holder stored as the cell's tag keeps
 * its ImageView across recycling, so a reused cell only starts a new load.
 */
package com.rentafen.WhatsAppStatus.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentafen.WhatsAppStatus.R;
import com.rentafen.WhatsAppStatus.bean.VideoBean;

import java.io.File;
import java.util.ArrayList;

public class VideoGridViewAdapter extends ArrayAdapter<VideoBean> {

    ArrayList<VideoBean> drawerlist;
    Context context;

    public VideoGridViewAdapter(Context context, ArrayList<VideoBean> drawerlist) {
        super(context, R.layout.raw_image, drawerlist);
        this.drawerlist = drawerlist;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoBean data = drawerlist.get(position);

        Holder viewHolder;

        if (convertView == null) {
            viewHolder = new Holder();

            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.raw_image, parent, false);
            viewHolder.imageViewAndroid = convertView.findViewById(R.id.android_gridview_image);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (Holder) convertView.getTag();
        }


        // The video's path goes to Glide as it is, so the cell shows what Glide decodes from that
        // file. A null path makes new File throw NullPointerException.
        String imagePath = data.videoPath;
        File imageFile = new File(imagePath);
        Uri imageFileUri = Uri.fromFile(imageFile);

        // The placeholder covers the cell until that decode finishes.
        Glide.with(context)
                .load(imageFileUri)
                .placeholder(R.drawable.placeholder)
                .into(viewHolder.imageViewAndroid);

        return convertView;
    }

    class Holder {
        TextView txt;
        LinearLayout moreinfolayout;

        ImageView imageViewAndroid;

    }


}
