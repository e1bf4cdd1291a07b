/*
 * Lets a text view declare start, end, top and bottom compound drawables through its own styled
 * attributes. The two constructors that receive an AttributeSet read them through initDrawables.
 * Drawables are loaded directly from the TypedArray on Lollipop and later, and through
 * AppCompatResources by resource id on earlier versions.
 */
package com.dorrotro.wall.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import com.dorrotro.R;

import androidx.appcompat.content.res.AppCompatResources;

public class CustomTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * With no attributes there is nothing to read, so no drawables are set.
     */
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
     * An attribute left unset yields a null drawable, and null leaves that side of the text empty.
     */
    void initDrawables(Context context, AttributeSet attributeSet) {
        // Views built in code may pass a null AttributeSet, and obtainStyledAttributes needs one
        // to read from.
        if (attributeSet == null) return;
        final TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        Drawable start;
        Drawable end;
        Drawable top;
        Drawable bottom;
        // Before Lollipop the drawables are loaded by resource id through AppCompatResources, and
        // -1 marks an unset attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            start = a.getDrawable(R.styleable.CustomTextView_ctvDrawableStart);
            end = a.getDrawable(R.styleable.CustomTextView_ctvDrawableEnd);
            top = a.getDrawable(R.styleable.CustomTextView_ctvDrawableTop);
            bottom = a.getDrawable(R.styleable.CustomTextView_ctvDrawableBottom);
        } else {
            int startId = a.getResourceId(R.styleable.CustomTextView_ctvDrawableStart, -1);
            int endId = a.getResourceId(R.styleable.CustomTextView_ctvDrawableEnd, -1);
            int topId = a.getResourceId(R.styleable.CustomTextView_ctvDrawableTop, -1);
            int bottomId = a.getResourceId(R.styleable.CustomTextView_ctvDrawableBottom, -1);
            start = startId != -1 ? AppCompatResources.getDrawable(context, startId) : null;
            end = endId != -1 ? AppCompatResources.getDrawable(context, endId) : null;
            top = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;
            bottom = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
        }
        // The relative variant places start and end by layout direction, so they swap in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // The TypedArray is recycled last, after every drawable has been read from it, and must
        // not be used after this.
        a.recycle();
    }
}
