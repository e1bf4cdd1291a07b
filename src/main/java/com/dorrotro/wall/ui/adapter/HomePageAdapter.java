/*
 * Builds the home feed from TypedItem rows whose type picks the layout: 1 a horizontal carousel of
 * subjects, 2 a grid of wallpapers, 3 a grid of ads, 4 a ready-made ad View, 5 a native ad layout
 * and 6 a unified native ad. onCreateViewHolder sets up each holder once with layout managers,
 * spacing, the "more" click and the ad asset views. convert relies on that setup when it binds a
 * row, and it creates a fresh inner adapter for rows of types 1 to 3 on every bind. Clicks in the
 * inner lists are posted as BusEvents on the default EventBus or, for ads, open the ad's tracking
 * URL.
 */
package com.dorrotro.wall.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.acg.master.wallpapers.R;
import com.dorrotro.ui.adapter.QuickBaseMultiAdapter;
import com.dorrotro.wall.model.Ad;
import com.dorrotro.wall.model.Subject;
import com.dorrotro.wall.model.Wallpaper;
import com.dorrotro.wall.ui.customview.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

import com.dorrotro.common.AppUtils;
import com.dorrotro.event.BusEvent;
import com.dorrotro.event.EventBus;
import com.dorrotro.log.Logger;
import com.dorrotro.wall.ui.adapter.item.TypedItem;

public class HomePageAdapter extends QuickBaseMultiAdapter<TypedItem, BaseViewHolder> {

    public HomePageAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.header);
        addItemType(2, R.layout.subject);
        addItemType(3, R.layout.subject);
        addItemType(4, R.layout.ad);
        addItemType(5, R.layout.facebook_native_item);
        addItemType(6, R.layout.admob_native_card);
    }

    /**
     * Fills the asset views that onCreateViewHolder registers for type 6, so it works only on
     * holders created there; the row content must be a UnifiedNativeAd.
     */
    private void bindUnifiedAd(BaseViewHolder holder, TypedItem item) {
        UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) item.getContent();
        UnifiedNativeAdView adView = holder.getView(R.id.ad_view);
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = unifiedNativeAd.getIcon();

        Logger.log(WallpaperWithAdAdapter.class.getSimpleName(), "icon = %s", icon == null ? "null" : icon);

        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(unifiedNativeAd);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, TypedItem item) {
        // Switches on the holder's view type, which comes from item.getItemType() as registered in
        // the constructor.
        switch (holder.getItemViewType()) {
            case 1:
                RecyclerView headerView = holder.getView(R.id.header);
                // Type 1 content must be an ArrayList of Subject; the click listener captures this
                // list, so the clicked position indexes it directly.
                List<Subject> subjects = (ArrayList<Subject>) item.getContent();
                BaseQuickAdapter adapter = new HeaderAdapter();
                // Inserts the whole list at the front of the new adapter.
                adapter.addData(0, subjects);
                adapter.setOnItemClickListener((a, v, position) -> {
                    // Event 3 carries the clicked Subject.
                    EventBus.getDefault().post(new BusEvent(3, subjects.get(position)));
                });
                headerView.setAdapter(adapter);
                break;
            case 2:
                RecyclerView recyclerView = holder.getView(R.id.subItems);
                Subject subject = (Subject) item.getContent();
                // The "more" button shows only when the subject has a query; its click is
                // registered in onCreateViewHolder.
                holder.setVisible(R.id.more, !TextUtils.isEmpty(subject.query));
                WallpaperWithAdAdapter wallpaperAdapter = new WallpaperWithAdAdapter();

                // Each wallpaper is wrapped as a TypedItem of type 1. A click posts event 2 only
                // when the clicked content is a Wallpaper.
                List<TypedItem> wallpaperItems = new ArrayList<>(subject.wallpapers.size());

                for (Wallpaper wallpaper : subject.wallpapers) {
                    wallpaperItems.add(new TypedItem(1, wallpaper));
                }

                wallpaperAdapter.addData(wallpaperItems);
                recyclerView.setAdapter(wallpaperAdapter);
                holder.setText(R.id.label, subject.name);
                wallpaperAdapter.setOnItemClickListener((a, v, position) -> {
                    try {
                        TypedItem clicked = wallpaperAdapter.getItem(position);

                        if (clicked.getContent() instanceof Wallpaper) {
                            EventBus.getDefault().post(new BusEvent(2, clicked.getContent()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case 3:
                RecyclerView adRecyclerView = holder.getView(R.id.subItems);
                Subject adSubject = (Subject) item.getContent();
                holder.setVisible(R.id.more, !TextUtils.isEmpty(adSubject.query));
                // At most three columns; fewer ads shrink the grid so they fill one row, and no ads
                // keep one column. The span count is also passed to AdAdapter as imageMode, so a
                // single ad gets the horizontal cover.
                int spanCount = 3;

                if (adSubject.ads.size() < 3) {
                    spanCount = Math.max(1, adSubject.ads.size());
                }

                // The cast holds because onCreateViewHolder installs a GridLayoutManager for types
                // 2 and 3. With two ads the span count becomes 2, and AdAdapter then divides by 2.
                GridLayoutManager manager = (GridLayoutManager) adRecyclerView.getLayoutManager();
                manager.setSpanCount(spanCount);
                // Passing the manager's span count makes imageMode equal to the grid's column
                // count.
                AdAdapter adAdapter = new AdAdapter(R.layout.ad_item, manager.getSpanCount());
                adAdapter.addData(adSubject.ads);
                adRecyclerView.setAdapter(adAdapter);
                holder.setText(R.id.label, adSubject.name);
                adAdapter.setOnItemClickListener((a, v, position) -> {
                    try {
                        Ad ad = adAdapter.getItem(position);
                        // A click opens the ad's trackUrl; any exception is printed and swallowed.
                        AppUtils.openUrl(v.getContext(), ad.trackUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
            case 4:
                ViewGroup adContainer = holder.getView(R.id.ad_container);
                // Remove the previous ad layout
                adContainer.removeAllViews();
                // Acquire a reference to the ad view
                View view = (View) item.getContent();

                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise, so the view's previous container is emptied first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }

                adContainer.addView(view);
                break;
            case 6:
                bindUnifiedAd(holder, item);
                break;
            // Type 5 rows bind nothing here and show their layout as inflated.
            default:
                break;
        }
    }

    /**
     * Removes ad-subject rows (3), ad Views (4) and native ads (5 and 6), leaving header and
     * wallpaper rows. Each remove(i) shifts the later rows down one place.
     */
    public void removeAdItems() {
        for (int i = 0; i < getItemCount(); i++) {
            TypedItem item = getItem(i);

            if (item.getItemType() == 3
                    || item.getItemType() == 4
                    || item.getItemType() == 6
                    || item.getItemType() == 5) {
                remove(i);
                // the next item moved into this position
                i--;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class inflates the layout registered for viewType; the setup below runs once
        // per holder and is kept across rebinds.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);

        switch (viewType) {
            case 1:
                RecyclerView headerView = holder.getView(R.id.header);
                // The carousel gets a horizontal LinearLayoutManager and item spacing from
                // R.dimen.space.
                headerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                headerView.setLayoutManager(layoutManager);
                int space = headerView.getResources().getDimensionPixelOffset(R.dimen.space);
                headerView.addItemDecoration(new SpaceItemDecoration(space));
                break;
            case 2:
            case 3:
                RecyclerView subItemView = holder.getView(R.id.subItems);
                subItemView.setHasFixedSize(true);
                // Types 2 and 3 start with three columns; type 3 rows override the span count when
                // bound.
                LinearLayoutManager gridLayoutManager = new GridLayoutManager(parent.getContext(), 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                subItemView.setLayoutManager(gridLayoutManager);
                // Registers "more" as a child click, which reaches the adapter's child-click
                // listener rather than the item click listener.
                holder.addOnClickListener(R.id.more);
                break;
            case 6:
                // The asset views must be registered here before bindUnifiedAd reads them back
                // through the getters.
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
