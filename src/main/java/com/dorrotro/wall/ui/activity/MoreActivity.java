/*
 * Puts a MoreFragment into R.id.container and passes on the query string from the activity's own
 * KEY_QUERY extra as the fragment's argument.
 */
package com.dorrotro.wall.ui.activity;

import android.os.Bundle;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.activity.BaseActivity;
import com.dorrotro.wall.ui.fragment.MoreFragment;

/** The wallpaper list of the query handed in KEY_QUERY. */
public class MoreActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initViews() {
        // Skipped when the container already holds a fragment, as after recreation, so the
        // restored fragment keeps its state.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            MoreFragment fragment = new MoreFragment();
            Bundle args = new Bundle();
            // A missing extra is passed on as null.
            args.putString("KEY_QUERY", getIntent().getStringExtra("KEY_QUERY"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
