package com.ixlefen.ikeyboard.theme.util;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * The image loader's disk cache, kept in the given folder.
 */
public class DiskCache extends UnlimitedDiskCache {

    public DiskCache(File cacheDir) {
        super(cacheDir);
    }
}
