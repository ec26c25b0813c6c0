package com.walletconnect;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.ex.ExActivity_;
import com.melrofen.activity.ex.ExFlowActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.ex.ExMarket;
import com.melrofen.model.ex.MarketType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The exchange markets, one tab per market type (the coin they quote in). Picking a market opens
 * its trading screen.
 */
@EActivity(R.layout.activity_ex_markets_content)
public class ExMarketsContentActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.fl_retry)
    public FrameLayout retryLayout;
    @ViewById(R.id.tv_retry)
    public TextView retryView;

    public final List<MarketType> marketTypes = new ArrayList<>();

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        viewPager.setAdapter(new MarketTypePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        showDefaultWaitDialog();
        loadMarketTypes();
    }

    @Background
    public void loadMarketTypes() {
        try {
            ArrayList<MarketType> types = ApiClient2.getService(ExchangeApi.class).getMarketTypes();
            showMarketTypes(types == null ? new ArrayList<MarketType>() : types);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showRetry();
        }
    }

    @UiThread
    public void showRetry() {
        dismissProgressDialog();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @UiThread
    public void showMarketTypes(ArrayList<MarketType> types) {
        dismissProgressDialog();
        retryLayout.setVisibility(View.GONE);
        marketTypes.clear();
        marketTypes.addAll(types);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Click(R.id.tv_retry)
    public void onRetryClick() {
        retryLayout.setVisibility(View.GONE);
        showDefaultWaitDialog();
        loadMarketTypes();
    }

    /** The toolbar leads to the exchange account's balance history over all the markets. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.ex_flow_title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            ExFlowActivity_.builder(this).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the picked market's trading screen. */
    public void onMarketPicked(ExMarket market) {
        ExActivity_.buildWithContext(this).withMarket(market).start();
    }

    /** A market list of each type; a picked market goes to onMarketPicked. */
    public class MarketTypePagerAdapter extends FragmentStatePagerAdapter {
        public MarketTypePagerAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            ExMarketFragment fragment = new ExMarketFragment();
            fragment.coinCode = marketTypes.get(position).getName();
            fragment.symbol = marketTypes.get(position).getName();
            fragment.marketListener = new ExMarketFragment.OnMarketSelectedListener() {
                @Override
                public void onMarketSelected(ExMarket market) {
                    onMarketPicked(market);
                }
            };
            return fragment;
        }

        @Override
        public int getCount() {
            return marketTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return marketTypes.get(position).getName();
        }
    }
}
