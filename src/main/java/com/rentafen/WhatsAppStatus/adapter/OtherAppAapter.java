/*
 * Lists other apps, with each row showing a bean's categoryname as text and the image at its
 * imagelink cropped into a circle. Rows are inflated once from R.layout.list_row_otherapp and keep
 * their TextView and ImageView in a Holder tag, so a recycled row only gets new text and a new
 * Glide request.
 */
package com.rentafen.WhatsAppStatus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rentafen.WhatsAppStatus.R;
import com.rentafen.WhatsAppStatus.bean.OtherAppBean;

import java.util.ArrayList;

public class OtherAppAapter extends ArrayAdapter<OtherAppBean> {

    ArrayList<OtherAppBean> drawerlist;
    Context context;

    public OtherAppAapter(Context context, ArrayList<OtherAppBean> drawerlist) {
        super(context, R.layout.list_row_otherapp, drawerlist);
        this.drawerlist = drawerlist;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OtherAppBean data = drawerlist.get(position);

        Holder viewHolder;

        if (convertView == null) {
            viewHolder = new Holder();

            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_row_otherapp, parent, false);

            // Both views are looked up only for a fresh row, and a recycled row gets them from the
            // tag.
            viewHolder.txt = convertView.findViewById(R.id.txtName);
            viewHolder.imageViewAndroid = convertView.findViewById(R.id.ImageView1);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (Holder) convertView.getTag();
        }

        viewHolder.txt.setText(data.categoryname);

        String grouplink = data.imagelink;
        // viewHolder is assigned in two branches, so the anonymous target below needs this final
        // copy to reach it.
        final Holder holder = viewHolder;

        // imagelink goes to Glide as a plain string. asBitmap makes Glide hand a Bitmap to the
        // target, centerCrop fills the view's bounds first, and add_group_img shows while the
        // image loads.
        Glide.with(context)
                .load(grouplink)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.add_group_img)
                .into(new BitmapImageViewTarget(viewHolder.imageViewAndroid) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // This override replaces the default setResource, which sets the square
                        // bitmap directly, and instead wraps the cropped bitmap in a circular
                        // RoundedBitmapDrawable.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.imageViewAndroid.setImageDrawable(circularBitmapDrawable);
                    }
                });

        return convertView;


    }

    class Holder {
        TextView txt;
        LinearLayout moreinfolayout;

        ImageView imageViewAndroid;

    }


}
