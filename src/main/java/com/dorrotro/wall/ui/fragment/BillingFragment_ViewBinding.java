/*
 * Looks up BillingFragment's three option views by id in a root view and assigns them to its
 * fields, then nulls those fields on unbind. The constructor throws if an id is missing, naming
 * the field in the message. unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dorrotro.wall.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.acg.master.wallpapers.R;

public class BillingFragment_ViewBinding implements Unbinder {
    private BillingFragment target;

    @UiThread
    public BillingFragment_ViewBinding(BillingFragment target, View source) {
        this.target = target;

        target.oneMonth = Utils.findRequiredView(source, R.id.e3, "field 'oneMonth'");
        target.six_month = Utils.findRequiredView(source, R.id.fg, "field 'six_month'");
        target.one_year = Utils.findRequiredView(source, R.id.e4, "field 'one_year'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BillingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oneMonth = null;
        target.six_month = null;
        target.one_year = null;
    }
}
