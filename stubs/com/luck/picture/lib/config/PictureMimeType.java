// Stand-in for PictureSelector v2's config.PictureMimeType (com.luck.picture.lib): the kind of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
