/*
 * Cells are ImageViews built in code and center-cropped. New cells get a height of the GridView's
 * width divided by its column count. Every call, on a new or reused cell, loads the url at that
 * position.
 */
package com.prinetra.university.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * A grid of square images loaded from their urls.
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public ImageGridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps the size and scale type it got when it was first made; only new
        // cells are set up here.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For example, a 720 px wide grid with 4 columns gives 180 px cells. A column count
            // below 1 is treated as 1, so there is no divide by zero. A parent that isn't a
            // laid-out GridView gets WRAP_CONTENT.
            int size = parent.getWidth() > 0 && parent instanceof android.widget.GridView
                    ? parent.getWidth() / Math.max(1, ((android.widget.GridView) parent).getNumColumns())
                    : AbsListView.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        }
        // Runs for reused cells too, so a recycled cell shows its new url.
        ImageLoaderUtil.getInstance().loadImage(urls.get(position), imageView);
        return imageView;
    }
}
