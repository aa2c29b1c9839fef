/*
 * Feeds a grid with one cell per WhatsAppVideoBean and gives Glide each bean's videoPath as a
 * local file URI to draw into the cell's ImageView. New cells are inflated and tagged with a
 * Holder, and recycled cells passed back as convertView reuse that Holder, so each call costs one
 * list lookup and one Glide request.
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
import com.rentafen.WhatsAppStatus.bean.WhatsAppVideoBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter that shows each WhatsAppVideoBean's videoPath in an R.layout.raw_image cell.
 */
public class WhatsAppVideoGridViewAdapter extends ArrayAdapter<WhatsAppVideoBean> {

    ArrayList<WhatsAppVideoBean> drawerlist;
    Context context;

    public WhatsAppVideoGridViewAdapter(Context context, ArrayList<WhatsAppVideoBean> drawerlist) {
        super(context, R.layout.raw_image, drawerlist);
        this.drawerlist = drawerlist;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WhatsAppVideoBean data = drawerlist.get(position);

        Holder viewHolder;

        if (convertView == null) {
            viewHolder = new Holder();

            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.raw_image, parent, false);
            viewHolder.imageViewAndroid = convertView.findViewById(R.id.android_gridview_image);
            // Tagging the new cell with its Holder is what lets the else branch cast getTag back
            // to a Holder.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (Holder) convertView.getTag();
        }


        String imagePath = data.videoPath;
        File imageFile = new File(imagePath);
        Uri imageFileUri = Uri.fromFile(imageFile);

        // Glide.with(context) binds the load to the context given at construction. The placeholder
        // shows until the video file is decoded, and a reused view drops its earlier request.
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
