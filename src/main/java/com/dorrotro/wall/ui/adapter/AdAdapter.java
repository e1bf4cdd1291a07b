/*
 * Binds Ad items to a product card showing the title, formatted price and sales counts, and a
 * cover image loaded with Glide. imageMode picks the cover: 1 selects the horizontal one and any
 * other value the vertical one. For the staged_ad_item layout, imageMode also divides the screen
 * width to size the cover. Other layouts load the cover center-cropped into a view whose size the
 * layout fixes.
 */
package com.dorrotro.wall.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseAdapter;
import com.dorrotro.wall.WallApplication;
import com.dorrotro.wall.model.Ad;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotro.common.AppUtils;

public class AdAdapter extends QuickBaseAdapter<Ad, BaseViewHolder> {
	
    /**
     * Also the divisor of the screen width in loadScaledCover; HomePageAdapter passes its grid's
     * span count here.
     */
    private int imageMode;

    public AdAdapter(int layoutResId, int imageMode) {
        super(layoutResId);
        this.imageMode = imageMode;
    }

    /**
     * Returns a new bitmap stretched to exactly outWidth by outHeight, ignoring aspect ratio; for
     * a 600x900 source and a 540x810 target both factors are 0.9. The last argument turns on
     * filtering for smoother scaling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int outWidth, int outHeight) {
        int orgWidth = bitmap.getWidth();
        int orgHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = (float) outWidth / orgWidth;
        float scaleHeight = (float) outHeight / orgHeight;
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, matrix, true);
    }

    /**
     * Center-crops the cover into the view's own bounds, caches both source and transformed images
     * on disk, and cross-fades the image in.
     */
    void loadCover(ImageView view, String cover) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options.lock();
        
        RequestBuilder request = Glide.with(view.getContext()).load(cover).apply(options);
        request.transition(new DrawableTransitionOptions().crossFade());
        request.into(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, Ad item) {
        // Price and sales are each inserted as their decimal text into a format string resource.
        holder.setText(R.id.title, item.title)
                .setText(R.id.price, String.format(mContext.getString(R.string.price), String.valueOf(item.price)))
                .setText(R.id.sales, String.format(mContext.getString(R.string.sales), String.valueOf(item.sales)));
        
        // A zero price or zero sales hides that line, though its text has still been set above.
        holder.setVisible(R.id.price, item.price != 0);
        
        holder.setVisible(R.id.sales, item.sales != 0);

        ImageView view = holder.getView(R.id.cover);
        
        String cover = item.vCover(); // default is vertical image

        if (imageMode == 1) {
            cover = item.hCover();
        }

        // Only the staged layout resizes the view to the image's aspect ratio; other layouts keep
        // the view's size.
        if (mLayoutResId == R.layout.staged_ad_item) {
            loadScaledCover(view, cover);
        } else {
            loadCover(view, cover);
        }
    }

    /**
     * Loads the cover as a raw Bitmap, then sizes the view: width is screen width / imageMode and
     * height keeps the image's aspect ratio. With a 1080 px screen, imageMode 2 and a 600x900
     * image, width is 540 and height is (int)(900/600 * 1080 / 2) = 810.
     */
    void loadScaledCover(ImageView view, String cover) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            options.lock();
            
            RequestBuilder<Bitmap> request = Glide.with(view.getContext()).asBitmap();
            request.load(cover);
            request.apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The cast requires the cover view's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

                    layoutParams.height = (int) (resource.getHeight() * 1f / resource.getWidth() * AppUtils.getScreenWidth(WallApplication.instance) / imageMode);
                    layoutParams.width = AppUtils.getScreenWidth(WallApplication.instance) / imageMode;

                    view.setLayoutParams(layoutParams);

                    // The bitmap is scaled to the same computed size the view was given, so it
                    // exactly fills the resized view.
                    Bitmap bitmap = scaleBitmap(resource, layoutParams.width, layoutParams.height);
                    view.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If setting up or starting the bitmap request throws, the cover falls back to the
            // plain center-crop load.
            loadCover(view, cover);
        }
    }
}
