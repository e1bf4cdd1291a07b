/*
 * Lists the device's local videos, sets one as a live wallpaper on tap, and deletes one on a
 * confirmed long press. LocalVideoPresenter, made in createPresenter, loads the videos and returns
 * them through showVideos. initData starts that load only once write storage permission is held or
 * granted, and taps pass through the same permission check before VideoWallService is called.
 * Deleting removes the file, asks the media store to refresh, then drops the row from the adapter.
 */
package com.dorrotro.wall.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.acg.master.wallpapers.R;
import com.dorrotro.log.Logger;
import com.dorrotro.presenter.BasePresenter;
import com.dorrotro.ui.base.BaseFragment;
import com.dorrotro.common.AppUtils;
import com.dorrotro.wall.model.IVideo;
import com.dorrotro.wall.presenter.LocalVideoPresenter;
import com.dorrotro.wall.service.VideoWallService;
import com.dorrotro.wall.ui.adapter.WallpaperAdapter;
import com.dorrotro.wall.ui.view.VideoDataView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.io.File;
import java.util.List;

public class LocalVideoFragment extends BaseFragment implements VideoDataView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.eh)
    RecyclerView recyclerView;

    @BindView(R.id.g7)
    SwipeRefreshLayout swipe;

    private WallpaperAdapter adapter;

    private LocalVideoPresenter presenter;

    /**
     * Created in initData; onItemClick reads it, so initData must run before any item can be
     * tapped.
     */
    private RxPermissions permissionRequester;

    private void playVideo(final String path) {
        // When setLiveWallpaper returns false, the user gets a message and is sent on to
        // AppUtils.openAppStore.
        boolean ok = VideoWallService.setLiveWallpaper(this, path);
        if (!ok) {
            askToUpdateFromStore();
        }
    }

    private void askToUpdateFromStore() {
        showToastResource(R.string.c7);
        AppUtils.openAppStore(getActivity());
    }

    /**
     * Only a regular file is deleted, and a missing path or a directory is left alone, yet the
     * media refresh still runs. Any exception is printed and swallowed, so the caller removes the
     * row either way.
     */
    private void deleteVideo(final String path) {
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            notifyMediaChanged(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scanMediaFile(String filePath) {
        // Rescans just this one path; the callback only logs the path that was scanned.
        MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null, (path, uri) -> {
            Logger.log(LocalVideoFragment.class.getSimpleName(), "Scan completely path =  %s", path);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and passes true or false to callback once the user answers.
     */
    public void requestStoragePermission(RxPermissions permissionRequester, Action1<Boolean> callback) {
        permissionRequester.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(callback);
    }

    @Override
    public void showVideos(List<IVideo> data) {
        // Clears before adding, so a repeated load replaces the rows instead of duplicating them.
        adapter.clearData();
        adapter.addData(data);
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is off; loads come only from initData and showVideoMessage.
        swipe.setEnabled(false);
        adapter = new WallpaperAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    @Override
    public void showVideoMessage(String message) {
        // The message text is not displayed; any call just reloads the local videos.
        presenter.loadLocalVideos(getContext());
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new LocalVideoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    void notifyMediaChanged(String path) {
        // From KitKat on, only the changed file is scanned. Older versions get a media-mounted
        // broadcast for the whole external storage root, which asks the system to rescan
        // everything there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scanMediaFile(path);
        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            getContext().sendBroadcast(intent);
        }
    }

    @Override
    protected void initData() {
        permissionRequester = new RxPermissions(getActivity());
        // With permission already held, loading starts at once. Otherwise it waits for the user's
        // answer, and a refusal shows a message and loads nothing.
        if (!permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission(permissionRequester, granted -> {
                if (granted) {
                    presenter.loadLocalVideos(getContext());
                } else {
                    showMessage("Please grant permission of READ_EXTERNAL_STORAGE");
                }
            });
        } else {
            presenter.loadLocalVideos(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 101, askToUpdateFromStore runs when isWallpaperNotSet returns false.
        // resultCode is not checked.
        if (requestCode == 101) {
            if (VideoWallService.isWallpaperNotSet(getActivity()) == false) {
                askToUpdateFromStore();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The path is read before the permission check, so the asynchronous callback plays the
        // item that was tapped.
        final String path = this.adapter.getItem(position).getPath();

        if (!permissionRequester.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermission(permissionRequester, granted -> {
                if (granted) {
                    playVideo(path);
                } else {
                    showToastResource(R.string.bl);
                }
            });
        } else {
            playVideo(path);
        }
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        // Confirming reads the path at position before removing that row. Reading it after the
        // removal would return the next item. Returning true consumes the long press, so no click
        // follows.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.ai)
                .setPositiveButton(R.string.be, (dialog, which) -> {
                    dialog.dismiss();
                    deleteVideo(this.adapter.getItem(position).getPath());
                    this.adapter.remove(position);
                })
                .setNegativeButton(R.string.ad, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
        return true;
    }
}
