package com.quaritro.androidnwallpapers;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Backs a grid of image cards. thumbList gives the drawable shown at each position and sets the
 * item count. imageList gives the image sent on click, so it must be at least as long as thumbList.
 */
public class MyGridCardAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<Integer> thumbList, imageList;
    LayoutInflater inflater1;


    public MyGridCardAdapter(Context context, ArrayList<Integer> thumbs, ArrayList<Integer> images) {
        mContext = context;
        thumbList = thumbs;
        imageList = images;
        inflater1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return thumbList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout tLay;
        // Recycled card views are reused instead of inflated again, so every field must be rebound
        // below.
        if (convertView == null) {
            tLay = (LinearLayout) inflater1.inflate(R.layout.card_layout, null);
        } else {
            tLay = (LinearLayout) convertView;
        }


        ImageView iv = (ImageView) tLay.findViewById(R.id.image_card_view);
        CardView cv = (CardView) tLay.findViewById(R.id.myCv);

        iv.setImageResource(thumbList.get(position));
        // A new listener is set on each bind so that a recycled card opens its current position's
        // image, not the one it showed before.
        cv.setOnClickListener(new CardClick(imageList.get(position)));
        return tLay;
    }

    // Opens the wallpaper screen for the clicked card's image
    class CardClick implements View.OnClickListener {
        int image;

        CardClick(int imageId) {
            image = imageId;
        }

        @Override
        public void onClick(View v) {

            Intent i = new Intent(mContext, SetWall.class);
            i.putExtra("IMG", image);
            mContext.startActivity(i);
        }


    }
}
