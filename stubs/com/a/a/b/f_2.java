package com.a.a.b;

import android.graphics.Bitmap;

import com.a.a.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Short name for the image loader's display options builder, as ImageUtils calls it: each call
 * hands on to Universal Image Loader's DisplayImageOptions.Builder.
 */
public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public f_2 a(e scaleType) {
        builder.imageScaleType(scaleType.type);
        return this;
    }

    public f_2 a(int loadingRes) {
        builder.showImageOnLoading(loadingRes);
        return this;
    }

    public f_2 b(int failRes) {
        builder.showImageOnFail(failRes);
        return this;
    }

    public f_2 c(int emptyUriRes) {
        builder.showImageForEmptyUri(emptyUriRes);
        return this;
    }

    public f_2 d(int delayMillis) {
        builder.delayBeforeLoading(delayMillis);
        return this;
    }

    public f_2 a(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 b(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
