// Stand-in for PictureSelector v2's entity.LocalMedia (com.luck.picture.lib): one picked or previewed image.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        // This stub derives the flag from compressPath; PictureSelector keeps a separate
        // compressed flag.
        return compressPath != null;
    }
}
