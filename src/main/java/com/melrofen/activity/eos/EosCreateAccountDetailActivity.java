/*
 * Shows the details of an EOS-family account that is about to be created from an
 * EosScanCreateAccount passed in as an extra, and carries out its creation. On start it resolves
 * the coin and fills in the name, payer and key fields. It then fetches the new-account price and
 * the payer's balance on background threads and returns to the UI thread to display them.
 * Confirming checks that a payer is chosen and the balance covers the price, asks the server
 * whether the name already exists, then shows a resource summary dialog. Accepting it creates the
 * account through an EOSService request (PieBank), through EOSDataManager, or through
 * BithdEOSDataManager for Bithd users, and on success opens the order detail screen.
 */
package com.melrofen.activity.eos;

import com.google.gson.JsonElement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EOSService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.BithdEOSDataManager;
import com.melrofen.eos.EOSDataManager;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.eos.EosScanCreateAccount;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.util.Utils;
import com.joanzapata.iconify.widget.IconTextView;
import androidx.core.content.ContextCompat;
import com.walletconnect.ToastUtils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.CoinThemes;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ApiErrorParser;
import com.walletconnect.CoinHelper;
import com.walletconnect.EosBalanceLoader;
import com.walletconnect.CoinRegistry;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.TradeNavigator;
import com.walletconnect.EosKeyFormatter;
import com.walletconnect.WalletManager;
import com.google.gson.JsonObject;
import com.walletconnect.InstantCoinUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 确认创建账号信息页面
 */
@EActivity(R.layout.activity_scan_create_account)
public class EosCreateAccountDetailActivity extends BaseDialogActivity implements EosBalanceLoader.BalanceCallback {
    /**
     * Selects the creation route. Only PieBank skips the payer account and uses the createAccount
     * request; every other value pays from the account selected in CoinRegistry for coinCode.
     */
    public enum CreateWay {
        QrCode,
        PieBank,
        PieWallet,
        Activate,
        Split,
        Register
    }

    /**
     * Defaults to QrCode when the launching intent carries no value.
     */
    @Extra
    public CreateWay createWay = CreateWay.QrCode;
    /**
     * When empty, initViews fills it from the resolved coin, so later CoinRegistry lookups use
     * that coin's code.
     */
    @Extra
    public String coinCode; // 当前币种
    /**
     * Must be supplied, because initViews reads it without a null check; it provides the new
     * account's name and its owner and active keys.
     */
    @Extra
    public EosScanCreateAccount scanAccount;

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView titleText;
    @ViewById
    public TextView accountNameText;
    @ViewById
    public TextView payAccountText;
    @ViewById
    public TextView ownerKeyText;
    @ViewById
    public TextView activeKeyText;
    @ViewById
    public IconTextView totalPriceText;
    @ViewById
    public IconTextView ramText;
    @ViewById
    public IconTextView cpuText;
    @ViewById
    public IconTextView netText;
    @ViewById
    public IconTextView balanceText;
    @ViewById
    public Button confirmButton;
    @ViewById
    public ImageView iconImage;

    /**
     * Created in an AfterViews method. onActivityResult offers every result to it first, and the
     * non-Bithd creation runs as its verify callback.
     */
    public ActivityResultHelper resultHelper;
    /**
     * Formatted balance of the payer, or of the EOS asset for PieBank. While it is still empty,
     * onConfirmClick skips the balance-sufficiency check.
     */
    public String balanceValue = "";
    public Coin coin = Coin.EOSM;

    /**
     * Set on the UI thread by showAccountPrice, or fetched in checkAndCreateAccount if the first
     * load failed. The creation methods read their resource amounts from it.
     */
    public EOSService.NewAccountPrice accountPrice;
    /**
     * Holds the Bithd manager and the listener it was given for as long as a Bithd creation is in
     * progress.
     */
    public BithdEOSDataManager bithdDataManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @AfterViews
    public void initResultHelper() {
        resultHelper = new ActivityResultHelper(this);
    }

    @AfterViews
    public void initViews() {

        // The title is cleared so that only titleText, set below, shows a heading.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        // Example: with coinCode empty and the current theme coin an EOS fork, coin becomes that
        // fork's mainnet coin; otherwise it stays EOSM. In both cases coinCode is then set from
        // it.
        if (!Utils.isEmpty(coinCode)) {
            coin = Coin.fromValue(coinCode);
        } else {
            // Use the mainnet coin of the current chain when it is EOS or an EOS fork
            if (CoinThemes.getCurrentCoin().isEosOrForkChain()) {
                coin = CoinThemes.getCurrentCoin().getMainnetCoin();
            }
            coinCode = coin.getCode();
        }
        titleText.setText(getString(R.string.eos_create_account_short, CoinHelper.getSimpleCode(coinCode)));
        if(!Utils.isEmpty(scanAccount.getAccountName())) {
            accountNameText.setText(scanAccount.getAccountName());
        }
        // Only QrCode and PieWallet show the chosen payer, or a gray hint when none is selected;
        // every other way shows the pie-bank prompt instead.
        if (createWay == CreateWay.PieWallet || createWay == CreateWay.QrCode) {
            if (CoinRegistry.hasSelectedAccount(coinCode)) {
                payAccountText.setText(CoinRegistry.getSelectedAccount(coinCode).getAccountName());
            } else {
                payAccountText.setTextColor(getResources().getColor(R.color.gray));
                payAccountText.setText(getString(R.string.eos_select_account_name, coin.getSimpleCoincode()));
            }
        } else {
            payAccountText.setText(getString(R.string.coin_pie_bank_prompt));
        }

        if(!Utils.isEmpty(scanAccount.getOwnerKey())) {
            ownerKeyText.setText(scanAccount.getOwnerKey());
        }
        if(!Utils.isEmpty(scanAccount.getActiveKey())) {
            activeKeyText.setText(scanAccount.getActiveKey());
        }
        if (createWay == CreateWay.PieBank) {
            iconImage.setVisibility(View.GONE);
        }
        // The wait dialog shown here is dismissed by loadAccountPrice on failure, or by the
        // finally block of loadBalances on the success path.
        updateConfirmButton();
        showDefaultWaitDialog();
        loadAccountPrice();
    }

    /**
     * Shows the instant-trade explanation in a dialog that cannot be cancelled, so it closes only
     * through its button.
     */
    @Click
    public void showInstantTradeDialog() {
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.eos_create_account_instant_trade_des));
        final ConfirmDialog dialog = builder.build();
        dialog.setPositiveAction(new Runnable() {
            @Override
            public void run() {

            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Runs off the UI thread. Balances are loaded only after the price request succeeds; on a
     * RetrofitError, accountPrice stays null and checkAndCreateAccount fetches it again later.
     */
    @Background
    public void loadAccountPrice() {
        try {
            showAccountPrice(ApiClient2.getService(EOSService.class).getNewAccountPrice(coin.getCoinPathCode()));
            loadBalances();
        } catch (RetrofitError error) {
            error.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread
    public void showAccountPrice(EOSService.NewAccountPrice result) {
        accountPrice = result;
        // Total is rounded half-up to four places, then trailing zeros are dropped, e.g. 1.23456
        // shows as 1.2346 and 1.5000 as 1.5, prefixed with the coin's icon glyph.
        totalPriceText.setText(coin.getIconfont() + " " + result.getAll().setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
        ramText.setText(result.getRamString());
        cpuText.setText(result.getCpu().stripTrailingZeros().toPlainString());
        netText.setText(result.getNet().stripTrailingZeros().toPlainString());
    }

    /**
     * Request code 1201 links this launch to onAccountSelected; in PieBank mode there is no payer
     * to pick, so the click does nothing.
     */
    @Click
    public void onSelectAccountClick() {
        if (createWay != CreateWay.PieBank) {
            EosAccountManagerActivity_.intent(this).startForResult(1201);
        }
    }

    @OnActivityResult(1201)
    @UiThread
    public void onAccountSelected(int resultCode) {
        // Acts only when the picker returned OK and an account is now selected. It replaces the
        // gray hint with the name in black, enables the button and reloads the new payer's
        // balance.
        if (resultCode == Activity.RESULT_OK && CoinRegistry.hasSelectedAccount(coinCode)) {
            payAccountText.setText(CoinRegistry.getSelectedAccount(coinCode).getAccountName());
            payAccountText.setTextColor(getResources().getColor(R.color.black));
            updateConfirmButton();
            showDefaultWaitDialog();
            loadBalances();
        }
    }

    /**
     * Guards creation: a payer is required outside PieBank, and a known balance must cover the
     * full price before the name check starts.
     */
    @Click
    public void onConfirmClick() {
        if (createWay != CreateWay.PieBank && !CoinRegistry.hasSelectedAccount(coinCode)) {
            ToastUtils.show(this, getString(R.string.eos_choose_pay_account, coin.getSimpleCoincode()));
            return;
        }
        // Short means price minus balance is positive, e.g. price 1.2 and balance 1.0 gives 0.2,
        // so signum is 1. No check is made until both the price and the balance have loaded.
        if (balanceValue.length() > 0 && accountPrice != null && accountPrice.getAll().subtract(new BigDecimal(balanceValue)).signum() > 0) {
            // QrCode with an instant-trade coin offers a purchase screen under request code 1202;
            // a QrCode coin without instant trade falls through to the plain toast.
            if (createWay == CreateWay.QrCode) {
                if (InstantCoinUtils.isInstantTradeCoin(coin.code)) {
                    final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(getString(R.string.eos_balance_insufficient));
                    builder.positiveText(getString(R.string.pie_store_buy));
                    builder.negativeText(getString(R.string.cancel));
                    final ConfirmDialog dialog = builder.build();
                    dialog.setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            TradeNavigator.openBuy(EosCreateAccountDetailActivity.this, Coin.EOSM.code, 1202);
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    return;
                }
            } else if (coin.isEoschain()) {
                if (!WalletManager.getInstance().isBithdUser()) {
                    final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                    builder.message(getString(R.string.eos_create_account_balance_insufficient));
                    builder.positiveText(getString(R.string.ok));
                    builder.negativeText(getString(R.string.cancel));
                    final ConfirmDialog dialog = builder.build();
                    dialog.setNegativeAction(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    dialog.setPositiveAction(new Runnable() {
                        @Override
                        public void run() {
                            if (scanAccount != null && !Utils.isEmpty(scanAccount.getAccountName())) {
                                EosCreateAccountInstantTradeConfirmActivity_.createIntentBuilder(EosCreateAccountDetailActivity.this).accountName(scanAccount.getAccountName()).startForResult(1203);
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager());
                    return;
                }
            }

            ToastUtils.show(this, getString(R.string.balance_insufficient));
            return;
        }

        // The dialog stays up through the name check and is dismissed by showConfirmDialog or by
        // the error branches.
        showDefaultWaitDialog();
        checkAndCreateAccount(); // 排除重复账号问题
    }

    /**
     * After a successful purchase through request code 1202, the balance is reloaded so the next
     * confirm sees the new amount.
     */
    @OnActivityResult(1202)
    public void onRechargeResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            showDefaultWaitDialog();
            loadBalances();
        }
    }

    /**
     * A true result from checkAccountExists means the name is taken; the user is told so and
     * nothing is created.
     */
    @Background
    public void checkAndCreateAccount() {
        try {
            Boolean hasRepeat = ApiClient2.getService(EOSService.class).checkAccountExists(coin.getCoinPathCode(), scanAccount.getAccountName()).getResult();

            if (!hasRepeat) {
                // Covers the case where loadAccountPrice failed earlier, so the summary dialog
                // always gets a price.
                if (accountPrice == null) {
                    accountPrice = ApiClient2.getService(EOSService.class).getNewAccountPrice(coin.getCoinPathCode());
                }
                showConfirmDialog(accountPrice);
            } else {
                // This method runs on a background thread, so the toast and dialog dismissal are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.show(EosCreateAccountDetailActivity.this, getString(R.string.eos_account_repeat));
                    }
                });
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Fills a summary of CPU, Net and RAM, with the RAM part's approximate coin cost from
     * getRemainingAll, and the approximate total. Accepting it starts the creation route that fits
     * the user.
     */
    @UiThread
    public void showConfirmDialog(EOSService.NewAccountPrice accountPrice) {
        dismissProgressDialog();
        String message = getString(R.string.eos_create_account_res_message,
                accountPrice.getCpu().stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode() + " CPU, "
                        + accountPrice.getNet().stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode() + " Net",
                accountPrice.getRamString() + " ( \u2248 " + accountPrice.getRemainingAll().stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode() + " ) RAM",
                "\u2248 " + accountPrice.getAll().stripTrailingZeros().toPlainString() + " " + coin.getSimpleCoincode(),
                getString(R.string.coin_pie_wallet_prompt));
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        final ConfirmDialog dialog = builder.build();
        dialog.setNegativeAction(new Runnable() {
            @Override
            public void run() {

            }
        });
        dialog.setPositiveAction(new Runnable() {
            @Override
            public void run() {
                // Bithd users create through the Bithd manager, which has no PieBank route.
                // Everyone else has the creation passed to resultHelper.verify as its callback.
                if (WalletManager.getInstance().isBithdUser()) {
                    if (createWay != CreateWay.PieBank) {
                        createAccountByBithd();
                    } else {
                        ToastUtils.show(EosCreateAccountDetailActivity.this, getString(R.string.bithd_not_support));
                    }
                } else {
                    resultHelper.verify(new Runnable() {
                        @Override
                        public void run() {
                            showDefaultWaitDialog();
                            if (createWay != CreateWay.PieBank) {
                                createAccountByWallet();
                            } else {
                                createAccountByPieBank();
                            }
                        }
                    });
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * Asks the server to create the account by name; the response's flag and order id go to
     * onCreateAccountResult.
     */
    @Background
    public void createAccountByPieBank() {
        try {
            EOSService.CreateAccountResult result =
                    ApiClient2.getService(EOSService.class).createAccount(coin.getCoinPathCode(), scanAccount.getAccountName());

            onCreateAccountResult(result.isResult(), result.getCreateAccountId());

        } catch (RetrofitError e) {
            e.printStackTrace();
            handleCreateError(e);
            dismissProgressDialog();
        }
    }

    /**
     * Converts the price into the amounts passed to EOSDataManager.createAccount along with the
     * selected payer, the new name and both formatted keys.
     */
    @Background
    public void createAccountByWallet() {
        try {
            EOSDataManager dataManager = new EOSDataManager();

            long ramAmount = accountPrice.getRam();
            // Amounts are scaled by ten to the coin's decimals and truncated by longValue, e.g.
            // CPU 0.1 with 4 decimals gives 1000; RAM is passed as getRam returns it.
            long bandwidthAmount = accountPrice.getCpu().multiply(BigDecimal.valueOf(10).pow(CoinHelper.getDecimals(coin.getCode()))).longValue();
            long netAmount = accountPrice.getNet().multiply(BigDecimal.valueOf(10).pow(CoinHelper.getDecimals(coin.getCode()))).longValue();

            JsonObject json = dataManager.createAccount(CoinRegistry.getSelectedAccount(coinCode).getAccountName(), scanAccount.getAccountName(), EosKeyFormatter.format(scanAccount.getOwnerKey())
                    , EosKeyFormatter.format(scanAccount.getActiveKey()), ramAmount, bandwidthAmount, netAmount, CoinRegistry.getSelectedAccount(coinCode));

            // The order id is read from the create_account_id field of the returned JSON and
            // handed to onCreateAccountResult with success.
            long accountId = json.get("create_account_id").getAsLong();

            onCreateAccountResult(true, accountId);

        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();

            handleCreateError(e);
        }
    }

    /**
     * resultHelper gets the first chance at each result and consumes its own. A successful
     * instant-trade confirmation (1203) closes this screen before the superclass handles the rest.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultHelper.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == 1203 && resultCode == Activity.RESULT_OK) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ApiErrorParser is asked to match the error against 80201. On a match the user is offered the
     * instant-trade confirm screen (1203); otherwise the parsed error message is shown as a toast.
     */
    @UiThread
    public void handleCreateError(RetrofitError error) {
        BooleanResult result = ApiErrorParser.getErrorResult(error, 80201).second;
        if (result.getResult()) {
            final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getString(R.string.eos_create_account_balance_insufficient));
            builder.positiveText(getString(R.string.ok));
            builder.negativeText(getString(R.string.cancel));
            final ConfirmDialog dialog = builder.build();

            dialog.setNegativeAction(new Runnable() {
                @Override
                public void run() {

                }
            });
            dialog.setPositiveAction(new Runnable() {
                @Override
                public void run() {
                    if (scanAccount != null && !Utils.isEmpty(scanAccount.getAccountName())) {
                        EosCreateAccountInstantTradeConfirmActivity_.createIntentBuilder(EosCreateAccountDetailActivity.this).accountName(scanAccount.getAccountName()).startForResult(1203);
                    }
                }
            });
            dialog.show(getSupportFragmentManager());

        } else {
            ToastUtils.show(this, ApiErrorParser.getErrorMessage(error));
        }
    }

    /**
     * On success, posts an Update refresh event for account listeners and opens the order detail
     * for the id, flagged to return to the main activity; on failure it shows a toast.
     */
    @UiThread
    public void onCreateAccountResult(boolean result, long accountId) {
        dismissProgressDialog();

        if (result) {
            EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Update));

            EosCAOrderDetailActivity_.buildIntent(this)
                    .withCoinCode(coinCode)
                    .withToMainActivity(true)
                    .withId(accountId)
                    .start();
        } else {
            ToastUtils.show(this, getString(R.string.eos_res_op_failed, getString(R.string.token_factoty_confirm)));
        }
    }

    /**
     * Callback from EosBalanceLoader. The amount is formatted with EOSM's balance format both for
     * balanceValue and for the label, which uses the EOS icon.
     */
    @Override
    @UiThread
    public void onBalance(BigInteger balance, String preSymbol) {
        balanceValue = Coin.EOSM.getBalanceFormat(balance.toString());

        balanceText.setText(getString(R.string.available_balance_vote) + ": " + Coin.EOS.getIconfont() + " " + Coin.EOSM.getBalanceFormat(balance.toString()));
    }

    @Override
    public void onError(RetrofitError error) {

    }

    /**
     * PieBank reads the whole asset list; every other way asks EosBalanceLoader, which reports
     * through onBalance, and loads nothing when no payer is selected. The finally block dismisses
     * the wait dialog on each path.
     */
    @Background
    public void loadBalances() {
        try {

            if (createWay == CreateWay.PieBank) {
                CoinAssetsService coinAssetsService = ApiClient2.getService(CoinAssetsService.class);
                ArrayList<CoinAssetsBalance> coinAssetsBalances = coinAssetsService.getBalances();
                updateBalances(coinAssetsBalances);

            } else {
                if (CoinRegistry.hasSelectedAccount(coinCode)) {
                    EosBalanceLoader.loadBalance(coin.getCode(), this);
                }
            }
        } catch (RetrofitError error) {
            error.printStackTrace();
        } finally {
            dismissProgressDialog();
        }
    }

    /**
     * Only entries whose code maps to Coin.EOS count, and the last one found wins; if none is
     * found, balanceValue keeps its previous value.
     */
    @UiThread
    public void updateBalances(ArrayList<CoinAssetsBalance> coinAssetsBalances) {
        for (CoinAssetsBalance coinAssetsBalance : coinAssetsBalances) {
            if (Coin.fromValue(coinAssetsBalance.getCoinCode()) == Coin.EOS) {
                balanceValue = Coin.EOS.getBalanceFormat(coinAssetsBalance.getBalance());

                balanceText.setText(getString(R.string.available_balance_vote) + ": " + Coin.EOS.getIconfont() + " " + Coin.EOS.getBalanceFormat(coinAssetsBalance.getBalance()));
            }
        }
    }

    /**
     * Equivalent to PieBank or an account selected for coinCode, since the second clause only
     * matters when the way is not PieBank.
     */
    public void updateConfirmButton() {
        confirmButton.setEnabled(createWay == CreateWay.PieBank || (createWay != CreateWay.PieBank && CoinRegistry.hasSelectedAccount(coinCode)));
    }


    /**
     * Computes the same scaled amounts as createAccountByWallet. The listener is attached before
     * createAccount, so both outcomes end in onCreateAccountResult, and errors report failure with
     * id 0.
     */
    @Background
    public void createAccountByBithd() {
        long ram = accountPrice.getRam();
        long bandwidthAmount = accountPrice.getCpu().multiply(BigDecimal.valueOf(10).pow(CoinHelper.getDecimals(coin.getCode()))).longValue();
        long netAmount = accountPrice.getNet().multiply(BigDecimal.valueOf(10).pow(CoinHelper.getDecimals(coin.getCode()))).longValue();
        bithdDataManager = new BithdEOSDataManager(this);
        bithdDataManager.setTransferListener(new BithdEOSDataManager.TransferCallback() {
            @Override
            public void onError(RetrofitError error) {
                onCreateAccountResult(false, 0);
            }

            @Override
            public void onTransferResult(JsonObject result) {
                JsonElement json = result.get("create_account_id");
                // The order id comes from the same create_account_id field that the wallet route
                // reads.
                onCreateAccountResult(true, json.getAsLong());

            }
        });

        bithdDataManager.createAccount(CoinRegistry.getSelectedAccount(coinCode).getAccountName(), scanAccount.getAccountName()
                , EosKeyFormatter.format(scanAccount.getOwnerKey())
                , EosKeyFormatter.format(scanAccount.getActiveKey())
                , ram, bandwidthAmount, netAmount, CoinRegistry.getSelectedAccount(coinCode));

    }

}
