/*
 * Checks that the item decoration offsets every item only at the top, by the spacing it was
 * constructed with.
 */
package com.dorrotro.wall.ui.customview;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {
    @Test
    public void spacesEachItemFromAbove() {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        Rect offsets = new Rect();
        // A bare view and an empty state are enough, since the offset does not depend on the
        // item's position.
        new SpaceItemDecoration(12).getItemOffsets(offsets, new View(parent.getContext()), parent,
                new RecyclerView.State());
        // Only the top is set, to the 12 passed in; left, right and bottom stay 0.
        assertEquals(new Rect(0, 12, 0, 0), offsets);
    }
}
