/*
 * Connects the billing screen, the test purchase store and the premium check through the main
 * screen. The device id is set before each test, and the static test purchases are cleared after
 * each one. One test buys a plan and resumes the main screen, after which the user is premium and
 * a new main screen hides the view with id eb. The other test shows that an order whose
 * purchaseState is not 0 does not make the user premium.
 */
package com.dorrotro.wall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import com.acg.master.wallpapers.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.helper.PremiumChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen queries the store's purchases on resume; a paid order makes the user premium. */
@RunWith(RobolectricTestRunner.class)
public class WallMainActivityPremiumTest {

    @Before
    public void thisDevice() {
        // Fixes the device id; the second test stores the same value as the account id.
        Settings.Secure.putString(WallApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void clearStore() {
        // The test purchases live in static state, so they are cleared to keep one test's order
        // out of the next.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void aPaidOrderBoughtOnThePremiumScreenMakesTheUserPremium() {
        ActivityController<WallMainActivity> main = Robolectric.buildActivity(WallMainActivity.class).setup();
        assertFalse(PremiumChecker.isPremium());

        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
        // e3 is the one-month plan, which matches the product id of the purchase added next.
        billing.findViewById(R.id.e3).performClick();
        BillingClient.addTestPurchase(new Purchase("{\"orderId\":\"o1\",\"productId\":\"premium_one_month\",\"purchaseState\":0}"));
        // Pausing and resuming is what makes the main screen query the store again.
        main.pause().resume();

        assertTrue(PremiumChecker.isPremium());
        WallMainActivity again = Robolectric.buildActivity(WallMainActivity.class).setup().get();
        // A main screen built after the purchase must hide the premium entry point.
        assertEquals(View.GONE, again.findViewById(R.id.eb).getVisibility());
    }

    @Test
    public void onlyAPaidOrderKeepsTheUserPremium() {
        // With the account id equal to the device id, only the purchase state decides the outcome.
        AppPrefs.getInstance(WallApplication.instance).setAccountId("device-1");
        BillingClient.addTestPurchase(new Purchase("{\"orderId\":\"o2\",\"productId\":\"premium_one_year\",\"purchaseState\":1}"));

        // The purchase check runs while the main screen starts up.
        Robolectric.buildActivity(WallMainActivity.class).setup();

        assertFalse(PremiumChecker.isPremium());
    }
}
