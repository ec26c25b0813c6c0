package com.walletconnect;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.activity.trx.TrxNodeListActivity_;
import com.melrofen.activity.trx.TrxResourcesActivity_;
import com.melrofen.activity.trx.TrxVoteHistoryActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.trx.protos.Protocol$Account;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.protos.api.GrpcAPI$AccountNetMessage;
import com.melrofen.trx.protos.api.GrpcAPI$NumberMessage;
import com.melrofen.trx.utils.TrxTransactionUtils;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Voting for a TRX super representative with the wallet's staked TRX: the locked and voted
 * amounts and the unclaimed reward at the head, a node and a vote count to submit, and claiming
 * the reward. Transactions are built on the node, confirmed by the user, signed with the
 * wallet's key and broadcast. (The binder gives only threads and names; this is the plain reading
 * of them and the layout.)
 */
@EActivity(R.layout.activity_trx_vote)
public class TrxVoteActivity extends BaseDialogActivity {
    public static final int REQUEST_NODE = 1;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.tv_locked)
    public TextView lockedView;
    @ViewById(R.id.tv_voted)
    public TextView votedView;
    @ViewById(R.id.tv_rewards)
    public TextView rewardsView;
    @ViewById(R.id.tv_get_reward)
    public TextView getRewardView;
    @ViewById(R.id.tv_owner_address_title)
    public TextView ownerAddressTitleView;
    @ViewById(R.id.tv_owner_address)
    public TextView ownerAddressView;
    @ViewById(R.id.tv_balance_title)
    public TextView balanceTitleView;
    @ViewById(R.id.tv_balance)
    public TextView balanceView;
    @ViewById(R.id.tv_node)
    public TextView nodeView;
    @ViewById(R.id.et_vote_count)
    public EditText voteCountEdit;
    @ViewById(R.id.fl_lock)
    public FrameLayout lockLayout;
    @ViewById(R.id.fl_unlock)
    public FrameLayout unlockLayout;
    @ViewById(R.id.ll_node)
    public LinearLayout nodeLayout;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refresher;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    @Pref
    public AppPreferences_ prefs;

    public String owner;
    /** The staked TRX (sun); one vote per whole TRX staked. */
    public long locked;
    /** The address of the node to vote for, as the node list hands it back. */
    public String nodeAddress;

    public static String toTrx(long sun) {
        return BigDecimal.valueOf(sun).movePointLeft(Coin.TRX.getPrecision()).stripTrailingZeros().toPlainString();
    }

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        titleView.setText(R.string.vote_title);
        owner = TrxTransactionUtils.getDefaultAddress();
        ownerAddressView.setText(owner);
        refresher.setOnRefreshListener(this::refresh);
    }

    @AfterViews
    public void initData() {
        refresh();
    }

    // ---- loading ----

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void refresh() {
        refresher.setRefreshing(true);
        loadAccount();
    }

    /** The account (balance, stake) and the unclaimed reward. */
    @Background
    public void loadAccount() {
        byte[] address = HexUtils.decode(owner);
        AccountQuery.getAccount(address, this::showAccount);
        AccountQuery.getNumber(address, this::showReward);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showAccount(Protocol$Account account) {
        stopRefreshing();
        if (account == null) {
            return;
        }
        locked = 0;
        for (Protocol$Account.FreezeV2 frozen : account.getFrozenV2List()) {
            locked += frozen.getAmount();
        }
        for (Protocol$Account.Frozen frozen : account.getFrozenList()) {
            locked += frozen.getFrozenBalance();
        }
        balanceView.setText(toTrx(account.getBalance()));
        lockedView.setText(toTrx(locked));
        votedView.setText(String.valueOf(locked / 1000000L));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showReward(GrpcAPI$NumberMessage reward) {
        rewardsView.setText(toTrx(reward == null ? 0 : reward.getNum()));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void stopRefreshing() {
        refresher.setRefreshing(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void hideLoading() {
        dismissProgressDialog();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessage(String message) {
        hideLoading();
        ToastUtils.show(this, message);
    }

    // ---- transactions ----

    /** Builds the vote of votes for node toName from fromName, then asks to confirm it. */
    @Background
    public void buildVote(final String fromName, final String toName, final long votes) {
        AccountQuery.voteWitness(AccountQuery.buildVoteWitness(HexUtils.decode(toName), HexUtils.decode(fromName), votes),
                tx -> AccountQuery.getAccountNet(HexUtils.decode(fromName),
                        net -> confirmVote(tx, net, fromName, toName, votes)));
    }

    /** Builds the claim of the reward, then asks to confirm it. */
    @Background
    public void buildClaimReward() {
        AccountQuery.withdrawBalance(AccountQuery.buildWithdrawBalance(owner),
                tx -> AccountQuery.getAccountNet(HexUtils.decode(owner),
                        net -> confirmClaimReward(tx, net, owner, owner, 0)));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmVote(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, String fromName, String toName, long votes) {
        confirm(transaction, accountNet, fromName, getString(R.string.vote_address) + "\n" + toName + "\n" + votes);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmClaimReward(Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, String fromName, String toName, long balance) {
        confirm(transaction, accountNet, fromName, rewardsView.getText() + " TRX\n" + toName);
    }

    public void confirm(final Protocol$Transaction transaction, GrpcAPI$AccountNetMessage accountNet, final String fromName, String message) {
        hideLoading();
        if (transaction == null) {
            showMessage(getString(R.string.trx_batch_delegate_constructing_transaction_error));
            return;
        }
        long freeNet = accountNet == null ? 0 : accountNet.getFreeNetLimit() - accountNet.getFreeNetUsed();
        new AlertDialog.Builder(this).setMessage(message + "\n" + freeNet)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    showDefaultWaitDialog();
                    signAndBroadcast(transaction, fromName, true);
                }).show();
    }

    /** Signs with the wallet's key and broadcasts; refreshes the head after when refreshAfter. */
    @Background
    public void signAndBroadcast(Protocol$Transaction transaction, String fromName, boolean refreshAfter) {
        try {
            Protocol$Transaction signed = TrxTransactionUtils.signWithDefaultKey(transaction);
            boolean ok = ApiClient2.getService(TransactionApi.class).broadcast(Coin.TRX.getCode(),
                    HexCodec.encode(signed.toByteArray()), fromName, null, null, null, false, false).isSuccess();
            showMessage(getString(ok ? R.string.vote_submit_success_remind : R.string.trx_batch_delegate_broadcast_transaction_error,
                    Coin.TRX.getSimpleCoincode()));
            if (ok && refreshAfter) {
                refresh();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showMessage(getString(R.string.trx_batch_delegate_broadcast_transaction_error));
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.trx_batch_delegate_signed_transaction_error));
        }
    }

    // ---- clicks ----

    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        long votes;
        try {
            votes = Long.parseLong(voteCountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            votes = 0;
        }
        if (nodeAddress == null) {
            onNodeClick();
            return;
        }
        if (votes <= 0 || votes > locked / 1000000L) {
            showMessage(getString(R.string.eos_vote_is_zero_remind, Coin.TRX.getSimpleCoincode()));
            return;
        }
        showDefaultWaitDialog();
        buildVote(owner, nodeAddress, votes);
    }

    @Click(R.id.ll_node)
    public void onNodeClick() {
        TrxNodeListActivity_.intentBuilder(this).startForResult(REQUEST_NODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The node list hands back the chosen node's address as "address".
        if (requestCode == REQUEST_NODE && resultCode == RESULT_OK && data != null && data.getStringExtra("address") != null) {
            nodeAddress = data.getStringExtra("address");
            nodeView.setText(nodeAddress);
        }
    }

    /** Stake more TRX (the resources screen). */
    @Click(R.id.fl_lock)
    public void onLockClick() {
        TrxResourcesActivity_.intent(this).start();
    }

    /** Unstake (the resources screen as well). */
    @Click(R.id.fl_unlock)
    public void onUnlockClick() {
        TrxResourcesActivity_.intent(this).start();
    }

    /** All the votes the stake gives. */
    @Click(R.id.tv_all)
    public void onAllClick() {
        voteCountEdit.setText(String.valueOf(locked / 1000000L));
    }

    @Click(R.id.tv_get_reward)
    public void onGetRewardClick() {
        showDefaultWaitDialog();
        buildClaimReward();
    }

    @Click(R.id.tv_history)
    public void onHistoryClick() {
        TrxVoteHistoryActivity_.newBuilder(this).start();
    }

    @Click(R.id.tv_owner_address_title)
    public void onOwnerAddressClick() {
        ClipboardHelper.copyText(owner);
        ToastUtils.show(this, R.string.me_address_copied);
    }

    @Click(R.id.tv_rules)
    public void onRulesClick() {
        new AlertDialog.Builder(this).setMessage(R.string.trx_res_vote_des).setPositiveButton(android.R.string.ok, null).show();
    }

    @Click(R.id.tv_locked_title)
    public void onLockedTitleClick() {
        new AlertDialog.Builder(this).setMessage(R.string.vote_pledge_balance_remind).setPositiveButton(android.R.string.ok, null).show();
    }
}
