package com.walletconnect;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.marketplace.SwapOrderListActivity_;
import com.melrofen.fragment.marketplace.CoinSwapFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Swap screen: hosts CoinSwapFragment, with the swap settings and the swap order list in the
 * toolbar.
 */
@EActivity(R.layout.activity_swap)
public class SwapActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @FragmentById(R.id.fragment_swap)
    public CoinSwapFragment swapFragment;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Click(R.id.iv_orders)
    public void openOrders() {
        SwapOrderListActivity_.intentBuilder(this).start();
    }

    @Click(R.id.iv_setting)
    public void openSetting() {
        swapFragment.onConfigClick();
    }

    // Nothing in the tree calls this; it re-queries the rate shown by the fragment.
    @UiThread
    public void refreshSwap() {
        if (swapFragment != null) {
            swapFragment.refreshRate();
        }
    }
}
