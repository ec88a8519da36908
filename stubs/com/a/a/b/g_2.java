package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Short name for the image loader, as ImageUtils calls it: hands on to Universal Image Loader's
 * ImageLoader singleton.
 */
public class g_2 {
    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public boolean b() {
        return ImageLoader.getInstance().isInited();
    }

    public void d() {
        ImageLoader.getInstance().destroy();
    }

    public void a(j config) {
        ImageLoader.getInstance().init(config.configuration);
    }
}
