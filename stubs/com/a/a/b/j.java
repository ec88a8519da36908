package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Short name for the image loader's configuration: Universal Image Loader's
 * ImageLoaderConfiguration.
 */
public class j {
    final ImageLoaderConfiguration configuration;

    j(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
