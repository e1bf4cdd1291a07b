/*
 * Abstract home screen that adds a toolbar, a left navigation drawer and a fragment container to
 * BaseActivity's setup. Each creation counts one usage in AppPrefs and then runs the
 * initPermissions hook. initViews ties the drawer toggle to the toolbar. Subclasses choose the
 * content with showFragment and handle drawer items by overriding onNavigationItemSelected, whose
 * version here only closes the drawer.
 */
package com.dorrotro.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.google.android.material.navigation.NavigationView;

/** The main screen: a toolbar, a navigation drawer and one content fragment. */
public abstract class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Filled by MainActivity_ViewBinding during BaseActivity.onCreate, so they are usable from
     * initViews on.
     */
    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;
    @BindView(R.id.nav_view)
    protected NavigationView navigationView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so initViews has already run; every creation is counted,
        // including one after a configuration change.
        AppPrefs.getInstance(this).addUsage();
        initPermissions();
    }

    protected void initPermissions() {
    }

    @Override
    protected void initViews() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.nav_open, R.string.nav_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match whether the drawer is open.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    /** Shows a new fragment of the class, unless a restored state already holds one. */
    protected void showFragment(Class<? extends Fragment> fragmentClass, @Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment itself; replacing it
        // here would make a second instance and lose its state.
        if (savedInstanceState != null) {
            return;
        }
        try {
            // newInstance needs a public no-argument constructor; without one, the failure becomes
            // an IllegalStateException.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragmentClass.newInstance())
                    .commit();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        // Returning false means the item is not shown as selected.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
