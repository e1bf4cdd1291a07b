/*
 * Runs the main screen. The floating button flips the stored animation preference and refreshes
 * its icon, the drawer header entry opens the billing screen, and drawer and menu items launch
 * other screens, share, rate, send feedback or pick a video. A picked video returns through
 * onActivityResult with request code 5678, gets storage permission through the presenter if
 * needed, and opens only when its path ends in mp4. A BillingManager created in onCreate reports
 * purchases, which set or clear the stored account id. onResume queries purchases again and
 * onDestroy releases the manager, while back presses may be caught by a rating prompt.
 */
package com.dorrotro.wall.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.view.GravityCompat;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.common.AppPrefs;
import com.dorrotro.common.AppUtils;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.ui.activity.MainActivity;
import com.dorrotro.ui.activity.TabActivity;
import com.dorrotro.wall.TagCache;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.helper.BillingManager;
import com.dorrotro.wall.util.FileUtils;
import com.dorrotro.wall.helper.PremiumChecker;
import com.dorrotro.wall.util.RatingDialog;
import com.dorrotro.wall.helper.VideoNavigator;
import com.dorrotro.wall.presenter.PermissionPresenter;
import com.dorrotro.wall.model.Order;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.fragment.FeatureFragment;
import com.dorrotro.wall.ui.view.MainView;
import com.android.billingclient.api.Purchase;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WallMainActivity extends MainActivity implements View.OnClickListener, MainView {
    private static final String TAG = "WallMainActivity";
    /**
     * Assigned by WallMainActivity_ViewBinding from R.id.bz, the same id onClick switches on.
     */
    @BindView(R.id.bz)
    FloatingActionButton fab;
    /**
     * Not bound by annotation; initViews looks it up in the first navigation header.
     */
    View premiumView;

    /**
     * Created in initPermissions; onActivityResult dereferences it, so a result must not arrive
     * before that call.
     */
    private RxPermissions rxPermissions;
    private PermissionPresenter permissionPresenter;
    /**
     * Created in onCreate, which is why onResume and onDestroy check it for null.
     */
    private BillingManager billingManager;

    @Override
    protected void initPermissions() {
        super.initPermissions();
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(this);
        premiumView = navigationView.getHeaderView(0).findViewById(R.id.eb);
        premiumView.setOnClickListener(this);
        // The premium entry is hidden when PremiumChecker already reports premium, so only
        // non-premium users see the billing shortcut.
        if (PremiumChecker.isPremium()) {
            premiumView.setVisibility(View.GONE);
        }
        // The same preference-to-icon mapping is used in updatePremiumState; change both together
        // or the icon will disagree after a toggle.
        boolean defaultAnimation = AppPrefs.getInstance(this).isDefaultAnimation();
        fab.setImageResource(defaultAnimation ? R.drawable.b1 : R.drawable.b0);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because onActivityResult calls
        // requestStoragePermission on it.
        permissionPresenter = new PermissionPresenter();
        permissionPresenter.attachView(this);
        return permissionPresenter;
    }

    @Override
    public void updatePremiumState() {
        try {
            boolean defaultAnimation = AppPrefs.getInstance(this).isDefaultAnimation();
            // onClick has already flipped the preference by the time this runs, so the new value
            // picks the text and icon: true gives R.string.ch with icon b1, false gives cf with
            // b0. Any exception here is only printed.
            Snackbar snackbar = defaultAnimation ?
                    Snackbar.make(fab, R.string.ch, Snackbar.LENGTH_SHORT) :
                    Snackbar.make(fab, R.string.cf, Snackbar.LENGTH_SHORT);
            snackbar.show();
            fab.setImageResource(defaultAnimation ? R.drawable.b1 : R.drawable.b0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openSearch() {
        Intent intent = new Intent();
        // The extra is only attached when tags are cached, so SearchActivity may receive no
        // KEY_TAGS at all.
        if (TagCache.tags != null) {
            intent.putParcelableArrayListExtra("KEY_TAGS", TagCache.tags);
        }
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5678 is the request code used by the drawer's video item; a null data Intent skips
        // handling entirely.
        if (requestCode == 5678 && null != data) {
            // Without the storage permission it is requested first, and the callback either
            // handles the video or shows R.string.bl; with it, the video is handled at once.
            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionPresenter.requestStoragePermission(rxPermissions, granted -> {
                    if (granted) {
                        handleSelectedVideo(data);
                    } else {
                        showMessage(R.string.bl);
                    }
                });
            } else {
                handleSelectedVideo(data);
            }
        }
        // The superclass always sees the result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleSelectedVideo(Intent data) {
        try {
            // The extension of the resolved path decides the outcome, e.g. "/x/clip.MP4" matches
            // case-insensitively and opens as a "video" wallpaper, while "/x/clip.mkv" shows
            // R.string.bf. Any exception from resolving or opening is printed and reported with a
            // generic message.
            String path = FileUtils.getPath(WallMainActivity.this, data.getData());
            String suffix = AppUtils.getExtension(path);
            if ("mp4".equalsIgnoreCase(suffix)) {
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.url = path;
                wallpaper.type = "video";
                VideoNavigator.openWallpaper(WallMainActivity.this, wallpaper);
            } else {
                showMessage(R.string.bf);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Incompatible with your device");
        }
    }

    private void sendFeedback() {
        // A mailto SENDTO intent; the chooser is started only when at least one activity resolves
        // it, otherwise the address is shown as a message instead.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@wallpaper.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback :" + getString(R.string.a6));
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        if (resInfo.size() > 0) {
            startActivity(Intent.createChooser(emailIntent, "Send Feedback"));
            resolved = true;
        }

        if (!resolved) {
            showMessage("Send an e-mail to feedback@wallpaper.example");
        }
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.br)
                .setPositiveButton(R.string.at, (d, w) -> {
                    AppPrefs.getInstance(WallApplication.instance).setRatePromptDone(true);
                    super.onBackPressed();
                })
                .setNegativeButton(R.string.av, (d, w) -> {
                    AppUtils.rateApp(this);
                    AppPrefs.getInstance(WallApplication.instance).setRatePromptDone(true);
                })
                .create()
                .show();
    }

    public void shareApp(Activity activity, String url) {
        String text = activity.getString(R.string.c3);
        AppUtils.share(activity, text, text, url);
    }

    @Override
    public void onBackPressed() {
        boolean exitDialogShown = false;
        // The prompt appears only while it is not marked done and the usage count exceeds 1: a
        // count of 2 shows the dialog and consumes the back press, while a count of 1 falls
        // through to the normal back action.
        if (!AppPrefs.getInstance(this).isRatePromptDone() && AppPrefs.getInstance(this).getUsageCount() > 1) {
            showExitDialog();
            exitDialogShown = true;
        } else {
            if (!PremiumChecker.isPremium()) {
                AppPrefs.getInstance(this).getUsageCount();
            }
        }
        if (!exitDialogShown) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bz:
                boolean isDefaultAnimation = AppPrefs.getInstance(this).isDefaultAnimation();
                // The preference is flipped before updatePremiumState reads it, which is what
                // makes the snackbar and icon show the new state.
                AppPrefs.getInstance(this).setDefaultAnimation(!isDefaultAnimation);
                updatePremiumState();
                break;
            case R.id.eb:
                Intent intent = new Intent();
                intent.setClass(this, BillingActivity.class);
                startActivity(intent);
                // An analytics event is logged each time the header premium entry opens the
                // billing screen.
                MobclickAgent.onEvent(getApplication(), "Action_Sliding_Premium");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        billingManager = new BillingManager(this, new BillingManager.BillingListener() {
            @Override
            public void onBillingReady() {

            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Each purchase's JSON is parsed into an Order, and the scan stops at the first
                // one whose purchaseState is 0.
                boolean purchasedOrder = false;
                Gson gson = new Gson();
                for (Purchase purchase : purchases) {
                    String json = purchase.getOriginalJson();
                    Order order = gson.fromJson(json, Order.class);
                    if (order.purchaseState == 0) { //paid
                        purchasedOrder = true;
                        break;
                    }
                }
                // Premium status is read before the account id is stored, and BusEvent(4) is
                // posted only if it was false at that point.
                boolean isPremium = PremiumChecker.isPremium();
                if (purchasedOrder) {
                    String accountId = AppUtils.getAccountId(WallApplication.instance);
                    AppPrefs.getInstance(WallApplication.instance).setAccountId(accountId);
                    if (!isPremium) {
                        BusEvent event = new BusEvent(4);
                        EventBus.getInstance().post(event);
                    }
                } else {
                    // No qualifying purchase, including an empty list, clears the stored account
                    // id to an empty string.
                    AppPrefs.getInstance(WallApplication.instance).setAccountId("");
                }
            }
        });

        // The feature fragment is the initial content; passing savedInstanceState lets
        // showFragment take restored state into account.
        showFragment(FeatureFragment.class, savedInstanceState);

        // The rating dialog appears once the app is not yet rated and the launch count exceeds 2,
        // e.g. on a count of 3.
        if (!AppPrefs.getInstance(this).isRated() && AppPrefs.getInstance(this).getLaunchCount() > 2) {
            RatingDialog.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (billingManager != null) {
            billingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Handled ids return true: dk reloads the feature fragment and closes the drawer, dn only
        // closes the drawer, and the others launch screens or actions. Unknown ids go to the
        // superclass.
        if (id == R.id.dk) {
            showFragment(FeatureFragment.class, null);
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.dn) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (id == R.id.dj) {
            Intent intent = new Intent();
            // MoreActivity receives this query path through the KEY_QUERY extra.
            intent.putExtra("KEY_QUERY", "/shine/wallpapers");
            intent.setClass(this, MoreActivity.class);
            startActivity(intent);
        } else if (id == R.id.dl) {
            Intent intent = new Intent();
            intent.setClass(this, TabActivity.class);
            startActivity(intent);
        } else if (id == R.id.dq) {
            shareApp(this, AppUtils.getStoreUrl(getApplication()));
        } else if (id == R.id.dp) {//feedback
            sendFeedback();
        } else if (id == R.id.br) {//rate
            AppUtils.rateApp(this);
        } else if (id == R.id.dr) {//select video
            // The pick result comes back to onActivityResult under the same request code 5678.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, 5678);
        } else {
            return super.onNavigationItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Known ids return true after acting; anything else is left to the superclass.
        switch (id) {
            case R.id.a3:
                Intent intent = new Intent();
                intent.setClass(this, SettingsActivity.class);
                startActivity(intent);
                return true;
            case R.id.h4:
                // Premium
                Intent intentPremium = new Intent();
                intentPremium.setClass(this, BillingActivity.class);
                startActivity(intentPremium);
                return true;
            case R.id.a2:
                // This item only posts BusEvent(5) and leaves the handling to bus subscribers.
                EventBus.getInstance().post(new BusEvent(5));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchases are re-queried on every resume, but only once the manager reports response
        // code 0.
        if (billingManager != null && billingManager.getResponseCode() == 0) {
            billingManager.queryPurchases();
        }
    }
}
