/*
 * Feeds a RecyclerView list that mixes wallpapers with several kinds of ads. Each TypedItem
 * carries an int type that picks both its layout and how convert binds it. The constructor maps
 * types to layouts, onCreateViewHolder registers AdMob asset views once per type-5 holder, and
 * convert fills a row on each bind. Wallpapers and product ads get a Glide image load, type 2
 * attaches a prebuilt View, and type 5 fills a native ad. getTypeCounts and removeAdItems scan the
 * same item list to count or drop ad rows.
 */
package com.dorrotro.wall.ui.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseMultiAdapter;
import com.dorrotro.wall.model.Ad;
import com.dorrotro.wall.model.Wallpaper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.dorrotro.log.Logger;
import com.dorrotro.wall.ui.adapter.item.TypedItem;

public class WallpaperWithAdAdapter extends QuickBaseMultiAdapter<TypedItem, BaseViewHolder> {

    /**
     * The type ints registered here are the ones convert and onCreateViewHolder switch on. Types 4
     * and 6 have layouts but reach the default branch in convert, so nothing is bound for them
     * there.
     */
    public WallpaperWithAdAdapter() {
        super(new ArrayList());
        addItemType(1, R.layout.wallpaper_item);
        addItemType(4, R.layout.daily_wallpaper);
        addItemType(3, R.layout.ad_item);
        addItemType(2, R.layout.ad);
        addItemType(5, R.layout.admob_native_card);
        addItemType(6, R.layout.facebook_native_item);
    }

    /**
     * Relies on the asset views registered in onCreateViewHolder, because each getter returns the
     * view set there. Each optional asset that is null has its view hidden, and each present one
     * is shown and filled. A recycled row therefore never keeps a previous ad's price or rating.
     */
    private void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image icon = nativeAd.getIcon();
        Logger.log(WallpaperWithAdAdapter.class.getSimpleName(), "icon = %s", (icon == null ? "null" : icon));
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after every asset view is filled, so the ad is attached to a fully populated
        // view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypedItem itemEntity) {
        // Only cases 1 and 3 reach the into call at the end, and both assign these two locals
        // first. Every other case returns early.
        RequestBuilder requestBuilder;
        ImageView imageView;
        switch (holder.getItemViewType()) {
            case 1: // wallpaper
                final Wallpaper wallpaper = (Wallpaper) itemEntity.getContent();
                imageView = holder.getView(R.id.cover);
                // No image request is made for a wallpaper with an empty cover; the recycled view
                // is cleared.
                if (TextUtils.isEmpty(wallpaper.cover)) {
                    Glide.with(imageView.getContext()).clear(imageView);
                    return;
                }
                GlideUrl imageUrlModel = new GlideUrl(wallpaper.cover);
                requestBuilder = Glide.with(imageView.getContext()).load(imageUrlModel)
                        .thumbnail().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                break;
            case 3: // product ad
                final Ad ad = (Ad) itemEntity.getContent();
                holder.setText(R.id.title, ad.title)
                        .setText(R.id.price, "¥" + ad.price)
                        .setText(R.id.sales, "销量" + ad.sales);
                imageView = holder.getView(R.id.cover);
                // The product ad must have at least one image, or get(0) throws.
                String coverUrl = ad.images.get(0);
                BaseRequestOptions options = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                // Once locked, Glide throws if these options are changed again, so they cannot be
                // altered after being applied.
                options.lock();
                requestBuilder = Glide.with(imageView.getContext()).load(coverUrl).apply(options);
                // transition changes this builder in place, so the cross-fade applies to the
                // request started below without reassigning it.
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().build()));
                break;
            case 2: // ad view
                ViewGroup adContainer = holder.getView(R.id.ad_container);
                adContainer.removeAllViews();
                View adView = (View) itemEntity.getContent();
                // Remove the adView from its parent ViewGroup, if one exists
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                adContainer.addView(adView);
                return;
            case 5: // AdMob native ad
                try {
                    // Any exception while binding, such as a failed cast or a missing asset view,
                    // is printed and the row is left as far as it got.
                    bindNativeAd((UnifiedNativeAd) itemEntity.getContent(), holder.getView(R.id.ad_view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }

        requestBuilder.into(imageView);
    }

    /**
     * Types 1 and 4 count as wallpapers and every other type as an ad. For example, items of types
     * 1, 3, 4 and 5 give the pair (2, 2).
     */
    public Pair<Integer, Integer> getTypeCounts() {
        int wallpapers = 0;
        int ads = 0;
        for (TypedItem item : getData()) {
            switch (item.getItemType()) {
                case 4:
                case 1:
                    wallpapers++;
                    break;
                default:
                    ads++;
            }
        }
        return Pair.create(wallpapers, ads);
    }

    /**
     * Four ad types are removed: 2, 3, 5 and 6.
     */
    public void removeAdItems() {
        for (int i = 0; i < getItemCount(); i++) {
            TypedItem entity = getItem(i);
            if (entity.getItemType() == 3
                    || entity.getItemType() == 2
                    || entity.getItemType() == 6
                    || entity.getItemType() == 5) {
                remove(i);
                // Stepping back re-checks index i, which now holds the item that followed the
                // removed one. For types 1, 3, 3, the first 3 is removed at i=1, and the second 3
                // moves to 1 and is caught on the next pass.
                i--;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Asset views are registered once per holder, at creation, so each later bind only has to
        // fill them.
        switch (viewType) {
            case 5:
                UnifiedNativeAdView adView = holder.getView(R.id.ad_view);
                // Register the view used for each individual asset.
                adView.setHeadlineView(holder.getView(R.id.ad_headline));
                adView.setBodyView(holder.getView(R.id.ad_body));
                adView.setCallToActionView(holder.getView(R.id.ad_call_to_action));
                adView.setIconView(holder.getView(R.id.ad_icon));
                adView.setPriceView(holder.getView(R.id.ad_price));
                adView.setStoreView(holder.getView(R.id.ad_store));
                adView.setAdvertiserView(holder.getView(R.id.ad_advertiser));
                adView.setMediaView(holder.getView(R.id.ad_media));
                adView.setStarRatingView(holder.getView(R.id.ad_stars));
                break;
        }
        return holder;
    }
}
