package com.a.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Short name for the image loader's downloader: Universal Image Loader's BaseImageDownloader.
 */
public class a_2 extends BaseImageDownloader {

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }
}
