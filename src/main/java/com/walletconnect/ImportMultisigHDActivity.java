package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.activity.importkey.ChooseCoinActivity_;
import com.melrofen.activity.receive.MyReceiveAddressActivity;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AnotherAssets;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;
import com.melrofen.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Collects one seed phrase per key, detects assets through ScanController, signs through TxTool,
 * broadcasts, and finishes with RESULT_OK. The confirm button stays disabled from a click until an
 * error path re-enables it or the activity finishes.
 */
@EActivity(R.layout.activity_import_multisig_key)
public class ImportMultisigHDActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleText;
    @ViewById
    public RecyclerView recyclerView;
    @ViewById
    public Button confirmButton;
    @SystemService
    public InputMethodManager inputMethodManager;
    public AddressSelectAdapter adapter;
    /**
     * Defaults to BTC until the coin picker returns a coin under request code 102.
     */
    public Coin coin = Coin.BTC;
    /**
     * Reset on every detection pass and set only when the user accepts the Omni tip; it is passed
     * to ScanController.startImportWithSeeds.
     */
    public boolean omniConfirmed = false;
    /**
     * Set by any failing broadcast callback in broadcastAll and read only when the last
     * transaction reports success.
     */
    public boolean broadcastFailed = false;
    public ScanController assetDetector;
    public LoadingDialog progressDialog = LoadingDialogBuilder.builder().build();
    /**
     * Cleared and refilled on every detection pass, in the adapter's phrase order.
     */
    public ArrayList<HDSeed> seeds = new ArrayList<>();

    @AfterViews
    public void initViews() {
        titleText.setText(getString(R.string.import_key_transfer_assets, Coin.getSimpleCode(coin.code)));
        setScreenSecure(true);
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        if (this.adapter == null) {
            adapter = new AddressSelectAdapter(coin, true, new AddressSelectAdapter.Listener() {
                @Override
                public void onChooseRequiredCount() {
                    setOmniSelection(ImportMultisigHDActivity.this, false);
                }

                @Override
                public void onChooseKeyCount() {
                    setOmniSelection(ImportMultisigHDActivity.this, true);
                }

                @Override
                public void onChooseCoin() {
                    // Request code 102 must match the check in onActivityResult.
                    ChooseCoinActivity_.intentBuilder(ImportMultisigHDActivity.this).multisig(true).startForResult(102);
                }

                @Override
                public void onItemChanged(int position) {
                }
            });
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(adapter.scrollListener);
        adapter.setDefaultCount(2);
        confirmButton.setText(getString(R.string.import_hd_key_detect));
    }

    private void onNavigationClick(View v) {
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        this.onBackPressed();
    }

    // Lets the user pick either the number of keys or the number of required signatures.
    public final void showChoiceDialog(boolean isTotal) {
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        int[] options;
        if (isTotal) {
            options = adapter.getKeyCountOptions();
        } else {
            options = adapter.getRequiredCountOptions();
        }
        // An empty option list shows no picker.
        if (options.length == 0) {
            return;
        }
        ListPickerDialog picker = ListPickerDialog.with(this);
        picker.setCancelText(R.string.cancel);
        picker.setItems(options);
        int[] optionValues = options;
        picker.setOnItemSelectListener(new ListPickerDialog.ItemSelectListener() {
            @Override
            public boolean onItemSelected(androidx.appcompat.app.AlertDialog dialog, int position) {
                // Positions are treated as 1-based; 0 and out-of-range positions are ignored. With
                // options {2, 3}, position 2 selects 3.
                if (position > 0 && position <= optionValues.length) {
                    position = optionValues[position - 1];
                    if (isTotal) {
                        // The setter is called only when the value actually changes.
                        if (position != adapter.getKeyCount()) {
                            adapter.setKeyCount(position);
                        }
                    } else if (position != adapter.getRequiredCount()) {
                        adapter.setRequiredCount(position);
                    }
                }
                return false;
            }
        });
        picker.build().show();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateAdapterCoin() {
        adapter.setCoin(coin);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateProgressText(int index) {
        // Broadcasts can still report progress after the dialog is dismissed; updates are dropped
        // then.
        if (!progressDialog.isAdded()) {
            return;
        }
        // Shown 1-based, so index 0 is displayed as "1".
        progressDialog.setMessage(getString(R.string.import_multi_omni_broadcast_tip, (index + 1) + ""));
    }

    @Click
    public void onDetectClick() {
        confirmButton.setEnabled(false);
        progressDialog.setMessage(R.string.import_hd_key_detecting);
        progressDialog.show(getSupportFragmentManager());
        parseSeedPhrases();
    }

    /**
     * Runs off the UI thread because seed derivation is expensive. Any blank or invalid phrase
     * stops the pass with a toast and re-enables the button, so detection only ever sees a
     * complete seed list.
     */
    @Background
    public void parseSeedPhrases() {
        // Drops the seeds from a previous attempt so they are not counted twice.
        if (this.seeds.size() != 0) {
            seeds.removeAll(seeds);
        }
        omniConfirmed = false;
        // Only the first getKeyCount() phrases are read.
        for (int i = 0; i < adapter.getKeyCount(); i++) {
            String phrase = adapter.getPhrases().get(i).trim();
            String message;
            if (!TextUtils.isEmpty(phrase)) {
                HDSeed seed = parseSeed(phrase);
                if (seed != null) {
                    seeds.add(seed);
                    continue;
                }
                message = this.getString(R.string.import_hd_seed_phrase_error);
            } else {
                message = getResources().getString(R.string.import_hd_seed_phrase_error);
            }
            showToastAndReset(message);
            return;
        }
        // Omni coins first ask the user; every other coin goes straight to detection.
        if (coin.isOmni()) {
            confirmOmniTip();
        } else {
            loadAssetsFromChain();
        }
    }

    /**
     * Returns null on any failure. Words are split on single spaces, so a double space yields an
     * empty word that fails isValidMnemonic. The word count must be a positive multiple of 3 and
     * no more than maxSeedWords, for example 12 or 24.
     */
    public final HDSeed parseSeed(String phrase) {
        HDSeed seed = null;
        try {
            List<String> seedWords = Arrays.asList(phrase.split(" "));
            if (seedWords.size() > maxSeedWords) {
                return null;
            }
            if (seedWords.size() <= 0 || seedWords.size() % 3 != 0) {
                return null;
            }
            for (String seedWord : seedWords) {
                if (!isValidMnemonic(seedWord)) {
                    return null;
                }
            }
            byte[] seedBytes = MnemonicUtils.toSeed(seedWords, "");
            seed = new HDSeed(seedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seed;
    }

    /**
     * A word is valid only if MnemonicUtils.findWord returns non-null. Empty input and IOException
     * both count as invalid.
     */
    public final boolean isValidMnemonic(String seedPhrase) {
        if (Utils.isEmpty(seedPhrase)) {
            return false;
        }
        try {
            return MnemonicUtils.findWord(seedPhrase) != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Upper bound on the word count, checked in parseSeed.
     */
    public static int maxSeedWords = 24;

    /**
     * Creates a new ScanController on every call. onDetails continues to address resolution and
     * signing. onBalances ends the flow with an address list dialog. onAssets is ignored.
     */
    public final void loadAssetsFromChain() {
        assetDetector = new ScanController();
        assetDetector.startImportWithSeeds(coin, seeds, adapter.getRequiredCount(), omniConfirmed, new ScanController.ImportCallback() {
            @Override
            public void onDetails(ScanController.ImportPlan plan, HashMap<String, Long> btcAddresses) {
                onBtcAddressesDetected(ImportMultisigHDActivity.this, plan, btcAddresses);
            }

            @Override
            public void onAssets(AnotherAssets assets) {
            }

            @Override
            public void onBalances(HashMap<String, Long> balances) {
                String formatted = formatAddressList(balances);
                confirmOmniAddresses(formatted);
            }

            @Override
            public void onError(ImportTool.ImportError err) {
                showImportError(err);
            }
        });
    }

    public static void onBtcAddressesDetected(ImportMultisigHDActivity activity, ScanController.ImportPlan plan, HashMap map) {
        activity.resolveAddressThenSend(plan, map);
    }

    /**
     * Joins the map keys with one separator, and the last pair with another. Keys a, b, c give a +
     * split + b + last_split + c. One key gives just that key; an empty map gives "". Order
     * follows HashMap iteration, not insertion.
     */
    public String formatAddressList(HashMap<String, Long> btcAddresses) {
        Set<String> allKeys = btcAddresses.keySet();
        ArrayList<String> addresses = new ArrayList<>();
        addresses.addAll(allKeys);
        String joined = "";
        for (int i = 0; i < addresses.size(); i++) {
            joined += addresses.get(i);
            // True for every element except the last.
            if (i <= addresses.size() - 2) {
                if (i == addresses.size() - 2) {
                    joined = joined + getString(R.string.import_omni_no_btc_address_last_split);
                } else {
                    joined = joined + getString(R.string.import_omni_no_btc_address_split);
                }
            }
        }
        return joined;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmOmniAddresses(String formatted) {
        String msg = getString(R.string.import_omni_no_btc_tip, formatted, CoinHelper.getSimpleCode(coin.code), CoinHelper.getSimpleCode(coin.getParentCoin().code));
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(msg);
        builder.setPositiveText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public static void setOmniSelection(ImportMultisigHDActivity a, boolean isTotal) {
        a.showChoiceDialog(isTotal);
    }

    /**
     * Both answers start detection; only "yes" sets omniConfirmed. The dialog is not dismissible,
     * so one of the two paths always runs.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmOmniTip() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getString(R.string.multisig_import_omni_tip));
        builder.setPositiveText(getString(R.string.status_newest_yes));
        builder.setNegativeText(getString(R.string.status_newest_no));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                omniConfirmed = true;
                startAssetLoad(ImportMultisigHDActivity.this);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                startAssetLoad(ImportMultisigHDActivity.this);
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showToastAndReset(String msgs) {
        ToastUtils.showToast(this, msgs);
        confirmButton.setEnabled(true);
        dismissProgress();
    }

    public static void startAssetLoad(ImportMultisigHDActivity a) {
        a.loadAssetsFromChain();
    }

    /**
     * Resolution is chained: the coin address first, then the BTC address for Omni coins, then
     * prepareTransaction.
     */
    public final void resolveAddressThenSend(ScanController.ImportPlan plan, HashMap<String, Long> btcAddresses) {
        ImportTool.resolveCoinAddress(coin, new OmniAddressCallback(this, plan, btcAddresses));
    }

    public static void onAddressesResolved(ImportMultisigHDActivity activity, ScanController.ImportPlan plan, HashMap map) {
        activity.prepareTransaction(plan, map);
    }

    public final void prepareTransaction(ScanController.ImportPlan plan, HashMap<String, Long> btcAddresses) {
        TxTool tx = new TxTool();
        tx.setupOmniTransaction(coin, plan.getRawOuts(), plan.coinAddress, plan.btcAddress, plan.getOmniDetails(), btcAddresses,
            adapter.getRequiredCount());
        // onSigned wraps its single result in a list so confirmBroadcast handles both cases the
        // same way.
        tx.start2(new TxTool.SignCallback() {
            @Override
            public void onSignedList(ArrayList<byte[]> txHexes) {
                confirmBroadcast(tx, txHexes, tx.getOmniBalances());
            }

            @Override
            public void onSigned(byte[] signedTree) {
                ArrayList<byte[]> txHexes = new ArrayList<>();
                txHexes.add(signedTree);
                confirmBroadcast(tx, txHexes, tx.getOmniBalances());
            }

            @Override
            public void onError(TxTool.TxToolError errMsg) {
                showTxError(errMsg);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmBroadcast(TxTool tx, ArrayList<byte[]> signedTx, HashMap<String, Long> btcAddresses) {
        // The loading dialog is hidden while the user decides, and shown again on confirm.
        dismissProgress();
        String totalValue = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(tx.getTotalValue()));
        String totalFees = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(tx.getTotalFees()));
        String SimpleCodeOrEmpty = CoinHelper.getSimpleCode(coin.code);
        String simpleCode = SimpleCodeOrEmpty;
        // For Omni coins the fee is labelled with the BTC code; otherwise it uses the coin's own
        // code.
        if (coin.isOmni()) {
            simpleCode = CoinHelper.getSimpleCode(Coin.BTC.code);
        }
        // Arguments are, in order: value, coin code, fee, fee code.
        String dialogInfo = String.format(getString(R.string.import_key_confirm),
            totalValue, SimpleCodeOrEmpty, totalFees, simpleCode);

        // Appends the address tip only when tx.getOmniBalances() returned entries.
        if (btcAddresses != null && btcAddresses.size() > 0) {
            String formatted = formatAddressList(btcAddresses);
            String omniCount = CoinHelper.getSimpleCode(coin.code);
            String btcCount = CoinHelper.getSimpleCode(coin.getParentCoin().code);
            dialogInfo = dialogInfo + getString(R.string.import_omni_no_btc_tip, formatted, omniCount, btcCount);
        }

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(dialogInfo);
        builder.setPositiveText(getString(R.string.ok));
        builder.setNegativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                getProgressDialog(ImportMultisigHDActivity.this).show(getSupportFragmentManager());
                getProgressDialog(ImportMultisigHDActivity.this).setMessage(R.string.bithd_sendtx_progress_bro);
                // Exactly one transaction goes through broadcastSingle. Lists of other sizes are
                // broadcast in order by broadcastAll.
                if (signedTx.size() == 1) {
                    broadcastSingle(tx, signedTx.get(0));
                } else {
                    broadcastAll(tx, signedTx);
                }
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public static LoadingDialog getProgressDialog(ImportMultisigHDActivity activity) {
        return activity.progressDialog;
    }

    /**
     * Starts every broadcast without waiting for the previous one. Only the callback for the last
     * index completes the import; earlier failures reach it through broadcastFailed. With more
     * than one transaction, every failure shows its own toast.
     */
    @Background
    public void broadcastAll(TxTool tx, final ArrayList<byte[]> txHexes) {
        broadcastFailed = false;
        for (int i = 0; i < txHexes.size(); i++) {
            // Captures the index for the callback, which needs to recognise the last transaction.
            final int finalIndex = i;
            updateProgressText(i);
            byte[] raw = txHexes.get(i);
            tx.broadcast(coin, raw, new TxTool.BroadcastCallback() {
                @Override
                public void success() {
                    if (finalIndex == txHexes.size() - 1) {
                        if (broadcastFailed) {
                            showToastAndReset(getString(R.string.import_multi_omni_broadcast_error));
                            dismissProgress();
                        } else {
                            onImportSuccess();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    broadcastFailed = true;
                    if (txHexes.size() == 1) {
                        showTxErrorText(errorMsg);
                    } else {
                        showToastAndReset(getString(R.string.import_multi_omni_broadcast_error));
                        dismissProgress();
                    }
                }

                @Override
                public void onError(TxTool.TxToolError errMsg) {
                    broadcastFailed = true;
                    if (txHexes.size() == 1) {
                        showTxError(errMsg);
                    } else {
                        showToastAndReset(getString(R.string.import_multi_omni_broadcast_error));
                        dismissProgress();
                    }
                }
            });
        }
    }

    @Background
    public void broadcastSingle(TxTool tx, byte[] rawTx) {
        tx.broadcast(coin, rawTx, new TxTool.BroadcastCallback() {
            @Override
            public void success() {
                onImportSuccess();
            }

            @Override
            public void onFailure(String errorMsg) {
                showTxErrorText(errorMsg);
            }

            @Override
            public void onError(TxTool.TxToolError errMsg) {
                showTxError(errMsg);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showImportError(ImportTool.ImportError err) {
        if (err != null) {
            showToastAndReset(err.toString());
        }
        dismissProgress();
        confirmButton.setEnabled(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxError(TxTool.TxToolError errMsg) {
        if (errMsg != null) {
            showToastAndReset(errMsg.toString());
        }
        dismissProgress();
        confirmButton.setEnabled(true);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxErrorText(String errMsg) {
        if (errMsg != null) {
            showToastAndReset(errMsg);
        }
        dismissProgress();
        confirmButton.setEnabled(true);
    }

    /**
     * Shows the success toast for 1000 ms, then returns RESULT_OK and finishes.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onImportSuccess() {
        dismissProgress();
        ToastUtils.showThenRun(this, R.string.import_key_success, 1000L, new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the launch intent through onNewIntent.
        this.onNewIntent(this.getIntent());
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 102) {
            Coin selectedToken = (Coin) data.getSerializableExtra(MyReceiveAddressActivity.TOKEN_INFO_EXTRA_KEY);
            if (selectedToken != null) {
                coin = selectedToken;
                updateAdapterCoin();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes with RESULT_OK, whether or not an import completed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取币种地址后的回调
     */
    public static class OmniAddressCallback implements ImportTool.AddressCallback {
        /**
         * The plan is updated in place with the resolved addresses before being passed on.
         */
        public final ImportMultisigHDActivity activity;
        public final ScanController.ImportPlan plan;
        public final HashMap btcAddresses;

        public OmniAddressCallback(ImportMultisigHDActivity activity, ScanController.ImportPlan plan, HashMap btcAddresses) {
            this.activity = activity;
            this.plan = plan;
            this.btcAddresses = btcAddresses;
        }

        /**
         * Omni coins also need a BTC address, so the chain continues through BtcAddressCallback.
         * Other coins go straight to signing.
         */
        @Override
        public void onAddress(String addr) {
            this.plan.coinAddress = addr;
            if (activity.coin.isOmni()) {
                ImportTool.resolveCoinAddress(Coin.BTC, new BtcAddressCallback(this));
            } else {
                ImportMultisigHDActivity.onAddressesResolved(activity, this.plan, this.btcAddresses);
            }
        }

        @Override
        public void onError(ImportTool.ImportError err) {
            this.activity.showImportError(err);
        }
    }

    /**
     * 获取比特币地址后的回调
     */
    public static class BtcAddressCallback implements ImportTool.AddressCallback {
        /**
         * Second step of the chain; reuses the first callback's plan and address map.
         */
        public final OmniAddressCallback omniCallback;

        public BtcAddressCallback(OmniAddressCallback omniCallback) {
            this.omniCallback = omniCallback;
        }

        @Override
        public void onAddress(String addr) {
            this.omniCallback.plan.btcAddress = addr;
            ImportMultisigHDActivity.onAddressesResolved(this.omniCallback.activity,
                    this.omniCallback.plan, this.omniCallback.btcAddresses);
        }

        @Override
        public void onError(ImportTool.ImportError err) {
            this.omniCallback.activity.showImportError(err);
        }
    }
}
