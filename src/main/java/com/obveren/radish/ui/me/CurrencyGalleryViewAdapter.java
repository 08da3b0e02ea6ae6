/*
 * Backs a grid of up to three certificate images followed by an add tile. setData swaps in the
 * list of image paths and refreshes the grid. getCount adds a slot for the add tile. getView loads
 * remote URLs through Glide and local paths through Universal Image Loader.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveren.radish.R;

import java.util.ArrayList;
import java.util.List;

public class CurrencyGalleryViewAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Starts empty so the counts work before setData; setData replaces this reference with the
     * caller's list.
     */
    private List<String> photos = new ArrayList<String>();

    public CurrencyGalleryViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> photos) {

        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * Number of real photos, without the add tile that getCount includes.
     */
    public int getAdapterCount() {
        return photos.size();
    }

    @Override
    public int getCount() {
        // Example: 0 photos give 1 tile, 1 gives 2, 2 give 3 with the add tile hidden, and 3 give
        // 3 with no add tile.
        if (photos.size() == 3) {
            return 3;
        } else {
            return photos.size() + 1;
        }   //Have ImageView as last item in grid to support adding of more images.
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.certificate_grid_item,null);
        }
        ImageView ivImages= (ImageView) convertView.findViewById(R.id.iv_image);

        // The position just past the last photo is the add tile.
        if (position == photos.size()) {

            ivImages.setImageResource(R.mipmap.add_authentication);
            ivImages.setVisibility(View.VISIBLE);
            // With two photos the add tile keeps its slot but is hidden.
            if (photos.size() == 2) {
                ivImages.setVisibility(View.GONE);
            }

        } else {
            // Visibility is reset because a recycled view may have been hidden while it served as
            // the add tile.
            ivImages.setVisibility(View.VISIBLE);

            if (photos.get(position).contains("http")) {
                Glide.with(mContext).load(photos.get(position)).into(ivImages);
            } else {
                ImageLoader.getInstance().displayImage("file://" + photos.get(position), ivImages);
            }
        }
        return  convertView;
    }

}
