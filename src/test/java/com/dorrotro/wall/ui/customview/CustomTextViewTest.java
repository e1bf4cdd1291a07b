/*
 * Checks that the text view reads its custom drawable attributes and sets a relative compound
 * drawable only for each attribute that is given.
 */
package com.dorrotro.wall.ui.customview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.acg.master.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTextViewTest {
    @Test
    public void setsOnlyTheDrawablesItsAttributesName() {
        // Only the start and bottom attributes are set, so top and end must stay empty.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctvDrawableStart, "@drawable/b0")
                .addAttribute(R.attr.ctvDrawableBottom, "@drawable/b1")
                .build();
        CustomTextView view = new CustomTextView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs);
        Drawable[] drawables = view.getCompoundDrawablesRelative(); // start, top, end, bottom
        assertNotNull(drawables[0]);
        assertNull(drawables[1]);
        assertNull(drawables[2]);
        assertNotNull(drawables[3]);
    }
}
