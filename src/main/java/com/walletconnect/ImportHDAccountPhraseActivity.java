/*
 * Collects a mnemonic phrase one word at a time, builds an HD seed from it, and then does one of
 * two things: it verifies or recovers a stored address, or opens multi-address import, or it scans
 * the seed for assets and signs and broadcasts the resulting transactions. Typed words go through
 * addWordClickListener into words, which wordAdapter renders in the grid. Every edit to words goes
 * through refreshWordList, which clears hdSeed so that onConfirmClick rebuilds the seed.
 * Background methods do the network and signing work and hand results to UiThread methods that
 * show dialogs and toasts. ImportKeyCallback and OmniBtcImportCallback fill the
 * ScanController.ImportPlan with resolved addresses and then call back into signAndBroadcast,
 * reading the activity's coin, omniFallback and progressDialog7.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.importkey.ImportKeyActivity;
import com.melrofen.activity.multaddress.MultAddressImportActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressPrivateKey;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;
import com.melrofen.util.Utils;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_import_hd_account_phrase)
public class ImportHDAccountPhraseActivity extends BaseDialogActivity {
    /**
     * Upper bound on the number of words. Reaching it in addWordClickListener calls onConfirmClick
     * without a tap. Because the field is static and mutable, a change here applies to every
     * instance of the activity.
     */
    public static int wordCount = 24;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView actionButton;
    @ViewById
    public TextView confirmButton;
    @ViewById
    public TextView clearView;
    @ViewById
    public GridView wordGrid;
    @ViewById
    public EditText wordInput;
    @SystemService
    public InputMethodManager inputMethodManager;

    @Extra
    public boolean fromAddressFlow = false;          // 是否走地址助记词流程（删除/恢复/多地址导入）
    @Extra
    public String coinCode = Coin.ETH.getCode();     // 导入助记词地址，所需币种code
    @Extra
    public CoinAddressInfo addressInfo;              // 删除/恢复地址时用于校验的地址
    @Extra
    public int accountIndex;
    @Extra
    public ImportKeyActivity.ActionType actionType = ImportKeyActivity.ActionType.Normal;  // 当前操作类型：默认/删除/恢复

    /**
     * Built lazily in onConfirmClick from words with an empty passphrase. refreshWordList sets it
     * back to null, so any edit to the phrase forces a rebuild before it is used again.
     */
    public HDSeed hdSeed;
    public ArrayList<String> words = new ArrayList<>();

    /**
     * Holds the last lookup result from addWordClickListener. Only its null-ness is used here, to
     * reject a word.
     */
    public MnemonicUtils mnemonicCode;
    /**
     * Replaced on each detectAssets call, so it holds the most recent scan.
     */
    public ScanController keyImporter;
    /**
     * Coin for the single-coin asset import path. It defaults to BTC and is not reassigned in this
     * class. The address flow uses a local coin derived from coinCode instead.
     */
    public Coin coin = Coin.BTC;
    /**
     * One shared progress dialog. startImport and the confirm handlers show it, and the error and
     * success paths close it through dismissProgress.
     */
    public LoadingDialog progressDialog7 = LoadingDialogBuilder.builder().build();

    /**
     * Set by the answer in showOmniConfirm before detectAssets runs. It is passed to the scan, and
     * ImportKeyCallback reads it to decide whether a BTC address must also be resolved.
     */
    public boolean omniFallback = false;
    /**
     * Reset at the start of broadcastTxList and set by any failing callback. This lets the
     * callback for the last transaction report whether the batch as a whole failed.
     */
    public boolean broadcastFailed = false;

    /**
     * Click listener bound to one grid cell. It opens an action sheet that deletes or replaces the
     * word at position.
     */
    public class SeedWordMenu extends ActionSheet.Opener {

        public int position;

        public SeedWordMenu(int position) {
            super(ImportHDAccountPhraseActivity.this.getSupportFragmentManager());
            this.position = position;
        }

        @Override
        public List<ActionSheet.Item> getItems() {
            ArrayList<ActionSheet.Item> actions = new ArrayList<>();

            actions.add(new ActionSheet.Item(R.string.recover_seed_word_delete, new Runnable() {
                @Override
                public void run() {
                    // Removing a word shifts the later words down. The positions in the other
                    // cells' menus are corrected because refreshWordList makes getView rebind each
                    // cell with a new SeedWordMenu.
                    words.remove(position);
                    refreshWordList();
                    // The action button is enabled only when the count is a multiple of three. For
                    // example, 12 words enable it, removing one to reach 11 disables it, and 24
                    // enables it again.
                    updateButtonState(words.size() % 3 == 0);
                }
            }));
            actions.add(new ActionSheet.Item(R.string.recover_seed_word_replace, new Runnable() {
                @Override
                public void run() {
                    ReplaceWordDialogBuilder.Builder builder = ReplaceWordDialogBuilder.builder();
                    builder.setIndex(position);
                    final ReplaceWordDialog dialog = builder.build();
                    dialog.setOnReplaceListener(new ReplaceWordDialog.OnReplaceListener() {
                        @Override
                        public void onReplace(int position, String content) {
                            // Replacing a word keeps the count the same, so the button state is
                            // not recomputed here.
                            words.set(position, content);
                            refreshWordList();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "");
                }
            }));

            return actions;
        }
    }

    /**
     * Wired both to confirmButton and to the keyboard's next and done actions. It normalises the
     * typed word, checks it, appends it and updates the grid and the action button.
     */
    public View.OnClickListener addWordClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Once wordCount words exist, further input is ignored without a message.
            if (words.size() < wordCount) {
                // Lower-casing and trimming mean that, for example, "Apple " is looked up and
                // stored as "apple".
                String newWord = wordInput.getText().toString().toLowerCase().trim();
                if (Utils.isEmpty(newWord)) {
                    return;
                }
                try {
                    mnemonicCode = MnemonicUtils.findWord(newWord);
                    // A null lookup rejects the word with a toast. The input text is left in place
                    // so it can be corrected.
                    if (mnemonicCode == null) {
                        ToastUtils.showMessage(ImportHDAccountPhraseActivity.this, R.string.recover_seed_word_wrong);
                        return;
                    }
                    words.add(newWord);

                    wordInput.setText("");
                    refreshWordList();
                    // Scrolls to the last cell so the word just added is visible.
                    wordGrid.smoothScrollToPosition(words.size() - 1);

                    // For example, the 12th word gives 12 % 3 == 0 and enables the action button,
                    // while the 13th disables it again.
                    boolean finishAdd = words.size() % 3 == 0;
                    updateButtonState(finishAdd);

                    // With wordCount at 24, the 24th accepted word confirms the phrase
                    // immediately.
                    if (words.size() >= wordCount) {
                        // 自动触发
                        onConfirmClick();
                    }

                } catch (IOException e) {
                    // On IOException the word is not added and the input is left unchanged.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reads directly from words and uses each position as its item id, so notifyDataSetChanged is
     * enough after any edit to the list.
     */
    public BaseAdapter wordAdapter = new BaseAdapter() {
        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public String getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WordHolder holder;
            if (convertView == null) {
                // The inflater is created on first use and reused for every later cell.
                if (inflater == null) {
                    inflater = LayoutInflater.from(ImportHDAccountPhraseActivity.this);
                }
                convertView = inflater.inflate(R.layout.list_item_hd_import_word, parent, false);
                holder = new WordHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (WordHolder) convertView.getTag();
            }
            // Numbering is 1-based, so position 0 shows "1.".
            holder.indexView.setText((position + 1) + ".");
            holder.wordView.setText(getItem(position));
            // A fresh listener is attached on every bind, so recycled views carry the position
            // they currently show.
            convertView.setOnClickListener(new SeedWordMenu(position));
            return convertView;
        }

        public class WordHolder {
            public TextView indexView;
            public TextView wordView;

            public WordHolder(View view) {
                indexView = (TextView) view.findViewById(R.id.tv_index);
                wordView = (TextView) view.findViewById(R.id.tv_word);
            }
        }
    };

    @AfterViews
    public void setupViews() {
        setScreenSecure(true);
        setSupportActionBar(toolbar);

        wordGrid.setAdapter(wordAdapter);
        confirmButton.setOnClickListener(addWordClickListener);
        // The address flow's title depends on actionType: Delete gets the verification title, and
        // the other actions name coinCode's coin. The single-coin import names the coin field
        // instead.
        if (fromAddressFlow) {
            if (actionType == ImportKeyActivity.ActionType.Delete) {
                titleView.setText(getString(R.string.ethereum_delete_address_verify_mnemonic));
            } else {
                titleView.setText(getString(R.string.import_mnemonic_words_title, Coin.getSimpleCode(coinCode)));
            }
            actionButton.setText(getString(R.string.register_avatar_complete_text));
        } else {
            titleView.setText(getString(R.string.import_key_transfer_assets, Coin.getSimpleCode(coin.code)));
            actionButton.setText(getString(R.string.import_hd_key_detect));
        }
        wordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next and Done both add the typed word. Returning true marks every editor action
                // as handled, including actions that add nothing.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    addWordClickListener.onClick(wordInput);
                }
                return true;
            }
        });
    }

    @UiThread
    public void showPrivateKeyNotice() {
        dismissProgressDialog();
        ToastUtils.showText(this, getString(R.string.ethereum_import_private_key_from_melrofen));
    }

    @UiThread
    public void showRetrofitError(RetrofitError error) {
        dismissProgressDialog();

        ToastUtils.showText(this, ApiErrorParser.getErrorMessage(error));
    }

    @Background
    public void checkAddressExists(Coin aCoin, Runnable runnable) {
        try {
            UserService userService = ApiClient2.getService(UserService.class);
            if (!userService.checkXpubExistByCode(
                    aCoin.getCode(),
                    hdSeed.getAccount(aCoin).getXpub()
            ).getResult()) {
                runnable.run();
            } else {
                showPrivateKeyNotice();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();

            showRetrofitError(e);
        }
    }

    @Click
    public void onConfirmClick() {
        if (hdSeed == null) {
            // The seed is rebuilt only when refreshWordList has cleared it, so repeated confirms
            // with an unchanged phrase reuse the same seed.
            byte[] seed = MnemonicUtils.toSeed(words, "");
            hdSeed = new HDSeed(seed);
            if (hdSeed == null) {
                ToastUtils.showMessage(this, R.string.import_hd_seed_phrase_error);
                return;
            }
        }

        if (fromAddressFlow) {
            String mnemonic = "";
            // Joins the words with commas and no trailing comma. For example, [a, b, c] becomes
            // "a,b,c".
            for (int i = 0; i < words.size(); i++) {
                mnemonic += i == words.size() - 1 ? words.get(i) : words.get(i) + ",";
            }
            // This local coin shadows the coin field for the whole address flow.
            Coin coin = Coin.fromValue(coinCode);

            // Delete only checks that the phrase derives the stored address and writes nothing. On
            // a match it returns RESULT_OK after a 1500 ms delay.
            if (actionType == ImportKeyActivity.ActionType.Delete) {
                if (addressInfo != null && !Utils.isEmpty(addressInfo.getAddress())) {
                    Pair<Boolean, Coin> result = verifyAddressCoin(coin, addressInfo);

                    if (result.first) {
                        ToastUtils.showText(this, getString(R.string.tx_send_validate_success));
                        titleView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1500);
                    } else {
                        ToastUtils.showText(this, getString(R.string.ethereum_delete_address_verify_mnemonic_error));
                    }
                }
            } else if (actionType == ImportKeyActivity.ActionType.Recover) {
                // Recover re-derives the private key at the stored index, using the account whose
                // path matched, and saves it together with the comma-joined mnemonic.
                if (addressInfo != null && !Utils.isEmpty(addressInfo.getAddress())) {
                    Pair<Boolean, Coin> result = verifyAddressCoin(coin, addressInfo);

                    if (result.first) {
                        DeterministicKey deterministicKey = hdSeed.getAccount(result.second)
                                .deriveKey(HDSeed.Path.External, addressInfo.getIndex());
                        // The coin code and address come from the request, but the path number
                        // comes from result.second. That is ETH's path when the fallback path
                        // matched.
                        AddressPrivateKey addressPrivateKey = new AddressPrivateKey(
                                coin.getCode(),
                                addressInfo.getAddress(),
                                deterministicKey.getPrivateKeyHex(),
                                result.second.getPathNumber(),
                                addressInfo.getIndex(),
                                mnemonic);
                        AddressPrivateKeyUtils.getInstance().add(addressPrivateKey);

                        ToastUtils.showText(this, getString(R.string.import_key_success));
                        titleView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1500);
                    } else {
                        ToastUtils.showText(this, getString(R.string.ethereum_delete_address_verify_mnemonic_error));
                    }
                } else {
                    ToastUtils.showText(this, getString(R.string.ethereum_delete_address_verify_mnemonic_error));
                }
            } else {
                // Any other action first checks the xpub on the server. It then opens
                // multi-address import with request code 103, and onActivityResult closes this
                // screen when that returns RESULT_OK.
                showDefaultWaitDialog();
                // Copied into a final local so the anonymous Runnable can capture it.
                final String joinedMnemonic = mnemonic;
                checkAddressExists(coin, new Runnable() {

                    @Override
                    public void run() {
                        dismissProgressDialog();

                        MultAddressImportActivity_.intentBuilder(ImportHDAccountPhraseActivity.this)
                                .coinCode(coinCode)
                                .words(joinedMnemonic)
                                .startForResult(103);
                    }
                });
            }
        }
        // 单个币种资产导入
        else {
            // Cash coins get a two-item picker: position 1 starts a whole-detect import and
            // position 2 a plain one. Other coins go straight to a plain import.
            if (coin.isCashCoin()) {
                ActionSheetBuilder picker = ActionSheetBuilder.create(this);
                picker.setCancelText(R.string.cancel);
                picker.setItems(getString(R.string.import_key_split_assets, CoinHelper.getSimpleCode(coin.code)),
                        getString(R.string.import_key_transfer_assets, CoinHelper.getSimpleCode(coin.code)));
                picker.setListener(new ActionSheetBuilder.ActionSheetListener() {

                    @Override
                    public boolean onItemSelected(ActionSheetDialog dialog, int position) {
                        switch (position) {
                            case 1:
                                startImport(true);
                                break;
                            case 2:
                                startImport(false);
                            default:
                                break;
                        }
                        return false;
                    }
                });
                picker.build().show();
            } else {
                startImport(false);
            }
        }
    }

    /**
     * Derives the external address at addressInfo's index with target's account and compares it
     * to the stored address. On a mismatch for a non-ETH coin, it retries with the ETH account
     * path but still formats the address for target. Returns (true, coin whose path matched) or
     * (false, null). Callers must check first before using second.
     */
    public Pair<Boolean, Coin> verifyAddressCoin(Coin target, CoinAddressInfo addressInfo) {
        // Both derivations use the external chain at addressInfo's index, and both format the
        // result with target's address format.
        if (hdSeed.getAccount(target).deriveKey(HDSeed.Path.External, addressInfo.getIndex())
                .toAddress(target)
                .equals(addressInfo.getAddress())) {
            return new Pair<>(true, target);
        } else {
            // 非ETH币种时，再用ETH的路径验证
            if (!target.isEth() && hdSeed.getAccount(Coin.ETH).deriveKey(HDSeed.Path.External, addressInfo.getIndex())
                    .toAddress(target)
                    .equals(addressInfo.getAddress())) {
                return new Pair<>(true, Coin.ETH);
            }
        }
        return new Pair<>(false, null);
    }

    public final void updateButtonState(boolean finishAdd) {
        // Colour and enabled state change together, so a grey button is a disabled one.
        actionButton.setTextColor(getResources().getColor(finishAdd ? R.color.black : R.color.gray));
        actionButton.setEnabled(finishAdd);
    }

    public void startImport(boolean detectWhole) {
        // The progress dialog is shown before the branch, so both the Omni dialog and the scan run
        // with it visible.
        progressDialog7.setMessage(getString(R.string.import_hd_key_detecting));
        progressDialog7.show(getSupportFragmentManager());
        // For Omni coins, detectWhole is not used. Either answer in showOmniConfirm starts a scan
        // with false.
        if (coin.isOmni()) {
            showOmniConfirm();
        } else {
            detectAssets(detectWhole);
        }
    }

    public final void refreshWordList() {
        // Every edit path for words ends here, which keeps hdSeed consistent with the list.
        hdSeed = null;
        // The placeholder is visible only while the list is empty.
        clearView.setVisibility(words.size() > 0 ? View.GONE : View.VISIBLE);
        wordAdapter.notifyDataSetChanged();
    }

    @Background
    public void detectAssets(boolean determineWhole) {
        keyImporter = new ScanController();
        keyImporter.startImportWithSeed(coin, hdSeed, omniFallback, determineWhole, new ScanController.ImportCallback() {
            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }

            @Override
            public void onAssets(AnotherAssets assets) {
                // compareTo returning 1 means a strictly positive amount. A zero amount is
                // reported as noAssets.
                if (assets.getAmount().compareTo(BigInteger.ZERO) == 1) {
                    runAssetImport(assets);
                } else {
                    showImportError(ImportTool.ImportError.noAssets);
                }
            }

            @Override
            public void onBalances(HashMap<String, Long> balances) {
                final String names = joinCoinNames(balances);
                showOmniTip(names);
            }

            @Override
            public void onDetails(ScanController.ImportPlan importPlan, HashMap<String, Long> balances) {
                runImportTool(importPlan, balances);
            }
        });
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onBroadcastSuccess() {
        dismissProgress();

        wordInput.setText("");
        showToast(getString(R.string.import_key_success));
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void updateBroadcastProgress(int current) {
        // Skips the update once the dialog is no longer added, for example after an earlier
        // failure has dismissed it.
        if (!progressDialog7.isAdded()) {
            return;
        }
        // Shown 1-based, so index 0 displays as 1.
        progressDialog7.setMessage(getString(R.string.import_multi_omni_broadcast_tip, "" + (current + 1)));
    }

    @Background
    public void broadcastTxList(final TxTool tool, final ArrayList<byte[]> txList) {
        broadcastFailed = false;
        for (int i = 0; i < txList.size(); i++) {
            updateBroadcastProgress(i);
            final int index = i;
            tool.broadcast(coin, txList.get(i), new TxTool.BroadcastCallback() {

                @Override
                public void success() {
                    // With 3 transactions where the first fails, the success of the third still
                    // shows the batch error, because broadcastFailed stays true.
                    if (index == txList.size() - 1) {
                        if (!broadcastFailed) {
                            onBroadcastSuccess();
                        } else {
                            showToast(getString(R.string.import_multi_omni_broadcast_error));
                            dismissProgress();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    broadcastFailed = true;
                    // A one-element list shows the broadcaster's own message. Larger batches show
                    // a generic error and close the progress dialog.
                    if (txList.size() == 1) {
                        showMessageAndDismiss(error);
                    } else {
                        showToast(getString(R.string.import_multi_omni_broadcast_error));
                        dismissProgress();
                    }
                }

                @Override
                public void onError(TxTool.TxToolError error) {
                    broadcastFailed = true;
                    if (txList.size() == 1) {
                        showTxError(error);
                    } else {
                        showToast(getString(R.string.import_multi_omni_broadcast_error));
                        dismissProgress();
                    }
                }
            });
        }
    }

    @Background
    public void broadcastSingleTx(final TxTool tool, final byte[] signedBytes) {
        tool.broadcast(coin, signedBytes, new TxTool.BroadcastCallback() {

            @Override
            public void success() {
                onBroadcastSuccess();
            }

            @Override
            public void onFailure(String error) {
                showMessageAndDismiss(error);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }
        });
    }

    @Background
    public void broadcastSignedTx(TxService.TxSigningInfo signingInfo, SigningCallback callback) {
        callback.signAndSend(signingInfo, new SigningCallback.ResultListener() {
            @Override
            public void success() {
                onBroadcastSuccess();
                // 通知刷新
                EventBus.getDefault().post(new RefreshEvent("refresh"));
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }
        });
    }

    public void dismissProgress() {
        progressDialog7.dismiss();
    }

    public String joinCoinNames(HashMap<String, Long> balances) {
        // Joins the map's keys with a full-width comma and drops the trailing one. For example,
        // keys A and B give "A，B", and an empty map gives "". The order follows HashMap iteration.
        String names = "";
        for (String name : balances.keySet()) {
            names = names + name + "，";
        }
        if (names.length() > 0) {
            // The separator is a single character, so removing the last character removes exactly
            // the trailing comma.
            names = names.substring(0, names.length() - 1);
        }
        return names;
    }

    public final void runImportTool(final ScanController.ImportPlan importPlan, final HashMap<String, Long> balances) {
        // After the coin's address is resolved, ImportKeyCallback stores it in the plan and
        // continues to signing.
        ImportTool.resolveCoinAddress(coin, new ImportKeyCallback(this, importPlan, balances));
    }

    public final void runAssetImport(final AnotherAssets assets) {
        // Here the resolved address acts only as a gate: it is not passed on, and prepareSigning
        // works from coin and hdSeed alone.
        ImportTool.resolveCoinAddress(coin, new ImportTool.AddressCallback() {

            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }

            @Override
            public void onAddress(String addr) {
                prepareSigning(assets);
            }
        });
    }

    @Override
    public void finish() {
        // The keyboard is hidden while wordInput still has a window token.
        hideKeyboard();
        super.finish();
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(wordInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOmniConfirm() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.content(getString(R.string.multisig_import_omni_tip));
        builder.positiveText(getString(R.string.status_newest_yes));
        builder.negativeText(getString(R.string.status_newest_no));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {

            @Override
            public void run() {
                omniFallback = true;
                detectAssets(false);
            }
        });
        dialog.setOnCancel(new Runnable() {

            @Override
            public void run() {
                omniFallback = false;
                detectAssets(false);
            }
        });
        dialog.setDismissible(false);
        dialog.showIn(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showImportError(ImportTool.ImportError error) {
        // A null error skips the toast, but the progress dialog is still closed.
        if (error != null) {
            showToast(error.toString());
        }
        dismissProgress();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showToast(String message) {
        ToastUtils.showText(this, message);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTxError(TxTool.TxToolError error) {
        // Same pattern as showImportError: the toast is shown only for a non-null error, and the
        // dismiss happens either way.
        if (error != null) {
            showToast(error.toString());
        }
        dismissProgress();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showMessageAndDismiss(String message) {
        // A null message from the broadcaster closes the progress dialog silently.
        if (message != null) {
            showToast(message);
        }
        dismissProgress();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showOmniTip(String omniCoinName) {
        String message = getString(R.string.import_omni_no_btc_tip, omniCoinName,
                CoinHelper.getSimpleCode(coin.code),
                CoinHelper.getSimpleCode(coin.getParentCoin().code)
        );
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.content(message);
        builder.positiveText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {

            @Override
            public void run() {
                dismissProgress();
            }
        });

        dialog.setDismissible(false);
        dialog.showIn(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmAssetTx(final AnotherAssets assets, final TxService.TxSigningInfo signingInfo, final SigningCallback callback) {
        dismissProgress();
        String formattedMassValue = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(assets.getAmount()));
        String simpleCode = Coin.getSimpleCode(coin.code);
        String confirmMessage = getString(R.string.import_key_confirm);
        String message;
        if (coin == Coin.ETH || coin == Coin.ETC) {
            String formattedFees = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(signingInfo.unsignedTx.getFee()));
            message = String.format(confirmMessage, formattedMassValue, simpleCode, formattedFees, simpleCode);
        } else if (coin == Coin.VNS) {
            String formattedFees = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(signingInfo.unsignedTx.getFee()));
            message = String.format(confirmMessage, formattedMassValue, simpleCode, formattedFees, simpleCode);
        } else {
            if (CoinHelper.isVnsToken(coin.code)) {
                String formattedFees = AddressFormatter.formatAmount(Coin.VNS.getPrecision(), String.valueOf(signingInfo.unsignedTx.getFee()));
                // VNS tokens have their fee formatted and labelled in VNS, not in the token.
                message = String.format(confirmMessage, formattedMassValue, simpleCode, formattedFees, "VNS");
            } else {
                String formattedFees = AddressFormatter.formatAmount(Coin.ETH.getPrecision(), String.valueOf(signingInfo.unsignedTx.getFee()));
                // Any other coin reaching this point is shown with its fee in ETH precision and
                // with an ETH label.
                message = String.format(confirmMessage, formattedMassValue, simpleCode, formattedFees, "ETH");
            }
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.content(message);
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {

            @Override
            public void run() {
                // Reopens the progress dialog with its last message while signing and sending run
                // in the background.
                progressDialog7.show(getSupportFragmentManager());
                broadcastSignedTx(signingInfo, callback);
            }
        });
        dialog.setOnCancel(new Runnable() {

            @Override
            public void run() {
                dismissProgress();
            }
        });

        dialog.showIn(getSupportFragmentManager());
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void confirmBatchTx(final TxTool tool, final ArrayList<byte[]> txList,
                               HashMap<String, Long> omniMissing) {
        dismissProgress();

        String formattedMassValue = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(tool.getTotalValue()));
        String formattedFees = AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(tool.getTotalFees()));
        String simpleCode = CoinHelper.getSimpleCode(coin.code);
        String originSCode = simpleCode;
        // For Omni coins only the fee label switches to BTC; the amount keeps coin's own code.
        if (coin.isOmni()) {
            simpleCode = CoinHelper.getSimpleCode(Coin.BTC.code);
        }
        String confirmMessage = getString(R.string.import_key_confirm);
        String message = String.format(confirmMessage, formattedMassValue, originSCode, formattedFees, simpleCode);
        if (omniMissing != null && omniMissing.size() > 0) {
            String coinNames = joinCoinNames(omniMissing);
            message = message + getString(R.string.import_omni_no_btc_tip, coinNames, CoinHelper.getSimpleCode(coin.code), CoinHelper.getSimpleCode(coin.getParentCoin().code));
        }

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.content(message);
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {

            @Override
            public void run() {
                progressDialog7.show(getSupportFragmentManager());
                progressDialog7.setMessageRes(R.string.bithd_sendtx_progress_bro);
                // A single transaction uses the simple broadcast. More than one goes through
                // broadcastTxList, which reports progress per index.
                if (txList.size() == 1) {
                    broadcastSingleTx(tool, txList.get(0));
                } else {
                    broadcastTxList(tool, txList);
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
        dialog.showIn(getSupportFragmentManager());
    }

    @Background
    public void prepareSigning(final AnotherAssets assets) {
        final SigningCallback callback = new SigningCallback(coin, hdSeed);
        callback.fetchSigningInfo(new SigningCallback.InfoListener() {

            @Override
            public void onInfo(TxService.TxSigningInfo info) {
                confirmAssetTx(assets, info, callback);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 103 is the request code used to start multi-address import. Its success closes this
        // screen with RESULT_OK as well.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNewIntent(getIntent());
        // status bar
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    public final void signAndBroadcast(final ScanController.ImportPlan importPlan, final HashMap<String, Long> balances) {
        // Called by the address callbacks once the plan's addresses are set. It builds an Omni
        // transaction from the plan's raw outputs, both addresses, the Omni details and balances,
        // and routes the signed result to confirmBatchTx.
        final TxTool txTool = new TxTool();
        txTool.setupOmniTransaction(coin, importPlan.getRawOuts(),
                importPlan.coinAddress,
                importPlan.btcAddress,
                importPlan.getOmniDetails(),
                balances);
        txTool.start2(new TxTool.SignCallback() {

            @Override
            public void onSigned(byte[] signedTx) {
                // A null single result is treated as an unknown error.
                if (signedTx == null) {
                    showTxError(TxTool.TxToolError.unKnown);
                    return;
                }
                ArrayList<byte[]> list = new ArrayList<>();
                // The single transaction is wrapped in a list so that confirmBatchTx handles both
                // result shapes in the same way.
                list.add(signedTx);
                confirmBatchTx(txTool, list, txTool.getOmniBalances());
            }

            @Override
            public void onSignedList(ArrayList<byte[]> signedTxs) {
                confirmBatchTx(txTool, signedTxs, txTool.getOmniBalances());
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }
        });
    }
}
