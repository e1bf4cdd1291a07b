/*
 * Shows two tabs in a ViewPager, LocalVideoFragment first and MyVideoFragment second, with titles
 * from string resources, and links the tab strip to the pager. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other stays started.
 */
package com.dorrotro.ui.activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.acg.master.wallpapers.R;
import com.dorrotro.wall.ui.fragment.LocalVideoFragment;
import com.dorrotro.wall.ui.fragment.MyVideoFragment;
import com.google.android.material.tabs.TabLayout;

/** My videos: the device's videos and the downloaded wallpapers, as two tabs. */
public class TabActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.my_videos);
        ViewPager pager = findViewById(R.id.pager);
        TabLayout tabs = findViewById(R.id.tabs);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the manager holds no fragment for the position; after
                // recreation the pager reuses the restored fragments instead.
                return position == 0 ? new LocalVideoFragment() : new MyVideoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.myvideos_local : R.string.myvideos_downloaded);
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle and keeps tab and page selection in
        // step both ways.
        tabs.setupWithViewPager(pager);
    }
}
