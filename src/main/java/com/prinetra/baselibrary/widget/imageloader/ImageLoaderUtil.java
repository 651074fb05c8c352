/*
 * Wraps Glide behind one shared instance. Each load method starts a request from the ImageView's
 * own context, optionally applies options, and puts the result into that view. The placeholder
 * variants show the same resource while loading and after a failure. loadImageWithListener passes
 * Glide's success and failure callbacks on to an ImageLoadListener, and clearImageMemoryCache
 * empties Glide's in-memory cache.
 */
package com.prinetra.baselibrary.widget.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.prinetra.baselibrary.widget.imageloader.listener.ImageLoadListener;

/**
 * Loads images into views through Glide.
 */
public class ImageLoaderUtil {

    /**
     * Created eagerly when the class loads. The class keeps no state, so all callers share this
     * one.
     */
    private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();

    private ImageLoaderUtil() {
    }

    public static ImageLoaderUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public void loadImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public void loadCircleImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * Transforms run in order: the image is first center-cropped to fill the view, then cut to a
     * circle.
     */
    public void loadCentercropCircleImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())
                        .placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * RoundedCorners takes radius in pixels. It is applied after the center crop, so the corners
     * are rounded on the filled bounds.
     */
    public void loadCornerImg(String url, ImageView imageView, int placeholder, int radius) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public void loadImageWithListener(String url, int placeholder, ImageView imageView, final ImageLoadListener listener) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onLoadError(e, model, target, isFirstResource);
                        // Returning false lets Glide go on and show the error drawable, which here
                        // is the placeholder.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onLoadReady(resource, model, target, dataSource, isFirstResource);
                        // Returning false lets Glide still set the drawable into the view after
                        // the listener has been told.
                        return false;
                    }
                }).into(imageView);
    }

    public void clearImageMemoryCache(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }
}
