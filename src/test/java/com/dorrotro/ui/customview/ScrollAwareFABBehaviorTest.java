/*
 * Checks that ScrollAwareFABBehavior hides a floating action button on a downward nested scroll
 * and shows it again on an upward one. The test calls the behavior directly, with the button
 * placed inside a CoordinatorLayout.
 */
package com.dorrotro.ui.customview;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.acg.master.wallpapers.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollAwareFABBehaviorTest {
    @Test
    public void hidesOnScrollDownAndShowsOnScrollUp() {
        // The button is built under the app's theme because material widgets take their styling
        // attributes from the context's theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CoordinatorLayout parent = new CoordinatorLayout(context);
        FloatingActionButton fab = new FloatingActionButton(context);
        parent.addView(fab);
        ScrollAwareFABBehavior behavior = new ScrollAwareFABBehavior(context, null);

        // The fifth argument is the consumed vertical delta. Here 12 means scrolling down, and the
        // -12 below means scrolling up. The parent is passed as the scrolling target.
        behavior.onNestedScroll(parent, fab, parent, 0, 12, 0, 0);
        assertEquals(View.INVISIBLE, fab.getVisibility());

        behavior.onNestedScroll(parent, fab, parent, 0, -12, 0, 0);
        assertEquals(View.VISIBLE, fab.getVisibility());
    }
}
