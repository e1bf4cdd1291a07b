package com.dorrotro.wall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.dorrotro.R;

import androidx.appcompat.content.res.AppCompatResources;

public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables(context, attrs);
    }

    /**
     * Reads the four compound drawables from the CustomTextView styleable. The one-argument
     * constructor has no attributes, so it sets no drawables.
     */
    void initDrawables(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) return;
        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        Drawable left;
        Drawable right;
        Drawable top;
        Drawable bottom;
        // Indexes 0 to 3 are the styleable positions for bottom, right, left and top. Before
        // Lollipop the drawables are loaded by resource id through DrawableUtils, and -1 marks an
        // unset attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            left = a.getDrawable(2);
            right = a.getDrawable(1);
            top = a.getDrawable(3);
            bottom = a.getDrawable(0);
        } else {
            int leftId = a.getResourceId(2, -1);
            int rightId = a.getResourceId(1, -1);
            int topId = a.getResourceId(3, -1);
            int bottomId = a.getResourceId(0, -1);
            left = leftId != -1 ? AppCompatResources.getDrawable(context, leftId) : null;
            right = rightId != -1 ? AppCompatResources.getDrawable(context, rightId) : null;
            top = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;
            bottom = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
        }
        // The relative variant treats left as start and right as end, so they swap in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
        a.recycle();
    }
}
