// Stand-in for PictureSelector 2 (com.luck.picture.lib), which is not served: the kind of media to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static String ofImage() {
        return "image/*";
    }
}
