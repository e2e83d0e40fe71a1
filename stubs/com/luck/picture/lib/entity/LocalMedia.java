// Stand-in for PictureSelector 2 (com.luck.picture.lib), which is not served: one picked picture, as a file path.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
