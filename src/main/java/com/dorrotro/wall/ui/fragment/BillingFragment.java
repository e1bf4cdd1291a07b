/*
 * Shows three subscription options and, when one is tapped, logs an analytics event and starts a
 * subscription purchase through BillingManager. The manager is built in onCreate, may be
 * reconnected in onResume, and is released in onDestroy. Both of its listener callbacks are empty,
 * so nothing here reacts when the manager becomes ready or a purchase finishes.
 */
package com.dorrotro.wall.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.base.BaseFragment;
import com.dorrotro.wall.helper.BillingManager;
import com.android.billingclient.api.Purchase;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BillingFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.e3)
    View oneMonth;
    @BindView(R.id.fg)
    View six_month;
    @BindView(R.id.e4)
    View one_year;

    /**
     * Built in onCreate and released in onDestroy; onClick and onResume use it in between.
     */
    private BillingManager billing;

    @Override
    protected int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    protected void initViews() {
        oneMonth.setOnClickListener(this);
        six_month.setOnClickListener(this);
        one_year.setOnClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each view id maps to one product id, always sent with type "subs"; an id outside the
        // three does nothing. billing already exists by the time a click arrives, because the
        // fragment lifecycle runs onCreate before the views are created.
        switch (v.getId()) {
            case R.id.e3:
                MobclickAgent.onEvent(getContext(), "Action_Premium_one_month");
                billing.launchPurchase("premium_one_month", "subs");
                break;
            case R.id.fg:
                MobclickAgent.onEvent(getContext(), "Action_Premium_six_month");
                billing.launchPurchase("premium_six_month", "subs");
                break;
            case R.id.e4:
                MobclickAgent.onEvent(getContext(), "Action_Premium_one_year");
                billing.launchPurchase("premium_one_year", "subs");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both callbacks are empty, so readiness and purchase results are ignored here.
        billing = new BillingManager(getActivity(), new BillingManager.BillingListener() {
            @Override
            public void onBillingReady() {

            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (billing != null) {
            billing.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Calls connect() again only while getResponseCode() reports 0 (OK). Any other state leaves
        // the connection alone.
        if (billing != null && billing.getResponseCode() == 0) {
            billing.connect();
        }
    }
}
