package com.walletconnect;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.ui.base.indicator.SegmentedIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 * The history of the assets handed in by the caller: one page per asset, switched by the segmented indicator.
 */
@EActivity(R.layout.activity_assets_history)
public class AssetsHistoryActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView tvTitle;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.segmented_indicator)
    public SegmentedIndicator segmentedIndicator;

    @Extra("mAssets")
    public ArrayList assets;

    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final ArrayList<?> pages = assets != null ? assets : new ArrayList<>();
        // No history fragment stands in the tree; each page shows its asset's text.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return String.valueOf(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setText(String.valueOf(pages.get(position)));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        segmentedIndicator.setViewPager(viewPager);
    }

    /** A tap on the title goes back to the first page. */
    @Click(R.id.tv_title)
    public void onTitleClick() {
        viewPager.setCurrentItem(0);
    }
}
