/*
 * Drives the key-based multisig sweep as a chain of callbacks. onDetectClick parses and sorts the
 * keys, confirmOmniTip optionally records the Omni choice, and loadKeyAssets finds the address's
 * outputs. resolveAddressThenSign then picks the receiving address, signTransfer signs,
 * confirmKeyBroadcast asks the user, and broadcastKeyTx sends. The keys list and omniConfirmed are
 * set by onDetectClick and the Omni dialog and read by later steps, so the steps must run in this
 * order. Every failure ends the chain through showImportError, showTxError, showTxErrorText or
 * showToastAndReset.
 */
package com.walletconnect;

import android.text.TextUtils;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.model.AnotherAssets;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * Moves the assets of a multisig address to this wallet from its private keys (WIF), the key
 * counterpart of ImportMultisigHDActivity: the typed keys and the required count give the P2SH
 * address, whose outputs are swept into one transaction signed by the keys.
 */
@EActivity(R.layout.activity_import_multisig_key)
public class ImportMultisigKeyActivity extends ImportMultisigHDActivity {
    /**
     * Holds the parsed keys of the current detection, sorted by public key. multisigAddress and
     * loadKeyAssets read it, so it must be complete and sorted before either runs.
     */
    public final ArrayList<DeterministicKey> keys = new ArrayList<>();
    /**
     * Replaced by a new ImportTool on each loadKeyAssets call.
     */
    public ImportTool importTool;

    @Override
    @Click
    public void onDetectClick() {
        confirmButton.setEnabled(false);
        progressDialog.setMessage(R.string.import_hd_key_detecting);
        progressDialog.show(getSupportFragmentManager());
        // Reset on each detection so a "yes" from an earlier run isn't reused; only the Omni
        // dialog's confirm sets it true.
        omniConfirmed = false;
        // Clearing keeps keys from an earlier detection out of this one.
        keys.clear();
        // Each phrase must be non-empty and parse as a WIF key. The first empty or invalid entry
        // stops detection with a toast and leaves the keys added so far in the list.
        for (int i = 0; i < adapter.getKeyCount(); i++) {
            String wif = adapter.getPhrases().get(i).trim();
            DeterministicKey key = null;
            if (!TextUtils.isEmpty(wif)) {
                try {
                    // DOGE keys go through fromAltWif, and every other coin through fromWif.
                    key = coin == Coin.DOGE ? DeterministicKey.fromAltWif(wif) : DeterministicKey.fromWif(wif);
                } catch (Exception e) {
                    // The exception is only printed. The key stays null, so the check below
                    // reports it as invalid.
                    e.printStackTrace();
                }
            }
            if (key == null) {
                showToastAndReset(getString(R.string.import_key_error_invalid_key));
                return;
            }
            keys.add(key);
        }
        // The redeem script takes the keys in the order of their public keys, as the HD import
        // builds its addresses.
        Collections.sort(keys, new Comparator<DeterministicKey>() {
            @Override
            public int compare(DeterministicKey a, DeterministicKey b) {
                // Compares the hex text of the public keys. For keys of equal length this matches
                // their byte order, so a key whose hex starts 02 sorts before one starting 03.
                return CoinUtils.toHexString(a.getPubKey()).compareTo(CoinUtils.toHexString(b.getPubKey()));
            }
        });
        // Only Omni coins ask about Omni assets first; the others load right away with
        // omniConfirmed left false.
        if (coin.isOmni()) {
            confirmOmniTip();
        } else {
            loadKeyAssets();
        }
    }

    /** The P2SH address of the keys with the required count of signatures. */
    public String multisigAddress() {
        // Public keys are taken in list order, so the script, and with it the address, changes if
        // the sort is skipped or altered.
        List<byte[]> pubKeys = new ArrayList<>();
        for (DeterministicKey key : keys) {
            pubKeys.add(key.getPubKey());
        }
        // Builds an m-of-n multisig script, with m the adapter's required count and n the number
        // of keys (for example 2 of 3). It hashes the script's program with hash160 and encodes
        // that hash as a script-hash address.
        return CoinUtils.encodeScriptHashAddress(CoinUtils.hash160(Script.createMultiSig(adapter.getRequiredCount(), pubKeys).getProgram()));
    }

    /** Both answers go on to the detection; only "yes" includes the Omni assets. */
    @Override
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
                loadKeyAssets();
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                loadKeyAssets();
            }
        });
        // Not dismissible, so detection continues only through one of the two answers.
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public void loadKeyAssets() {
        importTool = new ImportTool();
        // The multisig address is computed here from the current keys. Results continue to
        // resolveAddressThenSign, and errors end in showImportError.
        importTool.startImportWithKeys(coin, keys, multisigAddress(), omniConfirmed, new ImportTool.ImportCallback() {
            @Override
            public void onResult(final ImportTool.ImportResult result) {
                resolveAddressThenSign(result);
            }

            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }

            @Override
            public void onAssets(AnotherAssets anotherAssets) {
                // Account-based assets have no multisig outputs to sweep.
                showImportError(ImportTool.ImportError.unKnown);
            }
        });
    }

    /** This wallet's address receives the assets; Omni coins also need its BTC address for the change. */
    public void resolveAddressThenSign(final ImportTool.ImportResult result) {
        ImportTool.resolveCoinAddress(coin, new ImportTool.AddressCallback() {
            @Override
            public void onAddress(String address) {
                result.address = address;
                // Non-Omni coins sign once their own address is known; Omni coins first need a
                // second lookup.
                if (!coin.isOmni()) {
                    signTransfer(result);
                    return;
                }
                ImportTool.resolveCoinAddress(Coin.BTC, new ImportTool.AddressCallback() {
                    @Override
                    public void onAddress(String btcAddress) {
                        // The BTC address travels in result.label, which signTransfer passes to
                        // setupTransaction next to the receiving address.
                        result.label = btcAddress;
                        signTransfer(result);
                    }

                    @Override
                    public void onError(ImportTool.ImportError error) {
                        showImportError(error);
                    }
                });
            }

            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }
        });
    }

    public void signTransfer(ImportTool.ImportResult result) {
        final TxTool txTool = new TxTool();
        // The adapter's required count goes into the transaction together with the outputs,
        // destination, label, purpose level and Omni details from the import result.
        txTool.setupTransaction(coin, result.getUtxos(), result.address, result.label, result.getPurposeLevel(),
                result.getOmniDetails(), adapter.getRequiredCount());
        // The same txTool goes on to confirmKeyBroadcast, which reads its totals and broadcasts
        // through it.
        txTool.start2(new TxTool.SignCallback() {
            @Override
            public void onSigned(byte[] signedBytes) {
                // A null result is reported as an unknown error and is not broadcast.
                if (signedBytes == null) {
                    showTxError(TxTool.TxToolError.unKnown);
                    return;
                }
                confirmKeyBroadcast(txTool, signedBytes);
            }

            @Override
            public void onSignedList(ArrayList<byte[]> list) {
                // One multisig sweep gives one transaction.
                if (list == null || list.isEmpty()) {
                    showTxError(TxTool.TxToolError.unKnown);
                } else {
                    confirmKeyBroadcast(txTool, list.get(0));
                }
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }
        });
    }

    /** Shows what the sweep moves and costs; on OK it is broadcast off the UI thread. */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmKeyBroadcast(final TxTool txTool, final byte[] signedTx) {
        // The progress dialog is hidden while the user decides and shown again only on OK.
        dismissProgress();
        String coinCode = CoinHelper.getSimpleCode(coin.code);
        // For Omni coins the fee is labelled with the BTC code; other coins use their own code for
        // both amounts.
        String feeCode = coin.isOmni() ? CoinHelper.getSimpleCode(Coin.BTC.code) : coinCode;
        // Total value and fees are read from txTool after signing. Each is formatted with the
        // coin's precision and fills the placeholders in order: amount, coin code, fee, fee code.
        String message = String.format(getString(R.string.import_key_confirm),
                AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txTool.getTotalValue())), coinCode,
                AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txTool.getTotalFees())), feeCode);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(message);
        builder.setPositiveText(getString(R.string.ok));
        builder.setNegativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                progressDialog.show(getSupportFragmentManager());
                progressDialog.setMessage(R.string.bithd_sendtx_progress_bro);
                broadcastKeyTx(signedTx, txTool);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                // Cancelling drops the signed transaction without broadcasting it and resets the
                // screen with a toast.
                showToastAndReset(getString(R.string.cancel));
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void broadcastKeyTx(byte[] signedTx, TxTool txTool) {
        txTool.broadcast(coin, signedTx, new TxTool.BroadcastCallback() {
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
}
