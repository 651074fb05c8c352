/*
 * Each cell is an ImageView built in code and center-cropped. Its height is the list's width
 * divided by the grid's span count, so in a grid the cells come out square. Each bind loads the
 * url at that position.
 */
package com.prinetra.university.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * The pictures of a post, each a square image loaded from its url.
 */
public class CommonPicsAdapter extends RecyclerView.Adapter<CommonPicsAdapter.PicHolder> {
    private List<String> urls;

    public CommonPicsAdapter(List<String> urls) {
        this.urls = urls;
    }

    public void setData(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The span count comes from a GridLayoutManager. Any other parent or layout manager counts
        // as 1 column.
        int columns = parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager
                ? ((android.support.v7.widget.GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount() : 1;
        // For example, a 900 px wide list with 3 spans gives 300 px tall cells. Before layout the
        // width is 0, so the cell falls back to WRAP_CONTENT.
        int size = parent.getWidth() > 0 ? parent.getWidth() / columns : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new PicHolder(imageView);
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        // Glide's into replaces any earlier request on this recycled view, so a slow old load
        // can't overwrite the new picture.
        ImageLoaderUtil.getInstance().loadImage(urls.get(position), (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        PicHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
