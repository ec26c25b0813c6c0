/*
 * Shows a paged advertisement banner with a row of dot indicators beneath it. bind hands the pager
 * a loader that renders each AdvertiseModel into a banner view and passes taps to the caller's
 * listener, then sizes the dot list through updateItems. With two or more ads the pager scrolls on
 * its own and each page change moves the selected dot; with fewer, auto-scroll is switched off.
 * viewPager and pointList are filled from the layout by id, so bind must run only after inflation.
 */
package com.melrofen.ui.base.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.model.AdvertiseModel;
import com.melrofen.ui.base.AutoScrollViewPager;
import com.walletconnect.BannerDotAdapter;
import com.walletconnect.AdBannerView;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_discover)
public class DiscoverRecommendHeaderView extends LinearLayout {

    @ViewById
    public AutoScrollViewPager viewPager;
    @ViewById
    public RecyclerView pointList;
    public BannerDotAdapter adapter;

    public DiscoverRecommendHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverRecommendHeaderView(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list must hold AdvertiseModel items, because the loader casts each pager item to that
     * type.
     */
    public void bind(final List<AdvertiseModel> advertises,
                     OnAdvertiseClickListener listener) {
        viewPager.setImageLoader(new AdveritiseViewLoader(listener));
        viewPager.setData(advertises);
        viewPager.setClickable(false);
        viewPager.setBorderAnimation(false);
        // The dots are sized from the ad count before the auto-scroll decision, so a single ad
        // still gets one dot.
        updateItems(advertises.size());
        // Auto-scroll and the dot-following listener are set up only for two or more ads.
        if (advertises.size() >= 2) {
            viewPager.setInterval(3 * 1000L);
            viewPager.setAutoScrollDurationFactor(4);
            viewPager.startAutoScrollDelayed(3000);
            viewPager.setViewPagerListener(new AutoScrollViewPager.ViewPagerListener() {

                @Override
                public void onPageChanged(int position) {
                    // The reported position is shifted down by one before it picks a dot, and a
                    // shifted value equal to the ad count maps back to dot 0. With 3 ads, a
                    // reported 1 selects dot 0 and a reported 4 becomes 3, which also selects dot
                    // 0.
                    position--;
                    if (position == advertises.size()) {
                        adapter.select(0);
                    } else {
                        adapter.select(position);
                    }
                }
            });

        } else {
            viewPager.setAutoScroll(false);
        }
    }

    /**
     * Creates the dot adapter and its horizontal layout manager once; later binds only call
     * adapter.reset(0, count) on the existing adapter.
     */
    public final void updateItems(int count) {
        if (adapter == null) {
            adapter = new BannerDotAdapter(0, count);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    getContext(), LinearLayoutManager.HORIZONTAL, false);
            // The same layout manager is handed to the adapter and to the list, so both work on
            // one instance.
            adapter.attachLayoutManager(linearLayoutManager);
            pointList.setLayoutManager(linearLayoutManager);
            pointList.setAdapter(adapter);
        } else {
            adapter.reset(0, count);
        }
    }

    /**
     * Non-static inner class whose displayImage casts the view to AdBannerView, which matches what
     * DiscoverAdvertiseLoader.createImageView builds.
     */
    public class AdveritiseViewLoader extends DiscoverAdvertiseLoader {
        private OnAdvertiseClickListener listener;

        public AdveritiseViewLoader(OnAdvertiseClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void displayImage(Context context, Object item, View imageView) {
            ((AdBannerView) imageView).loadBanner(((AdvertiseModel) item).getImageUrl());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps on a banner are ignored.
                    if (listener != null) {
                        listener.onAdvertiseClick(((AdvertiseModel) item));
                    }
                }
            });
        }
    }

    public interface OnAdvertiseClickListener {
        void onAdvertiseClick(AdvertiseModel advertiseModel);
    }
}
