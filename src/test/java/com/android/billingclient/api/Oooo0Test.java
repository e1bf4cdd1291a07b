/*
 * Builds two chains from new Oooo0(null): one given "premium" must return "premium" at its end,
 * and one given an empty string must throw IllegalArgumentException.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Oooo0Test {
    @Test
    public void buildsOnlyWithASku() {
        assertEquals("premium", new Oooo0(null).OooO00o("premium").OooO00o().OooO00o());
        // This chain stops one call earlier than the first, and that call is where the exception
        // must come from.
        assertThrows(IllegalArgumentException.class, () -> new Oooo0(null).OooO00o("").OooO00o());
    }
}
