/*
 * Lets the user pick several addresses derived from a mnemonic and import them together. Addresses
 * come from an HD account chosen by the selected path type and are derived ten at a time, with a
 * balance lookup for each. The user pages through them and marks addresses in a shared selection
 * list. On confirm, the app logs in with the coin's address, saves the selected keys and imports
 * them one by one, with a retry or skip dialog whenever one fails. Changing the path rebuilds the
 * account and clears every list, so generated, shown and selected keys always belong to the
 * current `hdKey`.
 */
package com.melrofen.activity.multaddress;

import androidx.core.content.ContextCompat;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AddressPrivateKey;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.User;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.ImportTool;
import com.melrofen.util.Utils;
import com.walletconnect.ToastUtils;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.AppContext;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.CoinHelper;
import com.walletconnect.BaseDialogActivity;
import androidx.appcompat.app.AlertDialog;
import com.walletconnect.MultAddressImportAdapter;
import com.walletconnect.MnemonicUtils;
import com.walletconnect.CoinAccount;
import com.walletconnect.ActionSheetBuilder;
import com.walletconnect.ActionSheetDialog;
import com.walletconnect.AccountLoginFlow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * 允许同时导入多个地址
 */
@EActivity(R.layout.activity_mult_address_import)
public class MultAddressImportActivity extends BaseDialogActivity {
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleText, pathText, pathLabelText, pathTipsText, selectedCountText, pageIndexText,
            headerText, infoText, selectAllText;
    @ViewById
    public LinearLayout pageLayout, hdPathLayout;
    @ViewById
    public RecyclerView addressList;
    @ViewById
    public Button confirmButton;
    @Pref
    public AppPreferences_ preferences;

    /**
     * `coinCode` starts as the ETH code. `accountName` is optional; `getAccountName` falls back to
     * the coin's short code.
     */
    @Extra
    public String coinCode = Coin.ETH.getCode(), accountName;
    @Extra
    public int decimals;
    @Extra
    public String mnemonicWords;

    public AppPreferences_.Editor editor;

    /**
     * Each key is appended only after the previous one finishes, even when its balance lookup
     * fails, so list position i always holds derivation index i.
     */
    public List<AddressPrivateKey> generatedKeys = new ArrayList(); // 生成的所有地址
    /**
     * Survives paging, so picks on different pages add up. Cleared only by `changePathType`.
     */
    public List<AddressPrivateKey> selectedKeys = new ArrayList();

    /**
     * Cleared and refilled in place for each page, followed by `notifyDataSetChanged`.
     */
    public List<AddressPrivateKey> pageKeys = new ArrayList(); // 当前页显示的Key

    /**
     * Stays 0 until the first page is shown, then holds the 1-based number of the page on screen.
     * `showCurrentPage` increments it after filling, and `goToPreviousPage` decrements it before
     * loading.
     */
    public int pageIndex = 0;
    /**
     * With ten keys per page, the `maxPage` limit caps derivation at 1000 addresses.
     */
    public int maxPage = 100, minPage = 1;
    public int pageSize = 10;

    public MultAddressImportAdapter addressAdapter;

    /**
     * Filled by splitting the comma-separated `mnemonicWords` extra. It stays empty when that
     * extra is empty.
     */
    public List<String> mnemonicWordList = new ArrayList();
    public CoinAccount hdKey;

    /**
     * Position in `selectedKeys` of the key being imported. It advances only on success or when
     * the user skips.
     */
    public int importIndex = 0;

    public HDPathType pathType = HDPathType.MelrofenCoin;

    /**
     * Sets up the toolbar, the adapter and the path views, then calls `changePathType` to derive
     * the first page.
     */
    @AfterViews
    public void setupViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        if (!Utils.isEmpty(mnemonicWords)) {
            mnemonicWordList = Arrays.asList(mnemonicWords.split(","));
        }
        titleText.setText(getAccountName() + " " + getString(R.string.ethereum_import_private_key_title));
        editor = preferences.edit();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the same page and selection lists that this class mutates, and the
        // click callback toggles membership in `selectedKeys`.
        addressAdapter = new MultAddressImportAdapter(pageKeys, selectedKeys, coinCode, new MultAddressImportAdapter.OnAddressClickListener() {
            @Override
            public void onAddressClick(AddressPrivateKey address) {
                if (selectedKeys.contains(address)) {
                    selectedKeys.remove(address);
                } else {
                    selectedKeys.add(address);
                }
                // Same check as `updateSelectAllState`: select-all is lit only when every key on
                // the current page is selected, which also holds for an empty page.
                boolean selectedAll = true;
                for (AddressPrivateKey k : pageKeys) {
                    if (!selectedKeys.contains(k)) {
                        selectedAll = false;
                        break;
                    }
                }
                if (selectedAll) {
                    selectAllText.setSelected(true);
                } else {
                    selectAllText.setSelected(false);
                }
                addressAdapter.notifyDataSetChanged();
                updateSelectedCount();
            }
        });
        addressList.setLayoutManager(linearLayoutManager);
        addressList.setAdapter(addressAdapter);

        // When CoinHelper.isEthChain holds for the coin, the path picker is hidden and only the Ethereum path is
        // shown as text.
        if (CoinHelper.isEthChain(coinCode)) {
            hdPathLayout.setVisibility(View.GONE);
            pathLabelText.setText(getString(R.string.import_private_key_hd_derivation_path_title) + ": " + HDPathType.Ethereum.getHDPath(Coin.ETH));
            pathTipsText.setVisibility(View.GONE);
        } else {
            hdPathLayout.setVisibility(View.VISIBLE);
            pathLabelText.setText(getString(R.string.import_mnemonic_words_change_path_tips));
            // The tip names the coin's own account for EVM main coins
            if (CoinHelper.isEvmMainCoin(coinCode)) {
                pathTipsText.setVisibility(View.VISIBLE);
                pathTipsText.setText(getString(R.string.import_mnemonic_words_change_path_tips2, getAccountName()));
            } else {
                pathTipsText.setVisibility(View.GONE);
            }
        }

        // Always starts on the app's own path type, even on chains where the picker is hidden.
        changePathType(HDPathType.MelrofenCoin);
    }

    /**
     * Resets `importIndex`, then logs in with the coin's address. Keys are saved and imported only
     * after the login succeeds.
     */
    @Click
    public void startImport() {
        importIndex = 0;
        AccountLoginFlow loginFlow = new AccountLoginFlow(this);
        loginFlow.loginWithAddress(coinCode, new AccountLoginFlow.ResultListener() {
            @Override
            public void onResult(boolean success, User tokenUser) {
                loginFlow.dismissLoading();
                if (success) {
                    AddressPrivateKeyUtils.getInstance().saveKeys(selectedKeys);
                    // Starts the sequential import chain. Each success callback calls
                    // `importNextKey` again.
                    importNextKey();
                } else {
                    showRequestError();
                }
            }
        });
    }

    /**
     * Offers the Ethereum path and this coin's own path, and switches only when the choice differs
     * from the current `pathType`.
     */
    @Click
    public void onChangePathClick() {
        Coin coin = CoinHelper.getMainChainCoin(coinCode);
        final String ethPath = HDPathType.Ethereum.getHDPath(coin);
        final String melrofenPath = HDPathType.MelrofenCoin.getHDPath(coin);
        final String[] paths = new String[]{ethPath, melrofenPath};
        ActionSheetBuilder listPickerDialog = ActionSheetBuilder.create(this);
        listPickerDialog.setTitle(getString(R.string.import_private_key_hd_derivation_path_title));
        listPickerDialog.setCancelText(R.string.cancel);
        listPickerDialog.setItems(paths);
        listPickerDialog.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int which) {
                // The listener's `which` is 1-based for the items, so `which` 0 is ignored and
                // `paths[which - 1]` maps the choice. Re-picking the current type returns without
                // rebuilding keys, so the selection is kept.
                if (which > 0) {
                    HDPathType type;
                    if (paths[which - 1].equals(ethPath)) {
                        if (pathType == HDPathType.Ethereum) {
                            return false;
                        }
                        type = HDPathType.Ethereum;
                    } else if (paths[which - 1].equals(melrofenPath) && pathType != HDPathType.MelrofenCoin) {
                        type = HDPathType.MelrofenCoin;
                    } else {
                        return false;
                    }
                    changePathType(type);
                }
                return false;
            }
        });
        listPickerDialog.build().show();
    }

    @Click
    public void onNextPageClick() {
        // Also refused while `hdKey` is null, which happens after a failed seed derivation.
        if (pageIndex < maxPage && hdKey != null) {
            generateNextPage();
        } else {
            ToastUtils.show(this, getString(R.string.ethereum_import_mnemonic_generate_address_max));
        }
    }

    @Click
    public void onPreviousPageClick() {
        // `minPage` is 1, so from page 1 (`pageIndex` 1) going back is refused. Page 2 goes back
        // to 1 by decrementing first and then loading.
        if (pageIndex > minPage && hdKey != null) {
            goToPreviousPage();
            loadPageKeys();
        } else {
            ToastUtils.show(this, getString(R.string.ethereum_import_mnemonic_generate_address_min));
        }
    }

    @Click
    public void onSelectAllClick() {
        // The select-all view's selected state decides the direction. It is flipped only after the
        // loop, and `selectKey` skips keys already present, so no duplicates appear.
        if (selectAllText.isSelected()) { // deselect all
            if (pageKeys.size() > 0) {
                for (AddressPrivateKey k : pageKeys) {
                    deselectKey(k);
                }
            }
        } else {    // select all
            if (pageKeys.size() > 0) {
                for (AddressPrivateKey k : pageKeys) {
                    selectKey(k);
                }
            }
        }
        selectAllText.setSelected(!selectAllText.isSelected());
        addressAdapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * The confirm button is enabled exactly when at least one key is selected, on any page.
     */
    public void updateSelectedCount() {
        selectedCountText.setText(Html.fromHtml(getString(R.string.ethereum_import_private_key_selected, selectedKeys.size())));
        confirmButton.setEnabled(selectedKeys.size() > 0);
    }

    /**
     * Reloads the page numbered by `pageIndex` from keys already derived, without deriving new
     * ones. It is used after `goToPreviousPage` has decremented the index.
     */
    public void loadPageKeys() {
        dismissProgressDialog();
        // Needs one page beyond the loaded one. Example: `pageIndex` 1 requires 20 keys and loads
        // positions 0 to 9. Going back is always from a later page, so those keys exist.
        if (generatedKeys.size() >= (pageIndex * pageSize + pageSize)) {
            if (pageLayout.getVisibility() != View.VISIBLE) {
                pageLayout.setVisibility(View.VISIBLE);
            }
            pageKeys.clear();
            for (int i = pageIndex * pageSize - pageSize; i < pageIndex * pageSize; ++i) {
                pageKeys.add(generatedKeys.get(i));
            }
            addressAdapter.notifyDataSetChanged();
            updateSelectAllState();
        } else {
            ToastUtils.show(this, getString(R.string.ethereum_import_mnemonic_generate));
        }
    }

    /**
     * Imports `selectedKeys[importIndex]` and recurses on success, so keys go through one at a
     * time in selection order. Once the index passes the end, the success dialog is shown.
     */
    public void importNextKey() {
        if (importIndex >= selectedKeys.size()) {
            showImportSuccess();
            return;
        }
        showWaitDialogText(getString(R.string.ethereum_import_mnemonic_import_address_msg, importIndex + 1));
        AddressPrivateKey privateKey = selectedKeys.get(importIndex);
        // The key is derived again from `hdKey` with its stored index. A negative index is passed
        // as null.
        ImportTool.updateAccountStatusAsync(coinCode, hdKey.getKey(HDSeed.Path.External, privateKey.getKeyIndex()), privateKey.getKeyIndex() >= 0 ? privateKey.getKeyIndex() : null, new ImportTool.FlagCallback() {
            @Override
            public void onError(ImportTool.ImportError error) {
                showImportError(error);
            }

            @Override
            public void success() {
                ++importIndex;
                importNextKey();
            }
        });
    }

    /**
     * Default text names the 1-based position of the failed key. Retry re-runs the same index;
     * skip moves past it.
     */
    public void showImportError(ImportTool.ImportError error) {
        // 上链失败
        editor.apply();
        dismissProgressDialog();
        String errMsg = getString(R.string.ethereum_import_mnemonic_import_address_error, importIndex + 1);
        // Only an `unKnown` error whose text differs from the generic unknown-error string
        // replaces the default message.
        if (error != null && error == ImportTool.ImportError.unKnown && !error.toString().equals(getString(R.string.import_key_error_unknown))) {
            errMsg = error.toString();
        }
        String otherBtnTxt = getString(R.string.register_avatar_skip_text);
        // For the last selected key the second button reads cancel instead of skip. Cancel does
        // not call `importNextKey`, so the chain stops there.
        if (importIndex + 1 == selectedKeys.size()) {
            otherBtnTxt = getString(R.string.cancel);
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(errMsg);
        builder.confirmText(getString(R.string.register_on_chain_retry));
        builder.cancelText(otherBtnTxt);
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                // retry
                importNextKey();
            }
        });
        final String otherButtonText = otherBtnTxt;
        confirmDialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                // The action is chosen by comparing the button text, so only the skip label
                // advances the import.
                if (otherButtonText.equals(getString(R.string.register_avatar_skip_text))) {
                    ++importIndex;
                    importNextKey();
                }
            }
        });
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    public void showImportSuccess() {
        editor.apply();
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.ethereum_import_mnemonic_import_success));
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog confirmDialog = builder.build();
        // Not dismissible, so the only way out is confirm, which returns `RESULT_OK` and closes
        // the activity.
        confirmDialog.setDismissible(false);
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    public void updateSelectAllState() {
        boolean selectedAll = true;
        for (AddressPrivateKey k : pageKeys) {
            if (!selectedKeys.contains(k)) {
                selectedAll = false;
                break;
            }
        }
        if (selectedAll) {
            selectAllText.setSelected(true);
        } else {
            selectAllText.setSelected(false);
        }
    }

    public void showRequestError() {
        dismissProgressDialog();
        ToastUtils.show(this, getString(R.string.ethereum_import_mnemonic_request_user_error, CoinHelper.getSimpleCode(coinCode)));
    }

    /**
     * Runs on the UI thread because `generateAddresses` calls it from a background thread. It
     * shows the page after the current one, then advances `pageIndex`.
     */
    @UiThread
    public void showCurrentPage() {
        dismissProgressDialog();
        // Example: `pageIndex` 0 needs 10 keys and shows positions 0 to 9, then `pageIndex`
        // becomes 1. If a derivation exception cut the batch short, the count check fails and a
        // toast is shown instead.
        if (generatedKeys.size() >= (pageIndex * pageSize + pageSize)) {
            if (pageLayout.getVisibility() != View.VISIBLE) {
                pageLayout.setVisibility(View.VISIBLE);
            }
            pageKeys.clear();
            for (int i = pageIndex * 10; i < pageIndex * pageSize + pageSize; ++i) {
                pageKeys.add(generatedKeys.get(i));
            }
            advancePageIndex();
            addressAdapter.notifyDataSetChanged();
            updateSelectAllState();
        } else {
            ToastUtils.show(this, getString(R.string.ethereum_import_mnemonic_generate));
        }
    }

    public void goToPreviousPage() {
        --pageIndex;
        pageIndexText.setText(getString(R.string.ethereum_import_private_key_page_index, pageIndex));
    }

    public void advancePageIndex() {
        ++pageIndex;
        pageIndexText.setText(getString(R.string.ethereum_import_private_key_page_index, pageIndex));
    }

    /**
     * The app's own type derives on the coin's main chain; the Ethereum type derives on ETH. The
     * seed is rebuilt from the mnemonic each time.
     */
    public void changePathType(HDPathType pathType) {
        this.pathType = pathType;
        Coin coin;
        if (pathType == HDPathType.MelrofenCoin) {
            coin = CoinHelper.getMainChainCoin(coinCode);
        } else {
            coin = Coin.ETH;
        }

        pathText.setText(pathType.getHDPath(coin));

        byte[] hdSeed = MnemonicUtils.toSeed(mnemonicWordList, "");    //助记词进入种子数组
        HDSeed seed = new HDSeed(hdSeed);
        hdKey = seed.getAccount(coin);
        // When no account can be derived, the old lists are kept and confirm is disabled, and
        // paging is refused because `hdKey` is null.
        if (hdKey == null) {
            ToastUtils.show(this, R.string.import_hd_seed_phrase_error);
            confirmButton.setEnabled(false);
            return;
        }
        // Resets paging and all key lists before deriving the first page. The later
        // `updateSelectedCount` disables confirm again because the selection is now empty.
        confirmButton.setEnabled(true);
        pageIndex = 0;
        pageKeys.clear();
        selectedKeys.clear();
        generatedKeys.clear();
        showWaitDialogText(getString(R.string.ethereum_import_mnemonic_generate_msg, pageIndex + 1));
        generateAddresses();
        updateSelectedCount();
    }

    /**
     * Derives one key per call and chains to the next from the balance callback. It stops once
     * `generatedKeys` covers the page after `pageIndex`, then shows that page.
     */
    @Background
    public void generateAddresses() {
        try {
            if (generatedKeys.size() < (pageIndex * pageSize + pageSize)) {
                // The new key's derivation index equals the current list size, which keeps list
                // positions and indexes aligned.
                final int keyIndex = generatedKeys.size();
                AltDeterministicKey childKey = hdKey.getKey(HDSeed.Path.External, keyIndex);
                // The address is always encoded for the coin's main chain, while
                // `getCoinPathNumber` records the number of the path in use.
                String address = childKey.toCoinAddress(CoinHelper.getMainChainCoin(coinCode));
                String pubKey = childKey.getPublicKeyHex();
                final AddressPrivateKey privateKey = new AddressPrivateKey(coinCode, address, pubKey, getCoinPathNumber(), keyIndex, mnemonicWords);
                ImportTool.fetchAssetsAsync(coinCode, address, new ImportTool.AssetsCallback() {
                    @Override
                    public void onAssets(AnotherAssets assets) {
                        if (assets.getBalance() != null && assets.getBalance().signum() > 0) {
                            // The raw balance is scaled down by `decimals` and rounded down.
                            // Example: raw 1500000000000000000 with 18 decimals gives
                            // 1.500000000000000000, shown as "1.5". A missing or non-positive
                            // balance gives "0".
                            BigDecimal temp = new BigDecimal(assets.getRawBalance()).divide(BigDecimal.TEN.pow(decimals), decimals, BigDecimal.ROUND_DOWN);
                            privateKey.setBalance(temp.stripTrailingZeros().toPlainString());
                        } else {
                            privateKey.setBalance("0");
                        }
                        generatedKeys.add(privateKey);
                        generateAddresses();
                    }

                    @Override
                    public void onError(RetrofitError error) {
                        // A failed lookup still keeps the key, without setting a balance, so
                        // derivation continues.
                        generatedKeys.add(privateKey);
                        generateAddresses();
                    }

                });
            } else {
                showCurrentPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showCurrentPage();
        }
    }

    /**
     * `pageIndex` already holds the shown page number, so the wait text shows the number of the
     * page being derived.
     */
    public void generateNextPage() {
        showWaitDialogText(getString(R.string.ethereum_import_mnemonic_generate_msg, pageIndex + 1));
        generateAddresses();
    }

    /**
     * Returns the path number that matches `pathType`: ETH's for the Ethereum type, the main chain
     * coin's otherwise.
     */
    public int getCoinPathNumber() {
        Coin coin = pathType == HDPathType.Ethereum ? Coin.ETH : CoinHelper.getMainChainCoin(coinCode);
        return coin.getPathNumber();
    }

    public String getAccountName() {
        if (Utils.isEmpty(accountName)) {
            return CoinHelper.getSimpleCode(coinCode);
        }
        return accountName;
    }

    /**
     * Adds only when the key is missing, so selecting twice keeps one entry.
     */
    public void selectKey(AddressPrivateKey privateKey) {
        if (!(selectedKeys.size() > 0 && selectedKeys.contains(privateKey))) {
            selectedKeys.add(privateKey);
        }
    }

    public void deselectKey(AddressPrivateKey privateKey) {
        if (selectedKeys.size() > 0 && selectedKeys.contains(privateKey)) {
            selectedKeys.remove(privateKey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * The two derivation paths the picker offers. `getValue` exposes each one's number.
     */
    public enum HDPathType {
        Ethereum(0), MelrofenCoin(1);

        private int value;

        HDPathType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Formats the path text from a coin's short code and path number. The Ethereum type
         * ignores the argument and always formats ETH's values.
         */
        public String getHDPath(Coin coin) {
            switch (this) {
                case Ethereum:
                    return AppContext.context.getString(R.string.import_private_key_hd_derivation_path, CoinHelper.getSimpleCode(Coin.ETH.getCode()), String.valueOf(Coin.ETH.getPathNumber()));
                default:
                    return AppContext.context.getString(R.string.import_private_key_hd_derivation_path, CoinHelper.getSimpleCode(coin.getCode()), String.valueOf(coin.getPathNumber()));

            }
        }
    }
}
