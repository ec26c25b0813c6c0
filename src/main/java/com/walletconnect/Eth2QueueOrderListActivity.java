package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Order list with a ViewPager of OrderPagerAdapter pages and tab titles styled by hand.
 */
@EActivity(R.layout.activity_eth2_order_list)
public class Eth2QueueOrderListActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TabLayout tabLayout;
    @ViewById
    public ViewPager viewPager;

    /**
     * true opens tab 0, false opens tab 1, so the adapter needs at least two pages when false.
     */
    @Extra
    public boolean selectFirstTab = true;
    public OrderPagerAdapter adapter;
    //保存原本Tab的字体
    public Typeface defaultTypeface = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        adapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
        // onTabSelected styles the tab it receives as selected and onTabUnselected as unselected; onTabReselected does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        int selectIndex = selectFirstTab ? 0 : 1;
        // Tab styling is applied to every tab before the chosen tab is selected.
        selectTab(selectIndex);
        tabLayout.getTabAt(selectIndex).select();
    }

    public void selectTab(int tabIndex) {
        // Every tab gets the same layout and its title is set again, so titles follow
        // adapter.getPageTitle.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_eth2_queue_order);
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            TextPaint paint = title.getPaint();
            // Captured once, from the first tab before any bold typeface is set, so unselected
            // tabs return to the original typeface.
            if (defaultTypeface == null)
                defaultTypeface = paint.getTypeface();
            Typeface tf;
            if (i == tabIndex) {
                title.setSelected(true);
                paint.setFakeBoldText(true);
                // Typeface.create falls back to a default family if "宋体" is not installed; the
                // bold style still applies.
                tf = Typeface.create("宋体", Typeface.BOLD);
            } else {
                title.setSelected(false);
                paint.setFakeBoldText(false);
                tf = Typeface.create(defaultTypeface, Typeface.NORMAL);
            }
            paint.setTypeface(tf);
            title.setText(adapter.getPageTitle(i));
        }
    }

    public void updateTabStyle(TabLayout.Tab tab, boolean b) {
        // A tab without a custom view is left unchanged.
        if (tab.getCustomView() != null) {
            TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            TextPaint paint = title.getPaint();
            title.setSelected(b);
            paint.setFakeBoldText(b);
            paint.setTypeface(b ? Typeface.create("宋体", Typeface.BOLD)
                    : Typeface.create(defaultTypeface, Typeface.NORMAL));
            title.setText(tab.getText());
        }
    }
}
