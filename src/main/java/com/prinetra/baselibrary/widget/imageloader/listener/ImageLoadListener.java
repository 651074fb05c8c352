package com.prinetra.baselibrary.widget.imageloader.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Told when an image that {@link com.prinetra.baselibrary.widget.imageloader.ImageLoaderUtil} loads is ready or failed.
 */
public interface ImageLoadListener {
    void onLoadReady(Drawable res, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource);

    void onLoadError(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource);
}
