package com.prinetra.university.common_work.util;

import android.support.v4.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Opens the picture picker for one picture; the result comes back to the fragment's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST, with a compressed path.
 */
public class PictureSelectUtils {

    public static void openCamera(Fragment fragment, int mimeType) {
        PictureSelector.create(fragment)
                .openCamera(mimeType)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openGallery(Fragment fragment, int mimeType) {
        PictureSelector.create(fragment)
                .openGallery(mimeType)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
