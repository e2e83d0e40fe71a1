package com.solrelin.dymicoldpic.util;

import com.luck.picture.lib.engine.ImageEngine;

/** The image engine handed to the picture picker. */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
