package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melrofen.R;
import com.melrofen.activity.ETHSendTxActivity_;
import com.melrofen.activity.SendTxActivity_;
import com.melrofen.activity.dapp.DeFiChooseChainActivity_;
import com.melrofen.activity.dappsimplewallet.DappAuthorizedLoginActivity_;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity;
import com.melrofen.activity.eos.EosCreateAccountDetailActivity_;
import com.melrofen.activity.eos.EosTransactionDetailActivity_;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.activity.walletconnect.WCConnectingActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.Sha256Hash;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.PieOTCScanParser;
import com.melrofen.model.User;
import com.melrofen.model.dapp.Dapp;
import com.melrofen.model.dapp.DappSimpleWalletData;
import com.melrofen.model.eos.EosAccountInfo;
import com.melrofen.model.eos.EosParkTransaction;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.melrofen.ui.base.SlideRecyclerView;
import com.melrofen.util.ScanParser;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Searches dapps by name or address: the dapps opened from here before are listed until a
 * keyword is typed, then the matches; a typed address can be opened as it is. The scan button
 * handles the same codes as the tools screen (OTC payments, dapp logins and EOS transfers).
 */
@EActivity(R.layout.activity_dapp_browser_search)
public class DAppBrowserSearchActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN = 5;

    @ViewById(R.id.tv_cancel)
    public TextView cancelText;
    @ViewById(R.id.et_search_key)
    public EditText searchKeyEdit;
    @ViewById(R.id.ibtn_clear)
    public ImageButton clearButton;
    @ViewById(R.id.btn_search)
    public TextView searchButton;
    @ViewById(R.id.rv_hot_history)
    public SlideRecyclerView historyRecycler;
    @ViewById(R.id.ll_search_result)
    public LinearLayout searchResultLayout;
    @ViewById(R.id.tv_dapp_url)
    public TextView dappUrlText;
    @ViewById(R.id.rv_hot_search_result)
    public RecyclerView searchResultRecycler;
    @ViewById(R.id.iv_scan)
    public ImageView scanImage;
    @ViewById(R.id.fl_empty)
    public FrameLayout emptyLayout;
    @SystemService
    public InputMethodManager inputMethodManager;
    @Pref
    public AppPreferences_ prefs;
    @Extra("coinCode")
    public String coinCode;
    @Extra("originallyCoinCode")
    public String originallyCoinCode;

    public DappHistoryAdapter historyAdapter;
    public HotDappAdapter resultAdapter;
    public AccountLoginFlow accountLoginFlow;
    /** The open EOS transfer dialog of a scanned transfer, updated when the transfer returns. */
    public TransferDialog transferDialog;

    @AfterViews
    public void initViews() {
        accountLoginFlow = new AccountLoginFlow(this);
        historyAdapter = new DappHistoryAdapter(new DappHistoryAdapter.Listener() {
            @Override
            public void onDeleteItem(Dapp dapp) {
                SearchHistoryManager.getInstance().remove(dapp);
                historyAdapter.removeItem(dapp);
            }

            @Override
            public void onItemClick(Dapp dapp) {
                openDapp(dapp);
            }
        });
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.updateItems(SearchHistoryManager.getInstance().getAll());
        resultAdapter = new HotDappAdapter(new HotDappAdapter.Callback() {
            @Override
            public void onDappClick(Dapp dapp) {
                openDapp(dapp);
            }
        });
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchResultRecycler.setAdapter(resultAdapter);
        searchKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onKeywordChanged(s.toString().trim());
            }
        });
        searchKeyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick();
                    return true;
                }
                return false;
            }
        });
        onKeywordChanged("");
    }

    /** No keyword shows the history; a keyword shows it as an address to open and searches it. */
    public void onKeywordChanged(String keyword) {
        boolean empty = Utils.isEmpty(keyword);
        clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        historyRecycler.setVisibility(empty ? View.VISIBLE : View.GONE);
        searchResultLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(empty && historyAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        dappUrlText.setText(keyword);
        if (empty) {
            historyAdapter.updateItems(SearchHistoryManager.getInstance().getAll());
            resultAdapter.setData(null);
        } else {
            searchDapps(keyword);
        }
    }

    @Background
    public void searchDapps(String keyword) {
        try {
            ArrayList<Dapp> dapps = ApiClient2.getService(DappService.class).searchDapps(keyword);
            // A late answer for an older keyword is dropped.
            if (keyword.equals(searchKeyEdit.getText().toString().trim())) {
                showSearchResult(dapps);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void showSearchResult(ArrayList<Dapp> dapps) {
        if (resultAdapter != null) {
            resultAdapter.setData(dapps);
        }
    }

    public void openDapp(Dapp dapp) {
        SearchHistoryManager.getInstance().add(dapp);
        DappLauncher.getInstance().openDapp(this, dapp, accountLoginFlow);
    }

    /** Opens what was typed as an address; a bare host gets https://. */
    public void openTypedUrl() {
        String url = searchKeyEdit.getText().toString().trim();
        if (Utils.isEmpty(url)) {
            return;
        }
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        hideKeyboard();
        openDapp(new Dapp(url, url, coinCode));
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Click(R.id.tv_submit)
    public void onSubmitClick() {
        openTypedUrl();
    }

    @Click(R.id.ll_dapp_url)
    public void onDappUrlClick() {
        openTypedUrl();
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        hideKeyboard();
        finish();
    }

    @Click(R.id.ibtn_clear)
    public void onClearClick() {
        searchKeyEdit.setText("");
    }

    @Click(R.id.btn_search)
    public void onSearchClick() {
        String keyword = searchKeyEdit.getText().toString().trim();
        if (!Utils.isEmpty(keyword)) {
            hideKeyboard();
            searchDapps(keyword);
        }
    }

    @Click(R.id.iv_scan)
    public void onScanClick() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (accountLoginFlow != null && accountLoginFlow.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The scan handling of the tools screen. */
    @OnActivityResult(REQUEST_SCAN)
    public void onScanResult(int resultCode, @OnActivityResult.Extra("result") final String result) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        ScanFlow.handle(result, this, new ScanFlow.Callback() {
            @Override
            public void onReady() {
                new ScanParser.Handler(result) {
                    @Override
                    public void onError(String message, Object... params) {
                        ToastUtils.show(DAppBrowserSearchActivity.this, message);
                    }

                    @Override
                    public void onPieOtc(PieOTCScanParser parser, ScanParser.PrefixType prefixType) {
                        if (prefixType == ScanParser.PrefixType.SENDTX && parser != null && parser.isValid()) {
                            showDefaultWaitDialog();
                            if (parser.getCoin().isERC20Coin()) {
                                prepareOtcUser(Coin.ETH, parser);
                            } else {
                                checkUserAndSendOtc(parser);
                            }
                        } else {
                            ToastUtils.show(DAppBrowserSearchActivity.this, getString(R.string.scan_qr_invalid));
                        }
                    }

                    @Override
                    public void onDappSimpleWallet(final DappSimpleWalletData data) {
                        if (data.isLogin()) {
                            DappAuthorizedLoginActivity_.intentBuilderFor(DAppBrowserSearchActivity.this).withLoginInfo(data).start();
                        } else if (data.isEosTransfer()) {
                            EosAccountInfo accountInfo = CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode());
                            if (accountInfo == null || Utils.isEmpty(accountInfo.getAccountName())) {
                                EosAccountManagerActivity_.intent(DAppBrowserSearchActivity.this).start();
                            } else if (data.getSender().equals(accountInfo.getAccountName())) {
                                showDappTransferDialog(data);
                            } else {
                                ToastUtils.show(DAppBrowserSearchActivity.this, getString(R.string.eos_transfer_account_difference));
                            }
                        }
                    }

                    @Override
                    public void onEosCreateAccount(EosScanCreateAccount account) {
                        EosCreateAccountDetailActivity_.createBuilder(DAppBrowserSearchActivity.this)
                                .createWay(EosCreateAccountDetailActivity.CreateWay.QrCode)
                                .scanAccount(account).startForResult(6008);
                    }

                    @Override
                    public void onWalletConnect(String uri) {
                        // As on the tools screen, without its warnings about sessions of the other version.
                        if (WalletTextUtils.isWalletConnectV1Uri(uri)) {
                            DeFiChooseChainActivity_.createBuilder(DAppBrowserSearchActivity.this).walletConnect(true).start();
                        } else {
                            WCConnectingActivity_.intentBuilder(DAppBrowserSearchActivity.this).withWcUri(uri).start();
                        }
                    }
                }.parse();
            }
        });
    }

    public void showDappTransferDialog(final DappSimpleWalletData data) {
        // Expiry time is in seconds.
        if (new Date().getTime() / 1000L > data.getExpireTime()) {
            ToastUtils.show(this, getString(R.string.eos_transfer_qr_invalid));
            return;
        }
        TransferDialogBuilder.DialogBuilder builder = TransferDialogBuilder.create();
        builder.setData(data);
        TransferDialog dialog = builder.build();
        dialog.setConfirmAction(new Runnable() {
            @Override
            public void run() {
                sendDappTransfer(data);
            }
        });
        dialog.setAllowCancel(false);
        transferDialog = dialog;
        dialog.show(getSupportFragmentManager(), "");
    }

    @Background
    public void sendDappTransfer(DappSimpleWalletData data) {
        try {
            String memo = data.getMemo();
            int precision = data.getPrecision();
            long amount = data.getAmountInUnits();
            JsonObject result = new EOSDataManager().transfer(data.getSender(), data.getRecipient(),
                    amount, data.getContract(), data.getSymbol(), memo, precision,
                    CoinRegistry.getSelectedAccount(CoinHelper.getDefaultEosCode()));
            if (result != null) {
                String query = "result=1";
                if (result.get("transaction_id") != null) {
                    String txId = result.get("transaction_id").getAsString();
                    openEosTransactionDetail(data.getSender(), new EosParkTransaction(txId, new Date(),
                            data.getRecipient(), data.getSender(), String.valueOf(data.getAmount()), data.getSymbol(),
                            data.getContract()), memo);
                    query = "result=1&txID=" + txId;
                }
                if (!Utils.isEmpty(data.getCallbackUrl())) {
                    sendCallback(data.getCallbackUrl(), query);
                }
            } else {
                showTransferResult(getString(R.string.server_compromised), true);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showTransferResult(ApiErrorParser.getErrorMessage(e), false);
        }
    }

    /** A failed callback is only logged. */
    @Background
    public void sendCallback(String callbackUrl, String query) {
        try {
            CallbackSender.send(callbackUrl, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showTransferResult(String message, boolean hide) {
        if (transferDialog != null && transferDialog.isAdded()) {
            transferDialog.setMessage(message);
            if (hide) {
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        transferDialog.dismissAllowingStateLoss();
                    }
                }, 1200);
            }
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openEosTransactionDetail(String sender, EosParkTransaction transaction, String memo) {
        transaction.setMemo(memo);
        EosTransactionDetailActivity_.intentBuilder(this).ownAccountName(sender).transaction(transaction).start();
        if (transferDialog != null && transferDialog.isAdded()) {
            transferDialog.dismissAllowingStateLoss();
        }
    }

    /** Logs the coin's account in when it has no server user yet, as the tools screen does. */
    public User loginIfNeeded(Coin coin) {
        String path = coin.getCoinPathCode().toLowerCase();
        User user = ApiClient2.getService(UserService.class).getUserByCoinEncoded(path,
                WalletManager.getInstance().getPendingToken());
        if (user != null && user.getUuid() != null) {
            return user;
        }
        HDSeed seed = HDSeed.getInstance();
        CoinAccount account = seed.getAccount(coin);
        UserService.NonceResult nonce = ApiClient2.getService(UserService.class)
                .getLoginNonce(path, account.getPublicKey().getAddress());
        byte[] randomSeed = new byte[16];
        new SecureRandom().nextBytes(randomSeed);
        String uuid = CoinUtils.toHexString(Sha256Hash.of(randomSeed).getBytes());
        String message = String.format("bitid://wallet.example/password/%s/nonce/%s", uuid, nonce.getNonce());
        return ApiClient2.getService(UserService.class).login(path, account.getPublicKey().getAddress(), uuid,
                seed.getMasterKey().signMessage(message), account.getSigner().signMessage(message));
    }

    @Background
    public void checkUserAndSendOtc(PieOTCScanParser payResult) {
        try {
            Coin coin = payResult.getCoin();
            User user = loginIfNeeded(coin);
            if (User.isValid(user, coin)) {
                openSendTx(payResult, user.getBalance());
                return;
            }
            showUserAddressValidationFail();
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /** ERC20 payments log in through the ETH account first. */
    @Background
    public void prepareOtcUser(Coin coin, PieOTCScanParser payResult) {
        try {
            if (loginIfNeeded(coin) == null) {
                dismissProgressDialog();
                return;
            }
            checkUserAndSendOtc(payResult);
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void openSendTx(PieOTCScanParser payResult, BigInteger amount) {
        dismissProgressDialog();
        ActivityIntentBuilder<?> builder;
        if (payResult.getCoin().isContractChain()) {
            builder = ETHSendTxActivity_.createIntentBuilder(this)
                    .withCoin(payResult.getCoin())
                    .withAddress(payResult.getAddress())
                    .withBalance(amount);
        } else {
            builder = SendTxActivity_.intent(this)
                    .mCoin(payResult.getCoin())
                    .mAddress(payResult.getAddress())
                    .balance(amount.longValue());
        }
        builder.start();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showUserAddressValidationFail() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(getResources().getString(R.string.user_address_validation_fail, User.getCurrent().getValidationLimit()));
        builder.build().show(getSupportFragmentManager());
    }
}
