/*
 * A Glide bitmap transformation whose radius is converted from dp to pixels once, in the
 * constructor. The pixel radius is its whole identity: the disk cache key, equals and hashCode all
 * derive from it, so instances with equal radius share cached results.
 */
package com.solrelin.dymicoldpic.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** Crops a picture to the view and rounds its corners by the given dp. */
public class GlideRoundTransform extends BitmapTransformation {

    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        radius = KtUtil.Companion.dp2px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the output's own edges, not on parts the crop
        // would cut away.
        return TransformationUtils.roundedCorners(pool,
                TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("GlideRoundTransform" + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundTransform" + radius).hashCode();
    }
}
