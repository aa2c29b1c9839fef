/*
 * Shows one image cell per ImageBean in a grid, and Glide loads each bean's imagePath from local
 * storage into a cell inflated from R.layout.raw_image. A Holder kept as the cell's tag carries
 * the ImageView across recycling, so each getView call only looks up the bean and starts a new
 * load.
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
import com.rentafen.WhatsAppStatus.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;

public class ImageGridViewAdapter extends ArrayAdapter<ImageBean> {

    ArrayList<ImageBean> drawerlist;
    Context context;

    public ImageGridViewAdapter(Context context, ArrayList<ImageBean> drawerlist) {
        super(context, R.layout.raw_image, drawerlist);
        this.drawerlist = drawerlist;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageBean data = drawerlist.get(position);

        Holder viewHolder;

        if (convertView == null) {
            viewHolder = new Holder();

            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.raw_image, parent, false);
            viewHolder.imageViewAndroid = convertView.findViewById(R.id.android_gridview_image);
            convertView.setTag(viewHolder);

        } else {
            // A recycled cell carries the Holder that was set when it was inflated, so the cast
            // holds for views this adapter made.
            viewHolder = (Holder) convertView.getTag();
        }


        String imagePath = data.imagePath;
        File imageFile = new File(imagePath);
        Uri imageFileUri = Uri.fromFile(imageFile);

        // Loading into a reused ImageView replaces the request it had for its previous position,
        // so an old image does not land in the wrong cell.
        Glide.with(context)
                .load(imageFileUri)
                .placeholder(R.drawable.placeholder)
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
