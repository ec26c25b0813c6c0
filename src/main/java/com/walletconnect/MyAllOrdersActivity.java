package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.melrofen.model.exchange.ExchangeMarkets;
import com.melrofen.ui.base.indicator.SegmentedIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_all_orders)
public class MyAllOrdersActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public ViewPager viewPager;
    @ViewById
    public SegmentedIndicator segmentedIndicator;

    @Extra
    public boolean expandAll = false;
    @Extra
    public ExchangeMarkets.Market.Type marketType = ExchangeMarkets.Market.Type.Melrofen;

    public OrdersPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through the same handler as intents delivered later.
        onNewIntent(getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    public final void setupToolbar() {
        // Toolbar setup is skipped when the layout has no toolbar.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0F);
        }
    }

    @AfterViews
    public void setupViews() {
        setupToolbar();
        // The adapter is built from the extras, so each extra takes its default when the intent
        // lacks it. Unlike toolbar, viewPager and segmentedIndicator are used without a null
        // check.
        pagerAdapter = new OrdersPagerAdapter(getSupportFragmentManager(), expandAll, marketType);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is attached after the pager has its adapter.
        segmentedIndicator.setViewPager(viewPager);
    }
}
