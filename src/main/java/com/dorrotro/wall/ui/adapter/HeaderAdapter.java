/*
 * Binds Subject items of a header carousel, each showing a title, a subtitle and a cover loaded
 * with Glide. Each cover's width is a fixed fraction of the screen width, read from the header_rio
 * string resource, and its height is always 16:9 of that width.
 */
package com.dorrotro.wall.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseAdapter;
import com.dorrotro.wall.model.Subject;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.AppUtils;

public class HeaderAdapter extends QuickBaseAdapter<Subject, BaseViewHolder> {
	
    public HeaderAdapter() {
        super(R.layout.header_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Subject item) {
        holder.setText(R.id.title, item.title)
                .setText(R.id.slogen, item.subTitle);
        
        // Passing true when the text is non-empty shows the view, so an empty title or subtitle
        // collapses its view.
        holder.setGone(R.id.title, !TextUtils.isEmpty(item.title));
        holder.setGone(R.id.slogen, !TextUtils.isEmpty(item.subTitle));

        ImageView view = holder.getView(R.id.cover);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // header_rio must parse as a float, or Float.parseFloat throws NumberFormatException; with
        // a 1080 px screen and 0.8 the width is 864.
        layoutParams.width = (int) (AppUtils.getScreenWidth(view.getContext()) 
        		* Float.parseFloat(view.getResources().getString(R.string.header_rio)));
        // Integer 16:9 height, for example 864 * 9 / 16 = 486.
        layoutParams.height = layoutParams.width * 9 / 16;

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options.lock();
        
        RequestBuilder request = Glide.with(view.getContext()).load(item.cover).apply(options);
        request.transition(new DrawableTransitionOptions().crossFade());
        request.into(view);
    }
}
