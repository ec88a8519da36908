package com.a.a.b.b;

import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

/**
 * Short name for the image loader's decoder: Universal Image Loader's BaseImageDecoder.
 */
public class a_2 extends BaseImageDecoder {

    public a_2(boolean loggingEnabled) {
        super(loggingEnabled);
    }
}
