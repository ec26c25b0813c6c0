package com.walletconnect;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.view.SwitchButtonView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The user's orders of the coin: the instant-trade orders (MyInstantOrdersFragment, a row opens its
 * detail) and the OTC orders, in one container; the switch button flips between them, and the OTC
 * side needs the coin list loaded first.
 */
@EActivity(R.layout.activity_my_instant_trade_orders)
public class MyInstantTradeOrdersActivity extends BaseDialogActivity {

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById
    public SwitchButtonView switchButton;
    @Extra
    public String coinCode;
    @Extra
    public boolean openOtc;

    public FragmentSwitcher fragmentSwitcher;

    public final void setupToolbar() {
        if (toolbar == null) {
            return;
        }
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        StatusBarUtils.applyToolbar(this, toolbar);
    }

    @AfterViews
    public void initViews() {
        setupToolbar();
        initFragments();
        switchButton.setChangeSelectListener(new SwitchButtonView.ChangeSelectListener() {
            @Override
            public void onChangeSelect(boolean on) {
                loadCoinsAndSwitch(on, false);
            }
        });
    }

    @Click
    public void onBackClicked() {
        finish();
    }

    /**
     * fastTrade=true shows the fast fragment at once. Otherwise the coin list is loaded first.
     * refreshBalance is true only for the first call from initFragments: a failed load then falls
     * back to the fast fragment, and a successful one sets the switch to off to match. Switch
     * toggles pass false, so a failed load leaves the current fragment in place.
     */
    public final void loadCoinsAndSwitch(boolean fastTrade, final boolean refreshBalance) {
        if (fastTrade) {
            fragmentSwitcher.show("fragment_fast");
            return;
        }
        CoinListLoader.getInstance().load(new CoinListLoader.CoinListCallback() {
            @Override
            public void onFailure() {
                dismissProgressDialog();
                if (refreshBalance) {
                    fragmentSwitcher.show("fragment_fast");
                }
            }

            @Override
            public void onSuccess(List<Coin> coinList) {
                dismissProgressDialog();
                // Coins are handed over only if the OTC fragment is already available.
                if (fragmentSwitcher.find("fragment_otc") != null) {
                    ((OtcCoinsFragment) fragmentSwitcher.find("fragment_otc")).setCoins(coinList);
                }
                fragmentSwitcher.show("fragment_otc");
                if (refreshBalance) {
                    switchButton.setSelectState(false);
                }
            }

            @Override
            public void onStart() {
                showDefaultWaitDialog();
            }
        });
    }

    public final void initFragments() {
        Bundle bundle = new Bundle();
        bundle.putString("coin_code", coinCode);
        bundle.putString("coinCode", coinCode);
        fragmentSwitcher = new FragmentSwitcher(this, R.id.fl_content);
        fragmentSwitcher.add("fragment_fast", MyInstantOrdersFragment.class, bundle);
        fragmentSwitcher.add("fragment_otc", FiatTradeOtcOrdersFragment.class, bundle);
        // Fragments must be added before this call, since it shows one of them by tag.
        loadCoinsAndSwitch(!openOtc, true);
    }
}
