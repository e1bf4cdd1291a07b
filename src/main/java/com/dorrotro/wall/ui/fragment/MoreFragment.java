/*
 * Shows a paged, sortable three-column grid of wallpapers for a query taken from the fragment
 * arguments or the activity intent, with a subscription header as the first item. initData reads
 * the query and loads page 1. loadPage builds the request path, and requestPage passes it to
 * WallpaperListPresenter, which answers through showWallpaperPage or showError. The swipe layout's
 * refreshing flag also marks a request in flight, which keeps scroll paging from firing twice.
 * Tapping a wallpaper opens it; tapping the header leads to billing, or for premium users to a
 * dialog that stores a daily wallpaper choice in AppPrefs.
 */
package com.dorrotro.wall.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.activity.BaseActivity;
import com.dorrotro.ui.base.BaseFragment;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.helper.PremiumChecker;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.model.WallpaperPage;
import com.dorrotro.wall.presenter.WallpaperListPresenter;
import com.dorrotro.wall.ui.adapter.WallpaperWithAdAdapter;
import com.dorrotro.wall.ui.adapter.item.FilterItem;
import com.dorrotro.wall.ui.adapter.item.TypedItem;
import com.dorrotro.wall.ui.activity.BillingActivity;
import com.dorrotro.wall.ui.view.WallpaperPageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements WallpaperPageView, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "MoreFragment";

    private WallpaperListPresenter wallpaperListPresenter;

    /**
     * Last page received. It stays null until the first non-empty page arrives, and scroll paging
     * does nothing until then.
     */
    private WallpaperPage wallpaperPage;

    private WallpaperWithAdAdapter adapter;

    @BindView(R.id.eh)
    RecyclerView recyclerView;

    @BindView(R.id.g7)
    SwipeRefreshLayout swipe;

    @BindView(R.id.ag)
    LinearLayout adContainer;

    /**
     * Base request path; initData must set it before loadPage runs, because loadPage calls equals
     * on it.
     */
    private String query;

    /**
     * Sort parameter appended to every request. applySortOption replaces it.
     */
    private String sortOrder = "q[s]=id%20desc";

    /**
     * Label of the only option in the subscribe dialog.
     */
    final CharSequence[] wifiOnlyItems = {"Download future wallpapers on WI-FI only"};

    /**
     * Starting checked state of that option, read from AppPrefs once, when the fragment is
     * constructed.
     */
    boolean wifiOnlyChecked[] = {AppPrefs.getInstance(WallApplication.instance).isWifiOnly()};

    /**
     * Only the exact path /shine/wallpapers gets '?'; any other query is assumed to already carry
     * parameters and gets '&'. Example: the bare path with the default sort requests
     * /shine/wallpapers?q[s]=id%20desc.
     */
    private void loadPage(boolean clear, int page) {
        Logger.log(TAG, "initData query key = %s", query);
        if (query.equals("/shine/wallpapers")) {
            requestPage(clear, query + "?" + sortOrder, page);
        } else {
            requestPage(clear, query + "&" + sortOrder, page);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    @Override
    public void showWallpaperPage(WallpaperPage data, boolean isNewData) {
        swipe.setRefreshing(false);
        // A null or empty page shows a message and leaves both the current list and wallpaperPage
        // unchanged.
        if (data == null || data.entries.size() <= 0) {
            showMessage(getString(R.string.bd));
            return;
        }

        wallpaperPage = data;

        List<TypedItem> list = new ArrayList<>();
        // Type 4 is the subscription header, type 1 a wallpaper
        if (adapter.getItemCount() == 0 || isNewData) {
            list.add(new TypedItem(4, null));
        }
        for (Wallpaper item : wallpaperPage.entries) {
            list.add(new TypedItem(1, item));
        }
        // Example: a fresh page of 18 wallpapers becomes 19 items with the header at 0 and
        // replaces the list; a later page appends 18 more items with no second header.
        if (isNewData) {
            adapter.clearData();
            adapter.addData(0, list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void applySortOption(FilterItem.SortOption rawSort) {
        Logger.log(TAG, "rawSort mode = %s,rawSort field = %s", rawSort.getState(), rawSort.getSortKind());
        // The new sort replaces the old one, and the list restarts from page 1.
        sortOrder = rawSort.getQuery();
        loadPage(true, 1);
    }

    @Override
    public void showError(Throwable t) {
        // Clearing the flag lets scroll paging try again after a failed request.
        swipe.setRefreshing(false);
    }

    void requestPage(boolean isNewData, String query, int page) {
        // Marks a request in flight until showWallpaperPage or showError clears the flag.
        swipe.setRefreshing(true);
        wallpaperListPresenter.loadWallpapers(isNewData, query, page);
    }

    @Override
    protected void initViews() {
        swipe.setOnRefreshListener(() -> {
            // A pull always reloads page 1 with the current sort and replaces the list.
            loadPage(true, 1);
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (wallpaperPage == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The bottom is reached when the list can't scroll further down. At the last
                    // page a toast is shown; otherwise the next page is appended, unless a page
                    // is still loading.
                    boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isBottom && !swipe.isRefreshing()) {
                        // Example: on page 3 of 5 this loads page 4; on page 5 of 5 it only shows
                        // the toast.
                        int currentPage = wallpaperPage.currentPage;
                        if (currentPage == wallpaperPage.totalPage) {
                            Toast.makeText(getContext(), R.string.bc, Toast.LENGTH_SHORT).show();
                        } else {
                            loadPage(false, currentPage + 1);
                        }
                    }
                }
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperWithAdAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        wallpaperListPresenter = new WallpaperListPresenter();
        wallpaperListPresenter.attachView(this);
        return wallpaperListPresenter;
    }

    @Override
    protected void initData() {
        // Arguments take priority; the activity intent is read only when the arguments are absent
        // or have no KEY_QUERY.
        final Bundle args = getArguments();
        if (args != null) {
            query = args.getString("KEY_QUERY");
        }
        if (query == null) {
            query = getActivity().getIntent().getStringExtra("KEY_QUERY");
        }
        Logger.log(TAG, "initData query key = %s", query);
        loadPage(true, 1);
    }

    /**
     * Shown to non-premium users who tap the header. Analytics events record both the prompt and
     * its acceptance.
     */
    void showBillingPrompt() {
        MobclickAgent.onEvent(WallApplication.instance, "Action_Daily_Wallpaper_Lead_Billing");
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cb)
                .setMessage(R.string.ck)
                .setNegativeButton(R.string.ad, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.be, (dialog, which) -> {
                    MobclickAgent.onEvent(WallApplication.instance, "Action_Daily_Wallpaper_Lead_Billing_Ok");
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BillingActivity.class);
                    // Because the activity, not the fragment, starts BillingActivity, request code
                    // 103 comes back to the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 103);
                })
                .create()
                .show();
    }

    void showSubscribeDialog() {
        MobclickAgent.onEvent(WallApplication.instance, "Action_Subscribe_Daily_Wallpaper");
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.c));
        View titleView = View.inflate(getActivity(), R.layout.au, null);
        // Each toggle is written to AppPrefs at once, whether or not the dialog is confirmed
        // afterwards.
        builder.setCustomTitle(titleView).setMultiChoiceItems(wifiOnlyItems, wifiOnlyChecked,
                (dialog, which, isChecked) -> AppPrefs.getInstance(WallApplication.instance).setWifiOnly(isChecked))
                .setNegativeButton(R.string.ad, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.be, (dialog, which) -> {
                    dialog.dismiss();
                    openWallpaperDetail();
                })
                .create()
                .show();
    }

    void openWallpaperDetail() {
        // Relies on the header sitting at 0, so position 1 is the first wallpaper; the cast fails
        // otherwise.
        TypedItem item = adapter.getItem(1);
        Wallpaper wallpaper = (Wallpaper) item.getContent();
        // Saves the current query as the daily query and marks it pending, then stores the first
        // wallpaper's id with an empty title before opening that wallpaper.
        AppPrefs.getInstance(getActivity()).setDailyQuery(query);
        AppPrefs.getInstance(getActivity()).setQueryPending(true);
        AppPrefs.getInstance(getActivity()).setWallpaperId(wallpaper.id);
        AppPrefs.getInstance(getActivity()).setWallpaperTitle("");
        VideoNavigator.open((BaseActivity) getActivity(), wallpaper);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        TypedItem item = this.adapter.getItem(position);
        MobclickAgent.onEvent(WallApplication.instance, "Action_Click_Daily_Wallpaper");
        // Wallpaper items open directly. Any other item, which is the header, branches on premium
        // status: premium users get the subscribe dialog and others get the billing prompt.
        if (item.getContent() instanceof Wallpaper) {
            Wallpaper wallpaper = (Wallpaper) item.getContent();
            VideoNavigator.open((BaseActivity) getActivity(), wallpaper);
        } else {
            if (PremiumChecker.isPremium()) {
                showSubscribeDialog();
            } else {
                showBillingPrompt();
            }
        }
    }
}
