package com.walletconnect;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrofen.R;
import com.melrofen.activity.Oasis.OasisValidatorDetailActivity;
import com.melrofen.activity.Oasis.OasisValidatorDetailActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.User;
import com.melrofen.model.oasis.OasisValidator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Oasis staking home: the account's balance on top, and pages of validators, own escrows and
 * debondings below (StakingPagerAdapter).
 */
@EActivity(R.layout.activity_oasis_staking_home)
public class OasisStakingHomeActivity extends BaseDialogActivity implements StakingPagerAdapter.OnStakingActionListener {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_staking_amount)
    public TextView stakingAmountView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_undelegate_amount)
    public TextView undelegateAmountView;
    @ViewById(R.id.tv_escrow_amount_title)
    public TextView escrowAmountTitleView;
    @ViewById(R.id.tv_avaliable_title)
    public TextView availableTitleView;
    @ViewById(R.id.tv_debonding_title)
    public TextView debondingTitleView;
    @ViewById(R.id.tab)
    public TabLayout tabLayout;
    @ViewById(R.id.view_pager)
    public ViewPager viewPager;

    public StakingPagerAdapter pagerAdapter;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        titleView.setText(R.string.oasisi_staking_title);
        pagerAdapter = new StakingPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        loadAccount();
    }

    /** Loads the Oasis account (balance) from the server. */
    @Background
    public void loadAccount() {
        User user = null;
        try {
            user = ApiClient2.getService(UserService.class)
                    .getUser(Coin.OASIS.getCoinPathUrl(), WalletManager.getInstance().getPendingToken());
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        showAccount(false, user);
    }

    /** Shows the loaded account; with loadAll the pages reload too. */
    @UiThread
    public void showAccount(boolean loadAll, User user) {
        if (user != null && user.getBalance() != null) {
            balanceView.setText(Coin.OASIS.getBalanceFormat(user.getBalance().toString()));
        }
        if (loadAll && pagerAdapter != null) {
            pagerAdapter.refreshAll();
        }
    }

    @Override
    public void onValidatorAction(OasisValidator validator, OasisValidatorDetailActivity.Type type) {
        OasisValidatorDetailActivity_.intentBuilder(this).setValidator(validator).setType(type).start();
    }

    /** A page refreshed: reload the balance shown on top. */
    @Override
    public void onRefresh() {
        loadAccount();
    }
}
