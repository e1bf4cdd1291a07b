/*
 * Clicks each plan on the billing screen and checks the subscription flow it launches: the product
 * id and the "subs" type. Because no purchase is answered, the user must still not be premium
 * afterwards.
 */
package com.dorrotro.wall.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.acg.master.wallpapers.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.dorrotro.wall.helper.PremiumChecker;
import com.dorrotro.wall.ui.activity.BillingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingFragmentTest {

    @After
    public void clearStore() {
        // The billing client's flow parameters and purchases are static, so they are cleared after
        // the test.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void eachPlanLaunchesItsSubscriptionAndAnUnpaidAnswerLeavesTheUserFree() {
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class).setup().get();

        // The two arrays are index-matched: the view at plans[i] must launch skus[i].
        int[] plans = {R.id.e3, R.id.fg, R.id.e4};
        String[] skus = {"premium_one_month", "premium_six_month", "premium_one_year"};
        for (int i = 0; i < plans.length; i++) {
            activity.findViewById(plans[i]).performClick();
            // The most recent launch, so it is read straight after each click before the next one
            // replaces it.
            BillingFlowParams launched = BillingClient.getLastFlowParams();
            assertEquals(skus[i], launched.getSku());
            assertEquals("subs", launched.getSkuType());
        }
        // Launching a flow with no paid purchase must not grant premium.
        assertFalse(PremiumChecker.isPremium());
    }
}
