/*
 * Draws an image whose height is always 7/5 of the width it is given, so every instance keeps a
 * fixed portrait ratio whatever height the parent offers.
 */
package com.dorrotro.wall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

public class AspectRatioImageView extends androidx.appcompat.widget.AppCompatImageView {
    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic truncates, so width 500 gives 700 and width 3 gives 4.
        // heightMeasureSpec is ignored.
        int height = width * 7 / 5;
        setMeasuredDimension(width,height);
    }
}
