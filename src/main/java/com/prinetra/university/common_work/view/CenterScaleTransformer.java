package com.prinetra.university.common_work.view;

import android.support.v4.view.ViewCompat;
import android.view.View;

import cn.bingoogolapple.bgabanner.transformer.BGAPageTransformer;

/**
 * Shrinks and fades pages as they move off centre; the page at position 0 is full size and opaque.
 */
public class CenterScaleTransformer extends BGAPageTransformer {
    /**
     * 两侧页面的最小缩放比例
     */
    private float maxAlpha = 0.85f;

    /**
     * 两侧页面的最小透明度
     */
    private float minScale = 0.65f;

    public CenterScaleTransformer() {

    }

    /**
     * Values outside 0.6–1.0 are ignored, and the defaults stay: alpha floor 0.65, scale floor
     * 0.85.
     */
    public CenterScaleTransformer(float minAlpha, float minScale) {
        setMinAlpha(minAlpha);
        setMinScale(minScale);
    }

    @Override
    public void transformPage(View view, float position) {
        // Position 0 goes to handleLeftPage(), which gives scale 1 and alpha 1.
        if (position <= 0.0f) {
            handleLeftPage(view, position);
        } else {
            handleRightPage(view, position);
        }
    }

    @Override
    public void handleInvisiblePage(View view, float position) {

    }

    /**
     * View移出左边界
     */
    @Override
    public void handleLeftPage(View view, float position) {
        // Shifts the position into 0..1 so the left page uses the same formula as handleRightPage(). Example:
        // -0.1 gives scale 0.9 and alpha 0.65 + (0.05/0.15)*0.35 ≈ 0.77.
        position += 1;
        // Here maxAlpha is the floor for scale, and minScale is the floor for alpha used below.
        float scale = Math.max(maxAlpha, position);
        float vertMargin = view.getHeight() * (1 - scale) / 2;
        float horzMargin = view.getWidth() * (1 - scale) / 2;
        // Pulls the shrunk page toward the centre by the horizontal margin minus half the vertical
        // margin.
        ViewCompat.setTranslationX(view, horzMargin - vertMargin / 2);


        // Scale the page down (between MIN_SCALE and 1)
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);

        // Fade the page relative to its size.
        ViewCompat.setAlpha(view, minScale +
                (maxAlpha < 1 ? (scale - maxAlpha) / (1 - maxAlpha) : 1) * (1 - minScale));
    }

    /**
     * View移出右边界
     */
    @Override
    public void handleRightPage(View view, float position) {
        float scale = Math.max(maxAlpha, 1 - position);
        float vertMargin = view.getHeight() * (1 - scale) / 2;
        float horzMargin = view.getWidth() * (1 - scale) / 2;
        ViewCompat.setTranslationX(view, -(horzMargin - vertMargin / 2));

        // Scale the page down (between minSacle and 1)
        ViewCompat.setScaleX(view, scale);
        ViewCompat.setScaleY(view, scale);

        // Fade the page relative to its size.
        ViewCompat.setAlpha(view, minScale +
                (maxAlpha < 1 ? (scale - maxAlpha) / (1 - maxAlpha) : 1) * (1 - minScale));
    }

    /**
     * 设置两侧页面的最小透明度
     * @param minAlpha
     */
    public void setMinAlpha(float minAlpha) {
        // Writes the alpha floor (field minScale); values outside 0.6–1.0 are dropped silently.
        if (minAlpha < 0.6f || minAlpha > 1.0f) {
            return;
        } else {
            this.minScale = minAlpha;
        }
    }

    /**
     * 设置动画缩放比例
     * @param minScale
     */
    public void setMinScale(float minScale) {
        // Writes the scale floor (field maxAlpha), with the same accepted range.
        if (minScale < 0.6f || minScale > 1.0f) {
            return;
        } else {
            this.maxAlpha = minScale;
        }
    }
}
