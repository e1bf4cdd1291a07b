// Stand-in for the Google Mobile Ads SDK's MediaView (served only with the ad service itself,
// which the app does not reach here): the area of a native ad view that holds its main media.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout in this stub, which shows no media itself.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
