package com.prinetra.university.common_work.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * The binding adapters that the generated bindings call for images, backgrounds, texts and
 * choice icons.
 */
public class BindingAdapters {

    /**
     * A round avatar from url; defaultRes shows while it loads and when it fails or is missing.
     */
    public static void loadHeader(ImageView view, String url, int defaultRes) {
        RequestOptions options = RequestOptions.circleCropTransform();
        if (defaultRes != 0) {
            options = options.placeholder(defaultRes).error(defaultRes).fallback(defaultRes);
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder, 0, false);
    }

    /**
     * An image from url with its corners rounded by radius pixels (none at 0), cropped to the
     * view's bounds when centerCrop is set.
     */
    public static void loadImage(ImageView view, String url, int placeholder, int radius, boolean centerCrop) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder).fallback(placeholder);
        }
        if (centerCrop && radius > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(radius));
        } else if (centerCrop) {
            options = options.centerCrop();
        } else if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    /**
     * The background drawable or colour resource; 0 clears it.
     */
    public static void setBackground(View view, int backgroundRes) {
        view.setBackgroundResource(backgroundRes);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /**
     * The choice icon shows its selected state while chosen.
     */
    public static void setChosen(ImageView view, boolean chosen) {
        view.setSelected(chosen);
    }
}
