/*
 * Shows the home feed. HomePresenter loads a FeaturePage and hands it to showFeaturePage, which
 * flattens the header, subjects and ad subjects into one list of TypedItems for HomePageAdapter.
 * Pull-to-refresh is disabled, so only showLoading, showFeaturePage and showError drive the
 * refresh indicator. A tap on a subject's "more" view is routed by the form of the subject's
 * query. Subjects or wallpapers handed back by the presenter open a video, an ad link or a short
 * message.
 */
package com.dorrotro.wall.ui.fragment;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.acg.master.wallpapers.R;
import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.activity.BaseActivity;
import com.dorrotro.ui.base.BaseFragment;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;
import com.dorrotro.wall.TagCache;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.helper.PremiumChecker;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.model.FeaturePage;
import com.dorrotro.wall.model.Subject;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.presenter.HomePresenter;
import com.dorrotro.wall.ui.adapter.HomePageAdapter;
import com.dorrotro.wall.ui.adapter.item.TypedItem;
import com.dorrotro.wall.ui.activity.MoreActivity;
import com.dorrotro.wall.ui.view.HomeView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeatureFragment extends BaseFragment implements HomeView, BaseQuickAdapter.OnItemChildClickListener {

    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    private HomePresenter homePresenter;
    HomePageAdapter adapter;

    /**
     * Holds the last non-null page received; a null page leaves it unchanged.
     */
    private FeaturePage featurePage;


    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    /**
     * Builds the list in type order: type 1 for the header (only when it is non-empty), type 2 for
     * each subject, then type 3 for each ad subject. A null page keeps the current list but still
     * stops the indicator.
     */
    @Override
    public void showFeaturePage(FeaturePage page) {
        if (page != null) {
            // The store and tags are published before the list is built, to AppPrefs and to the
            // static TagCache.tags, so they are shared beyond this fragment.
            AppPrefs.getInstance(getContext()).saveStore(page.store);

            featurePage = page;
            TagCache.tags = page.tags;

            List<TypedItem> typedItems = new ArrayList<>();
            if (page.header != null && page.header.size() > 0) {
                typedItems.add(new TypedItem(1, page.header));
            }


            for (Subject subject : page.subjects) {
                typedItems.add(new TypedItem(2, subject));
            }

            // ad subjects go to their requested index when it is within the list, else to the end
            if (page.adSubjects != null) {
                for (Subject subject : page.adSubjects){
                    TypedItem typedItem = new TypedItem(3, subject);
                    // Each index is checked against the list as it has grown so far, so earlier
                    // ads shift later ones. Example: a header plus three subjects gives size 4. An
                    // ad with index 2 lands at position 2 and makes the size 5, so a following ad
                    // with index 4 is inserted, while one with index 5 or -1 is appended.
                    if (subject.index >= 0 && subject.index < typedItems.size()) {
                        typedItems.add(subject.index, typedItem);
                    } else  {
                        typedItems.add(typedItem);
                    }
                }
            }

            // Clearing before adding replaces the previous feed instead of appending to it. The
            // adapter is attached here rather than in initViews, so the list has no adapter until
            // the first page arrives.
            adapter.clearData();
            adapter.addData(typedItems);
            recyclerView.setAdapter(adapter);

            if (!PremiumChecker.isPremium() && page.adSubjects != null) {
                page.adSubjects.size();
            }
        }

        swipeRefresh.setRefreshing(false);
    }

    /**
     * The first wallpaper takes precedence over ads; a subject with neither wallpapers nor ads
     * does nothing.
     */
    @Override
    public void showSubject(Subject subject) {
        if (subject.wallpapers != null && subject.wallpapers.size() > 0) {
            showWallpaper(subject.wallpapers.get(0));
            return;
        }
        if (subject.ads != null && subject.ads.size() > 0) {
            AppUtils.openUrl(getActivity(), subject.ads.get(0).trackUrl);
            return;
        }

    }

    /**
     * Only type "video" (any case) opens something; every other type, including "pic", ends at the
     * "Coming soon..." message.
     */
    @Override
    public void showWallpaper(Wallpaper wallpaper) {
        if( "video".equalsIgnoreCase(wallpaper.type)) {
            VideoNavigator.openVideo((BaseActivity) getActivity(), wallpaper);
             return;
        }

        if("pic".equalsIgnoreCase(wallpaper.type)) {

        }
        showMessage("Coming soon...");
    }

    /**
     * Stops the indicator, logs the error message and shows a short toast.
     */
    @Override
    public void showError(Throwable e) {
        Logger.d(FeatureFragment.class.getSimpleName(), "error = %s", e.getMessage());
        swipeRefresh.setRefreshing(false);
        Toast.makeText(WallApplication.instance, R.string.b3, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pulling is disabled, yet setRefreshing still shows the spinner for loads the presenter
        // starts.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.g7);
        swipeRefresh.setEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.eh);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Created here but attached only in showFeaturePage, which relies on this having run
        // first.
        adapter = new HomePageAdapter();
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Attaches this fragment before returning the presenter, so presenter callbacks can reach the
     * view.
     */
    @Override
    protected BasePresenter createPresenter() {
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);
        return homePresenter;
    }

    /**
     * The presenter answers through the HomeView methods this fragment implements.
     */
    @Override
    protected void initData() {
        homePresenter.loadHomeData();
    }

    @Override
    public void showLoading() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void removeAdItems() {
        adapter.removeAdItems();
    }

    /**
     * Only the "more" view is handled, and its item content is cast to Subject. A failed cast, for
     * example on the header item whose content is the header list, or a null query is caught and
     * only printed.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
        HomePageAdapter adapter = (HomePageAdapter) baseQuickAdapter;
        if (v.getId() == R.id.more) {
            try {
                Subject subject = (Subject) adapter.getItem(position).getContent();
                String query = subject.query;
                if (query.startsWith("http://") || query.startsWith("https://")) {
                    AppUtils.openUrl(getActivity(), query);
                } else if (query.startsWith("market://")) {
                    AppUtils.openMarket(getActivity(), query);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("KEY_QUERY", query);
                    intent.setClass(getActivity(), MoreActivity.class);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
