/*
 * VideoView subclass that only forwards the three standard constructors, so it can be created in
 * code or inflated with attributes and a style, and adds no behaviour of its own.
 */
package com.dorrotro.wall.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VideoViewEX extends VideoView {
    public VideoViewEX(Context context) {
        super(context);
    }

    public VideoViewEX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewEX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
