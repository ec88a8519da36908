package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Short name for the image loader's scale types that ImageUtils uses: Universal Image Loader's
 * ImageScaleType.
 */
public enum e {
    IN_SAMPLE_INT(ImageScaleType.IN_SAMPLE_INT),
    EXACTLY(ImageScaleType.EXACTLY);

    public final ImageScaleType type;

    e(ImageScaleType type) {
        this.type = type;
    }
}
