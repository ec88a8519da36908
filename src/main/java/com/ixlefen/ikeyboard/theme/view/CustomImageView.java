/*
 * An image view whose height follows its width: after the normal measure pass it sets the height
 * to the measured width times 0.6944444, truncated, so a width of 360 gives a height of 249.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int)(width * 0.6944444f));
    }
}
