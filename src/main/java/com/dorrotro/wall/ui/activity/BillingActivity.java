/*
 * Shows BillingFragment as the whole content of the activity.
 */
package com.dorrotro.wall.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.wall.ui.fragment.BillingFragment;

/** The premium screen: hosts the subscription plans of BillingFragment. */
public class BillingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After a configuration change the fragment manager restores the
        // fragment itself, and replacing again would create a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BillingFragment())
                    .commit();
        }
    }
}
