package com.a.a.b;

import android.content.Context;

import com.a.a.b.a.h;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Short name for the image loader's configuration builder, as ImageUtils calls it: each call
 * hands on to Universal Image Loader's ImageLoaderConfiguration.Builder.
 */
public class l {
    private final ImageLoaderConfiguration.Builder builder;

    public l(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public l a(int threadPoolSize) {
        builder.threadPoolSize(threadPoolSize);
        return this;
    }

    public l a(com.a.a.b.d.a_2 downloader) {
        builder.imageDownloader(downloader);
        return this;
    }

    public l a(h order) {
        builder.tasksProcessingOrder(order.type);
        return this;
    }

    public l a(d_2 defaultOptions) {
        builder.defaultDisplayImageOptions(defaultOptions.options);
        return this;
    }

    public l a(DiskCache diskCache) {
        builder.diskCache(diskCache);
        return this;
    }

    public l a(com.a.a.b.b.a_2 decoder) {
        builder.imageDecoder(decoder);
        return this;
    }

    public j a() {
        return new j(builder.build());
    }
}
