/*
 * Lists downloaded video wallpapers. A tap sets one as the live wallpaper, its child button
 * exports it to shared storage, and a long press deletes it. For a user who is not premium, an
 * item with no unlock row shows an unlock dialog that offers the billing screen instead. A
 * BillingManager created in onCreate re-checks purchases on each resume and updates the stored
 * account id, posting a bus event when the user becomes premium. Exporting needs createPresenter
 * to have created exportPresenter and initData to have created permissionRequester.
 */
package com.dorrotro.wall.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.base.BaseFragment;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.dao.DatabaseMaster;
import com.dorrotro.wall.dao.UnlockTable;
import com.dorrotro.wall.dao.UnlockTableDao;
import com.dorrotro.wall.dao.Wallpaper;
import com.dorrotro.wall.helper.BillingManager;
import com.dorrotro.wall.helper.PremiumChecker;
import com.dorrotro.wall.helper.WallpaperRepository;
import com.dorrotro.wall.model.IVideo;
import com.dorrotro.wall.model.Order;
import com.dorrotro.wall.presenter.ExportPresenter;
import com.dorrotro.wall.service.VideoWallService;
import com.dorrotro.wall.ui.activity.BillingActivity;
import com.dorrotro.wall.ui.adapter.WallpaperAdapter;
import com.dorrotro.wall.ui.view.VideoListView;
import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

public class MyVideoFragment extends BaseFragment implements VideoListView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.eh)
    RecyclerView recyclerView;
    @BindView(R.id.g7)
    SwipeRefreshLayout swipe;
    private WallpaperAdapter adapter;
    private ExportPresenter exportPresenter;
    private RxPermissions permissionRequester;
    /**
     * Set to the wallpaper whose click opened the unlock dialog.
     */
    private Wallpaper pendingWallpaper;
    private BillingManager billingManager;
    /**
     * The order matches the dialog's switch: index 1 opens BillingActivity, while 0 and 2 only
     * close the dialog.
     */
    CharSequence[] dialogItems = {"WATCH A VIDEO", "PREMIUM PLAN", "CANCEL"};

    /**
     * Copies the wallpaper's file through ExportPresenter into a WallpaperMaster folder at the
     * root of external storage. A failure shows a message; completion runs the steps below.
     */
    private void exportWallpaper(Wallpaper wallpaper) {
        File file = new File(wallpaper.getPath());
        File exportDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WallpaperMaster");

        exportPresenter.exportFile(file, exportDir, progress -> {

        }, error -> {
            showMessage(getString(R.string.ap));
        }, () -> {
            // Scans the copy, at exportDir plus the original file name, so the media store indexes
            // it.
            scanMediaPath(new File(exportDir, file.getName()).getAbsolutePath());

            new AlertDialog.Builder(getActivity())
                    .setMessage("Already exported wallpaper to the path of \n" + exportDir)
                    .setPositiveButton(R.string.be, null)
                    .create().show();

            // BusEvent(8) is posted 500 ms after completion, on a Handler bound to the looper of
            // the thread running the completion callback.
            new Handler().postDelayed(() -> {
                EventBus.getDefault().post(new BusEvent(8));
            }, 500);

        });
    }

    /**
     * Removes the repository record first, then the file, but only if it exists and is a regular
     * file. Any exception is printed and swallowed, so the caller still removes the row from the
     * list.
     */
    private void deleteWallpaper(Wallpaper item) {
        try {
            WallpaperRepository.getInstance().delete(item);
            File file = new File(item.getPath());
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scanMediaPath(String absolutePath) {
        MediaScannerConnection.scanFile(getContext(), new String[]{absolutePath}, null, (path, uri) -> {
            Logger.d(LocalVideoFragment.class.getSimpleName(), "Scan completely path =  %s", path);
        });
    }


    /**
     * Shows a toast and then sends the user to the app store when the live wallpaper could not be
     * set.
     */
    private void showSetWallpaperError() {
        showToastResource(R.string.c7);
        AppUtils.openAppStore(getActivity());
    }

    private void showUnlockDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.c))
                .setCustomTitle(View.inflate(getActivity(), R.layout.at, null))
                .setItems(dialogItems, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            break;
                        case 1:
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), BillingActivity.class);
                            startActivity(intent);
                            break;
                    }
                }).create().show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    /**
     * The callback receives true only when the permission is granted.
     */
    public void requestStoragePermission(RxPermissions rxPermissions, Action1<Boolean> callback) {
        rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(callback);
    }

    /**
     * Appends without clearing, so repeated loads add to the existing rows.
     */
    @Override
    public void showVideoList(List<IVideo> videos) {
        adapter.addData(videos);
    }

    /**
     * Unlike FeatureFragment, the adapter is attached at once, so rows appear as soon as
     * showVideoList adds data.
     */
    @Override
    protected void initViews() {
        swipe.setEnabled(false);
        adapter = new WallpaperAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        exportPresenter = new ExportPresenter();
        exportPresenter.attachView(this);
        return exportPresenter;
    }

    @Override
    protected void initData() {
        // Created once the activity is available; onItemChildClick uses it directly, so it must
        // exist before any child click.
        permissionRequester = new RxPermissions(getActivity());
        exportPresenter.loadDownloadedWallpapers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingManager = new BillingManager(getActivity(), new BillingManager.BillingListener() {
            @Override
            public void onBillingReady() {

            }

            // A purchase counts as active when its original JSON parses to an Order with
            // purchaseState 0. For example, states [1, 0] give result true, and an empty list
            // gives false.
            @Override
            public void onPurchasesUpdated(List<Purchase> list) {
                boolean result = false;
                Gson gson = new Gson();
                for (Purchase purchase : list) {
                    Order order = gson.fromJson(purchase.getOriginalJson(), Order.class);
                    if (order.purchaseState == 0) {
                        result = true;
                        break;
                    }
                }
                // Premium state is read before the account id is written, so BusEvent(4) is posted
                // only when the checker reported non-premium before this update. Without an active
                // purchase, the stored account id is cleared.
                boolean before = PremiumChecker.isPremium();
                if (result) {
                    String deviceId = AppUtils.getAccountId(WallApplication.instance);
                    AppPrefs.getInstance(WallApplication.instance).setAccountId(deviceId);
                    if (!before) {
                        EventBus.getDefault().post(new BusEvent(4));
                        return;
                    }
                } else {
                    AppPrefs.getInstance(WallApplication.instance).setAccountId("");
                }

            }
        });
    }

    /**
     * Destroys and nulls the manager, so the null check in onResume skips it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
    }

    /**
     * Exporting needs premium or an unlock row for the wallpaper's WId. Unlike onItemClick, price
     * is not checked here, so for a non-premium user a price-0 wallpaper without an unlock row
     * still shows the unlock dialog.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Wallpaper wallpaper = (Wallpaper) adapter.getItem(position);
        List<UnlockTable> unlockTables = DatabaseMaster.instance().getUnlockTableDao().queryBuilder()
                .where(UnlockTableDao.Properties.Wid.eq(wallpaper.getWId())).list();
        if (!PremiumChecker.isPremium() && unlockTables != null && unlockTables.size() == 0) {
            pendingWallpaper = wallpaper;

            showUnlockDialog();

            return;
        }

        // If the permission is already granted, the export runs at once. Otherwise it runs only
        // after the request callback reports a grant, and a denial shows a toast.
        if (!permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission(permissionRequester, hasPermission -> {
                if (hasPermission) {
                    exportWallpaper(wallpaper);
                } else {
                    showToastResource(R.string.bl);
                }
            });
        } else {
            exportWallpaper(wallpaper);
        }

    }

    /**
     * The adapter holds IVideo items, so only Wallpaper rows react. A row is locked only when its
     * price is above 0, the user is not premium and no unlock row matches its WId. Otherwise
     * VideoWallService sets the file at its path as the live wallpaper, and a false result leads
     * to showSetWallpaperError.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (adapter.getItem(position) instanceof Wallpaper) {
            Wallpaper item = (Wallpaper) adapter.getItem(position);
            String path = item.getPath();

            List<UnlockTable> unlockTables = DatabaseMaster.instance().getUnlockTableDao().queryBuilder()
                    .where(UnlockTableDao.Properties.Wid.eq(item.getWId())).list();
            if (item.getPrice() > 0 && !PremiumChecker.isPremium() && unlockTables != null && unlockTables.size() == 0) {
                pendingWallpaper = item;

                showUnlockDialog();

            } else {
                boolean success = VideoWallService.setLiveWallpaper(getActivity(), path);
                if (!success) {
                    showSetWallpaperError();
                }
            }
        }
    }

    /**
     * Returns true to consume the long press. The position captured here is reused in the confirm
     * callback, which deletes the record and file and then removes that adapter row.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setMessage(R.string.ai)
                .setPositiveButton(R.string.be, (dialog, which) -> {
                    dialog.dismiss();
                    IVideo video = adapter.getItem(position);
                    if (video instanceof Wallpaper) {
                        deleteWallpaper((Wallpaper) video);

                        adapter.remove(position);
                    }
                }).setNegativeButton(R.string.ad, (dialog, which) -> {
            dialog.dismiss();
        }).create().show();
        return true;
    }

    /**
     * Purchases are queried again on each resume, such as on return from BillingActivity, but only
     * while the manager exists and reports response code 0.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (billingManager != null && billingManager.getResponseCode() == 0) {
            billingManager.queryPurchases();
        }
    }
}
