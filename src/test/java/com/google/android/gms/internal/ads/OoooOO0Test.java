/*
 * Checks three nested helpers of OoooOO0 on an old and a new string: OooO00o gives null for a null
 * new value, OooO0O0 keeps an empty old value but takes the new one over null, and OooO0OO joins
 * ",a," and "b," as "a,b".
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OoooOO0Test {
    @Test
    public void mergeRules() {
        assertNull(OoooOO0.OooO00o.OooO00o("old", null));
        assertEquals("", OoooOO0.OooO0O0.OooO00o("", "new"));
        assertEquals("new", OoooOO0.OooO0O0.OooO00o(null, "new"));
        assertEquals("a,b", OoooOO0.OooO0OO.OooO00o(",a,", "b,"));
        assertNull(OoooOO0.OooO0OO.OooO00o(",,,", null));
    }
}
