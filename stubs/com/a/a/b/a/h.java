package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Short name for the image loader's task order that ImageUtils uses: Universal Image Loader's
 * QueueProcessingType.
 */
public enum h {
    FIFO(QueueProcessingType.FIFO);

    public final QueueProcessingType type;

    h(QueueProcessingType type) {
        this.type = type;
    }
}
