/*
 * Lists IVideo entries, and each row shows the name, the formatted file size and a Glide
 * thumbnail. Only dao Wallpaper entries show an export button. That button's clicks go through the
 * adapter's child-click listener, which is registered on every holder. indexOfName finds a row's
 * position by name.
 */
package com.dorrotro.wall.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseAdapter;
import com.dorrotro.wall.dao.Wallpaper;
import com.dorrotro.wall.model.IVideo;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.log.Logger;
import com.dorrotro.wall.util.FileSizeUtils;

/**
 * Lists IVideo entries with name, formatted size and a thumbnail.
 */
public class WallpaperAdapter extends QuickBaseAdapter<IVideo, BaseViewHolder> {
	
    public WallpaperAdapter() {
        super(R.layout.video_item);
    }

    /**
     * Case-insensitive linear search that returns the first match; it returns 0 both when no name
     * matches and when the list is empty, so a result of 0 does not prove a match.
     */
    public int indexOfName(String name) {
        
        for (int i = 0; i < getData().size(); i++) {
            IVideo video = getItem(i);

            if (video.getName().equalsIgnoreCase(name)) {
                return i;
            }
        }

        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, IVideo item) {
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.size, FileSizeUtils.formatFileSize(item.getFileSize()));
        // Only dao Wallpaper instances show the export button; other rows hide it.
        holder.setVisible(R.id.export, item instanceof Wallpaper);
        ImageView view = holder.getView(R.id.img);

        try {
            // ic_video shows as a placeholder while the image loads.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_video);
            options.lock();
            
            // without a cover, the thumbnail is taken from the file itself
            RequestBuilder<Drawable> request = Glide.with(view.getContext())
                    .load(TextUtils.isEmpty(item.cover()) ? (Object) new File(item.getPath())
                    : (Object) item.cover());
            
			request.thumbnail(0.1f);
			request = request.apply(options);
            request.transition(new DrawableTransitionOptions().crossFade());
            request.into(view);
        } catch (Exception e) {
            // A failure while setting up the load is printed and logged by message only; the row
            // keeps its text.
            e.printStackTrace();
            Logger.log("WallpaperAdapter", e.getMessage());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Registered on every holder, so rows with a hidden export button still carry the
        // listener.
        holder.addOnClickListener(R.id.export);
        return holder;
    }
}
