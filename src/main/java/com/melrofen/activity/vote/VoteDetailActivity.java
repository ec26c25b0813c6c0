/*
 * Shows a vote confirmation screen for a list of chosen candidates and submits the vote. The
 * launch extras decide the start. Detail shows the candidate list at once. Any other type reloads
 * the account and balance from the service behind a wait dialog. On submit, control runs through
 * onSubmit, an optional already-voted confirm dialog, verifyAndSubmit and chooseSubmitAction. From
 * there it either goes pledgeAddVotes, pledge, refreshAfterPledge and vote, or goes straight to
 * vote, and both paths end in finishWithResult. Every network step goes through eosDataManager,
 * and when bithdEosDataManager is set the next step waits for its transfer listener instead of
 * running right after the call returns.
 */
package com.melrofen.activity.vote;

import androidx.core.content.ContextCompat;
import com.google.gson.JsonObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.EOSResource;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.model.eos.Candidate;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.FeedRefreshEvent;
import com.melrofen.model.event.RefreshVote;
import com.melrofen.util.Utils;
import com.walletconnect.ToastUtils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.AccountHeaderAdapter;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.ApiClient2;
import com.walletconnect.WalletManager;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements AccountHeaderAdapter.SelectListener so the adapter, which receives this activity in
 * setupViews, can report a tapped account name to onSelected.
 */
@EActivity(R.layout.activity_vote_detail)
public class VoteDetailActivity extends BaseDialogActivity implements AccountHeaderAdapter.SelectListener {
    /**
     * Created in initVerifier once views are bound; verifyAndSubmit and onActivityResult both
     * dereference it, so neither may run before that.
     */
    public ActivityResultHelper verifier;

    /**
     * Stays History when the launching intent carries no type extra.
     */
    @Extra
    public VoteDetailType type = VoteDetailType.History;
    @Extra
    public ArrayList<Candidate> candidates;
    @Extra
    public AccountInfo accountInfo;
    @Extra
    public EosAccountInfo eosAccountInfo;
    @Extra
    public BigInteger balance = BigInteger.ZERO;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public Button submitButton;

    public AccountHeaderAdapter adapter;

    /**
     * eosDataManager always holds the active manager; bithdEosDataManager points at the same
     * object only for custom accounts and is otherwise null, which is what pledge and vote test.
     */
    public EOSDataManager eosDataManager;
    public BithdEOSDataManager bithdEosDataManager;

    /**
     * Start from EOSM defaults; onCreate replaces both with the current chain's code and its short
     * code.
     */
    public String symbol = Coin.EOSM.getSimpleCoincode();
    public String contract = Coin.EOSM.getCode();
    /**
     * Filled from the candidates in setupViews, one name each, and sent as the vote list by vote;
     * it is appended to, never cleared.
     */
    public List<String> candidateAccounts = new ArrayList<>();

    /**
     * Runs when views are bound, ahead of initActivity in the subclass's onViewChanged, so the
     * verifier exists before any load or click.
     */
    @AfterViews
    public void initVerifier() {
        verifier = new ActivityResultHelper(this);
    }

    @AfterViews
    public void initActivity() {
        // Skipped when the layout has no toolbar view; otherwise the title is blanked and the
        // toolbar becomes the action bar without a shadow.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        // setupViews runs only for Detail. Any other type runs showDefaultWaitDialog() first and then starts the
        // background load.
        if (type == VoteDetailType.Detail)
            setupViews();
        else {
            showDefaultWaitDialog();
            loadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When WalletManager.getInstance().isCustomAccount() holds, bithdEosDataManager is non-null. Later code relies on that to
        // decide whether to wait for a transfer callback.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        if (WalletManager.getInstance().isCustomAccount()) {
            bithdEosDataManager = new BithdEOSDataManager(this);
            eosDataManager = bithdEosDataManager;
        } else {
            eosDataManager = new EOSDataManager();
        }
        // Replaces the EOSM defaults; symbol is derived from the chain code so reminders show the
        // unit of the chain in use.
        contract = CoinHelper.getCurrentEosChainCode();
        symbol = CoinHelper.getSimpleCode(contract);
    }

    @UiThread
    public void setupViews() {
        adapter = new AccountHeaderAdapter(candidates, accountInfo, balance, this);
        adapter.setEmptyView(R.drawable.icon_candidates_empty_page, " ", null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the same layout manager instance the list uses.
        adapter.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(adapter.scrollListener);

        for (Candidate candidate : candidates)
            candidateAccounts.add(candidate.getAccountName());

        // Submit needs accountInfo and its vote info. Example: voted amount 0 with balance 0
        // leaves it disabled, while voted amount 0 with balance 1 enables it.
        submitButton.setEnabled(accountInfo != null && accountInfo.getVoteInfo() != null
                && (accountInfo.getVoteInfo().getVotedAmount().signum() != 0 ||
                balance.signum() != 0));
    }

    @Click
    public void onSubmit() {
        // Drops focus from the header's amount field and makes the header non-focusable before the
        // dialog or verification begins.
        adapter.getHeaderView().getEtValue().clearFocus();
        adapter.getHeaderView().setFocusable(false);
        // A non-empty existing vote list asks for confirmation first, and only the confirm action
        // continues; a null or empty list goes straight to verifyAndSubmit.
        if (accountInfo.getVoteList() != null && accountInfo.getVoteList().size() > 0) {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.messageRes(R.string.eos_voted_remind);
            builder.confirmText(getResources().getString(R.string.ok));
            builder.cancelText(getResources().getString(R.string.cancel));
            ConfirmDialog dialog = builder.build();
            dialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    verifyAndSubmit();
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } else {
            verifyAndSubmit();
        }
    }

    public void verifyAndSubmit() {
        // With the BithdEOSDataManager path the local verifier is skipped. Otherwise the action
        // runs in the verifier's callback, after showDefaultWaitDialog().
        if (WalletManager.getInstance().isCustomAccount()) {
            chooseSubmitAction();
        } else {
            verifier.verify(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    chooseSubmitAction();
                }
            });
        }
    }

    public void chooseSubmitAction() {
        // With votes to add, it pledges first, and the pledge then votes. With
        // a voted amount and nothing to add, it votes directly. With no voted amount nothing is
        // sent and a reminder naming the symbol is shown.
        if (accountInfo.getVoteInfo() != null &&
                adapter.getHeaderView().getAddVotes().signum() > 0) {
            pledgeAddVotes();
        } else if (accountInfo.getVoteInfo() != null && accountInfo.getVoteInfo().getVotedAmount().signum() > 0) {
            vote();
        } else {
            // Closes the wait dialog the verifier path opened before showing the reminder.
            dismissProgressDialog();
            ToastUtils.show(this, getResources().getString(R.string.eos_vote_is_zero_remind, symbol));
        }
    }

    @Background
    public void fetchBalance() {
        try {
            balance = ApiClient2.getService(EOSService.class).getAccountBalance(contract, accountInfo.getAccountName());
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            dismissProgressDialog();
        }
    }

    @Background
    public void pledge(final long amount, final EOSResource resource) {
        try {
            if (bithdEosDataManager != null)
                showWaitDialogRes(R.string.bithd_eos_dp_start_pledge);
            eosDataManager.pledgeResources(accountInfo.getAccountName(), amount, resource, eosAccountInfo);
            if (bithdEosDataManager != null) {
                bithdEosDataManager.setTransferListener(new BithdEOSDataManager.TransferCallback() {
                    @Override
                    public void onError(RetrofitError error) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onTransferResult(JsonObject eosResult) {
                        refreshAfterPledge();
                    }
                });
            } else {
                refreshAfterPledge();
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void pledgeAddVotes() {
        try {
            // The ratio is fetched on the background thread; the header value is then read on the
            // UI thread, and pledge is called from there.
            final float ratio = eosDataManager.getBandwidthRatio(contract);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Stake the added votes, scaled by the ratio, as both CPU and net
                    long votes = adapter.getHeaderView().getAddVotes().multiply(BigDecimal.valueOf(Coin.EOSM.getBitUnit().satoshis)).longValue();
                    long cpu = new BigDecimal(votes).multiply(BigDecimal.valueOf(ratio)).longValue();
                    pledge(cpu, new EOSResource(cpu, cpu));
                }
            });
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Background
    public void vote() {
        try {
            if (bithdEosDataManager != null)
                showWaitDialogRes(R.string.bithd_eos_dp_start_vote);
            eosDataManager.voteCandidates(accountInfo.getAccountName(), candidateAccounts, eosAccountInfo);
            if (bithdEosDataManager != null) {
                bithdEosDataManager.setTransferListener(new BithdEOSDataManager.TransferCallback() {
                    @Override
                    public void onError(RetrofitError error) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onTransferResult(JsonObject eosResult) {
                        finishWithResult();
                    }
                });
            } else {
                finishWithResult();
            }

        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Override
    public void onSelected(String accountName) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.title(accountName);
        builder.message(getString(R.string.vote_pledge_balance_remind, symbol, symbol, symbol));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void refreshAccount() {
        try {
            accountInfo = ApiClient2.getService(EOSService.class).getAccountInfo(contract, eosAccountInfo.getAccountName());
            if (accountInfo != null && !Utils.isNullOrEmpty(accountInfo.getAccountName()))
                fetchBalance();
            else
                dismissProgressDialog();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread
    public void finishWithResult() {
        dismissProgressDialog();
        // Posts a feed refresh, opens the success screen and returns RESULT_OK to the caller before closing.
        EventBus.getDefault().post(new FeedRefreshEvent("refresh"));
        // Reads the account name from accountInfo, so that field must still be set when a vote
        // completes.
        VoteSuccessActivity_.intentBuilder(this).accountName(accountInfo.getAccountName()).start();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Background
    public void loadData() {
        refreshAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The verifier handles its own request codes first; only results it does not consume reach
        // the superclass.
        if (verifier.onActivityResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshAfterPledge() {
        // Both events are posted from the UI thread; RefreshVote is sticky, so a subscriber that
        // registers later still receives it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.EOS));
                EventBus.getDefault().postSticky(new RefreshVote("amount"));
            }
        });
        // Vote after a short delay
        submitButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                vote();
            }
        }, 500);
    }

    /**
     * Detail shows the passed candidates at once; History, the default, starts by reloading the
     * account.
     */
    public enum VoteDetailType {
        Detail,
        History
    }

}
