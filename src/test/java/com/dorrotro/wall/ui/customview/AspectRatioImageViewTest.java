/*
 * Checks that the image view sets its height to seven fifths of its width and ignores the height
 * it is offered.
 */
package com.dorrotro.wall.ui.customview;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
    @Test
    public void heightFollowsWidthAtSevenToFive() {
        AspectRatioImageView view = new AspectRatioImageView(RuntimeEnvironment.getApplication());
        // 333 * 7 / 5 = 466.2, truncated to 466; the exact height spec of 10 is overridden.
        view.measure(View.MeasureSpec.makeMeasureSpec(333, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        assertEquals(333, view.getMeasuredWidth());
        assertEquals(466, view.getMeasuredHeight());
    }
}
