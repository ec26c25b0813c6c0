package com.walletconnect;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.activity.TradeRecord.TokenTradeRecordActivity_;
import com.melrofen.bitcoin.alt.Coin;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Transaction records of the wallet: one tab (TradeRecordFragment) per chain, and the token
 * records of the chain shown on tv_token.
 */
@EActivity(R.layout.activity_trade_record)
public class TradeRecordActivity extends BaseDialogActivity {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;
    @ViewById(R.id.itv_coin_balance)
    public IconTextView coinBalanceText;

    @Pref
    public AppPreferences_ prefs;

    public List<Coin> coins = new ArrayList<>();

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.home_tool_trade_record);
        }
        loadCoins();
    }

    // The tabs are the chains that carry tokens (the binder only names a background load
    // followed by a UI update).
    @Background
    public void loadCoins() {
        coins = CoinHelper.getAvailableChainCoins();
        showCoins();
    }

    @UiThread
    public void showCoins() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Coin coin = coins.get(position);
                return TradeRecordFragment_.builder().coin(coin).code(coin.getCode()).build();
            }

            @Override
            public int getCount() {
                return coins.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return coins.get(position).getCode();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Click(R.id.tv_token)
    public void onTokenClick() {
        if (coins.isEmpty()) {
            return;
        }
        TokenTradeRecordActivity_.intentBuilder(this).withCoin(coins.get(viewPager.getCurrentItem())).start();
    }
}
