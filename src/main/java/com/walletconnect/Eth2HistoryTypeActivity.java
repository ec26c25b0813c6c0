package com.walletconnect;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.eth2.Eth2QueueOrderListActivity_;
import com.melrofen.activity.eth2.Eth2QuickOrderListActivity_;
import com.melrofen.activity.eth2.Eth2StakingEarningsActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * ETH2 staking history: picks which list to open (queue orders, quick orders, earnings flow and
 * the older orders).
 */
@EActivity(R.layout.activity_eth2_history_type)
public class Eth2HistoryTypeActivity extends BaseDialogActivity {
    @ViewById(R.id.tb)
    public Toolbar toolbar;

    @AfterViews
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Click(R.id.v_queue_orders)
    public void openQueueOrders() {
        Eth2QueueOrderListActivity_.intentFor(this).setQueueStaking(true).start();
    }

    @Click(R.id.v_quick_orders)
    public void openQuickOrders() {
        Eth2QuickOrderListActivity_.createBuilder(this).setPending(true).start();
    }

    @Click(R.id.v_flow)
    public void openFlow() {
        Eth2StakingEarningsActivity_.builder(this).start();
    }

    @Click(R.id.v_old_action)
    public void openOldActions() {
        // The older actions are the finished quick orders.
        Eth2QuickOrderListActivity_.createBuilder(this).setPending(false).start();
    }

    @Click(R.id.v_old_flow)
    public void openOldFlow() {
        // The older flow is the unstaking side of the queue orders.
        Eth2QueueOrderListActivity_.intentFor(this).setQueueStaking(false).start();
    }
}
