/*
 * Collects a guarantee deposit from the user, a counterparty UID and an amount, and turns them
 * into a signed transaction that is submitted to the server. initViews fills the coin header and
 * loads the rate and balance. setPayType and refreshBalance keep availableBalance current, and
 * both text watchers re-check the submit button on every edit. onSubmitClick validates the input,
 * then signGuaranteeTx (and prepareOmniTx for the two-round USDT case) stores signingInfo. Next,
 * showConfirmDialog asks for confirmation, and createGuaranteeOrder or broadcastSignedTx submits
 * the order. signingInfo is the shared state between these steps and must be set before any
 * confirm or create call.
 */
package com.melrofen.activity.guarantee;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.MainActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.ApiError;
import com.melrofen.api.service.GuaranteeService;
import com.melrofen.api.service.TxService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.Currency;
import com.melrofen.model.SendAddress;
import com.melrofen.model.User;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.model.systemconfigure.TokenFeeSuspendedConfigure;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.Utils;
import com.walletconnect.CircleCropTransformation;
import com.walletconnect.PieBankBalanceLoader;
import com.walletconnect.ToastUtils;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.BrowserUtils;
import com.walletconnect.ClipboardHelper;
import com.walletconnect.AppPreferences_;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.FeeCalculator;
import com.walletconnect.AppContext;
import com.walletconnect.ApiClient2;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinUtils;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ImageLoader;
import com.walletconnect.CoinHelper;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.NoticeChecker;
import com.walletconnect.WalletKeys;
import com.walletconnect.BytomTxBuilder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_guarantee_create)
public class GuaranteeCreateActivity extends BaseDialogActivity {

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public ImageView coinIcon;

    @ViewById
    public TextView coinNameText;

    @ViewById
    public TextView balanceText;

    @ViewById
    public TextView uidText;

    @ViewById
    public TextView btcTab;

    @ViewById
    public TextView usdtTab;

    @ViewById
    public EditText amountEdit;

    @ViewById
    public EditText uidEdit;

    @ViewById
    public TextView ruleTipText;

    @ViewById
    public TextView createTipsText;

    @ViewById
    public LinearLayout btcTipLayout;

    @ViewById
    public LinearLayout payTypeLayout;

    @ViewById
    public CheckBox agreeCheckBox;

    @ViewById
    public Button pieWalletButton;

    @ViewById
    public Button pieBankButton;

    @ViewById
    public Button submitButton;

    @ViewById
    public TextView rateText;

    @ViewById
    public ImageView rateIcon;

    /**
     * Coin asset the order is created for, passed in the launching intent. updateAssets replaces
     * it when another coin is picked, and every amount conversion reads its decimal and minimum
     * amount.
     */
    @Extra
    public CoinAssetsBalance assetsBalance;

    @Pref
    public AppPreferences_ prefs;

    /**
     * Created in initViews and consulted first in onActivityResult, so it must exist before any
     * activity result arrives.
     */
    public ActivityResultHelper resultHandler;
    /**
     * Server response from getDepositSigningInfo, or from submitDepositTx on the USDT path. It
     * stays null until the first signing request succeeds, and handleApiError checks it to decide
     * whether to navigate away.
     */
    public TxService.TxSigningInfo signingInfo;

    public enum GuaranteePayType {
        PieWallet(0), PieBank(1);

        private int value;
        GuaranteePayType(int value) {
            this.value = value;
        }
    }
    /**
     * Balance source chosen by the user; refreshBalance reads it to pick the wallet or bank
     * loader.
     */
    public GuaranteePayType payType = GuaranteePayType.PieWallet;
    /**
     * Available amount in whole coin units, written only by updateBalance and compared against the
     * typed amount in isAmountWithinBalance.
     */
    public BigDecimal availableBalance = BigDecimal.ZERO;

    /**
     * Link style with no underline, tinted with the blue_light_light colour from the application
     * context, that forwards clicks to the given listener.
     */
    public static class LinkSpan extends ClickableSpan {
        public final View.OnClickListener listener;
        public LinkSpan(View.OnClickListener l)
        {
            listener = l;
        }
        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            int color = AppContext.context.getResources().getColor(R.color.blue_light_light);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Re-evaluates the submit button on every amount edit, so the button tracks both fields
     * without waiting for focus changes.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Enables submit only when both the UID and a positive amount are present. For example, a
     * valid UID with amount "0" leaves the button disabled.
     */
    public void updateSubmitButton() {
        submitButton.setEnabled(isUidValid() && isAmountPositive());
    }

    @UiThread
    public void updateAssets(final CoinAssetsBalance balance) {
        // A pick of the same coin code is ignored, so no reloading happens. A different coin
        // refreshes the header, balance, BTC tip and rate.
        if (balance != null && !balance.getCoinCode().equals(assetsBalance.getCoinCode())) {
            assetsBalance = balance;
            updateCoinInfo();
            refreshBalance();
            updateBtcTip();
            loadRate();
        }
    }

    /**
     * Toggles the two button selections so exactly one is marked, then reloads the balance from
     * the new source.
     */
    public void setPayType(final GuaranteePayType payType) {
        this.payType = payType;
        if (payType == GuaranteePayType.PieWallet) {
            pieWalletButton.setSelected(true);
            pieBankButton.setSelected(false);
        }else {
            pieWalletButton.setSelected(false);
            pieBankButton.setSelected(true);
        }
        refreshBalance();
    }

    //  用户输入的交易额是否不低于最小数量
    public boolean hasEnoughBalance() {
        // The minimum is stored in smallest units and divided by 10^decimal. For example,
        // minAmount 100000 with decimal 8 gives 0.001, so an entry of "0.0005" returns false.
        BigDecimal amountDecimal = new BigDecimal(amountEdit.getText().toString());
        BigDecimal min = new BigDecimal(assetsBalance.getMinAmount().toString())
                .divide(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())));
        return amountDecimal.subtract(min).signum() >= 0;
    }
    //  用户输入的交易额 和可用资产额度比较
    public boolean isAmountWithinBalance() {
        try {
            if (!Utils.isEmpty(amountEdit.getText().toString().trim())) {
                // Empty, blank, zero, negative or unparseable input all end in false. For example,
                // with availableBalance 2.5, "2.5" returns true and "2.6" returns false.
                BigDecimal amountDecimal = new BigDecimal(amountEdit.getText().toString());
                if (!(amountDecimal.signum() <= 0)) {
                    return amountDecimal.subtract(availableBalance).signum() <= 0;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    //  是否输入的交易额是一个正数
    public boolean isAmountPositive() {
        try {
            if (!Utils.isEmpty(amountEdit.getText().toString().trim())) {
                // Any text BigDecimal cannot parse, such as "1.2.3", is caught and treated as not
                // positive.
                BigDecimal amountDecimal = new BigDecimal(amountEdit.getText().toString());
                if (amountDecimal.signum() > 0) {
                    return true;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //  是否输入的担保ID 合法
    public boolean isUidValid() {
        try {
            // Requires at least six characters and a value above 100000. For example, "100000"
            // fails and "100001" passes. Non-digits, or digits beyond the int range, throw
            // NumberFormatException, which is caught and gives false.
            if (!Utils.isEmpty(uidEdit.getText().toString().trim())) {
                if (uidEdit.getText().toString().trim().length() < 6) {
                    return false;
                }
                if (Integer.valueOf(uidEdit.getText().toString().trim()) > 100000) {
                    return true;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same role as amountWatcher for the UID field.
     */
    public TextWatcher uidWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public void initResultHandler() {
        resultHandler = new ActivityResultHelper(this);
    }

    @Background
    public void broadcastSignedTx(Butxos butxos) {
        // Converts the typed amount to smallest units. For example, "0.5" with decimal 8 gives
        // 50000000, which is sent as a long.
        BigInteger amount = new BigDecimal(amountEdit.getText().toString())
                .multiply(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal()))).toBigInteger();
        // The destination is the address in the signing info's key info, so this path pays into
        // the address the server returned.
        SendAddress sendAddress = new SendAddress(SendAddress.State.NoEdit);
        sendAddress.setAddress(signingInfo.getKeyInfo().getAddress());
        sendAddress.setAmount(amount.longValue());
        // 签名好的tx
        String txHex = null;
        try {
            // If building or serializing fails, onCreateResult(false, 0) closes the wait dialog
            // and the screen stays open.
            txHex = CoinUtils.toHexString(BytomTxBuilder.build(butxos, sendAddress).serialize());
        } catch (Exception e) {
            e.printStackTrace();
            onCreateResult(false, 0);
            return;
        }
        try {
            ApiClient2.getService(TxService.class).broadcastTx(Coin.BTM.getCode(), txHex);
            // A successful broadcast reports order id 0, so onCreateResult finishes the screen
            // without opening an order page.
            onCreateResult(true, 0);
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleApiError(e);
            dismissProgressDialog();
        }
    }

    @Background
    public void createGuaranteeOrder() {
        try {
            // Smallest-unit amount as a plain string. For example, "1.5" with decimal 8 becomes
            // "150000000" rather than "1.5E+8".
            String amount = new BigDecimal(amountEdit.getText().toString())
                    .multiply(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())))
                    .stripTrailingZeros().toPlainString();

            // Coins for which CoinHelper.isBtm is true skip the escrow submit call and broadcast a
            // transaction built from the signing info's inputs and outputs.
            if (CoinHelper.isBtm(assetsBalance.getCoinCode())) {
                // 获取 需要签名的butxos
                Butxos butxos = new Butxos(signingInfo.getInputs(), signingInfo.getInputAmount(), signingInfo.getOutputs());
                broadcastSignedTx(butxos);
                return;
            }

            // The USDT flag is sent only for CoinHelper.isBtc coins; other coins always send false.
            GuaranteeService.GuaranteeOrderResult result = ApiClient2.getService(GuaranteeService.class)
                    .submitEscrowDeposit(
                            assetsBalance.getCoinCode(),
                            amount,
                            assetsBalance.getCoinCode(),
                            signingInfo.unsignedTxId,
                            signingInfo.sign(CoinHelper.getMainChainCoin(assetsBalance.getCoinCode())),
                            null,
                            getHsrFee(signingInfo),
                            CoinHelper.isBtc(assetsBalance.getCoinCode()) ? isUsdtSelected() : false,
                            1,
                            signingInfo.getFee().toString(),
                            amount,
                            Integer.valueOf(uidEdit.getText().toString().trim()));
            // A null result or a false isResult reports failure, which only dismisses the wait
            // dialog. Success with an order id above zero also opens that order.
            onCreateResult(result != null && result.isResult(), result != null ? result.getOtcOrderId() : 0);
        } catch (RetrofitError e) {
            e.printStackTrace();
            handleApiError(e);
            dismissProgressDialog();
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            enableSubmitButton();
            if (AddressPrivateKeyUtils.checkPrivateKey(assetsBalance.getCoinCode(), this)) {
                ToastUtils.show(this,
                        getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    @UiThread
    public void showConfirmDialog(BigInteger available) {

        // Converts the smallest-unit available amount to whole units for display. For example,
        // 120000000 with decimal 8 becomes "1.2" followed by the coin symbol.
        String availableStr = new BigDecimal(available.toString()).divide(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())))
                .stripTrailingZeros().toPlainString() + " " + getCoinSymbol();
        String amount = amountEdit.getText().toString().trim() + " " + CoinHelper.getSimpleCode(assetsBalance.getCoinCode());
        String uid = uidEdit.getText().toString().trim();

        String msg = "";
        // A positive fee selects the message that includes the fee. A zero fee selects the
        // fee-free variant with one fewer argument.
        if (signingInfo.getFee().signum() > 0) {
            String fee = new BigDecimal(signingInfo.getFee().toString()).divide(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())))
                    .stripTrailingZeros().toPlainString() + " " + CoinHelper.getSimpleCode(assetsBalance.getCoinCode());
            msg = getString(R.string.guarantee_submit_create, uid, amount, availableStr, fee);
        }else {
            msg = getString(R.string.guarantee_submit_create_free_fee, uid, amount, availableStr);
        }

        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message((msg));
        builder.confirmText((getString(R.string.ok)));
        builder.cancelText((getString(R.string.cancel)));

        final ConfirmDialog confirmDialog = builder.build();

        // Confirming opens the wait dialog and starts createGuaranteeOrder on a worker thread,
        // which reuses the signingInfo prepared earlier.
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                createGuaranteeOrder();
            }
        });
        // Cancelling returns control to the user by re-enabling submit.
        confirmDialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                submitButton.setEnabled(true);
            }
        });
        confirmDialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void signGuaranteeTx() {
        try {
            // 1 签名前创建交易
            Coin coin = CoinHelper.getMainChainCoin(assetsBalance.getCoinCode());
            String amount = new BigDecimal(amountEdit.getText().toString())
                    .multiply(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())))
                    .stripTrailingZeros().toPlainString();

            // Asks the server for the unsigned transaction and key info. The USDT flag is set only
            // for coins where CoinHelper.isBtc is true and the USDT tab is selected.
            signingInfo = ApiClient2.getService(GuaranteeService.class).getDepositSigningInfo(
                    assetsBalance.getCoinCode(),
                    amount,
                    assetsBalance.getCoinCode(),
                    CoinHelper.isBtc(assetsBalance.getCoinCode()) ? isUsdtSelected() : false,
                    1,
                    Integer.valueOf(uidEdit.getText().toString().trim()));

            // On a Bytom chain the check compares only the locally derived address with the
            // server's address. A null derivation skips the check, and a mismatch shows the
            // validation failure dialog.
            if(coin.isBytomChain()){
                dismissProgressDialog();
                String accountAddress = WalletKeys.deriveBytomAddress(40000,
                        signingInfo.getKeyInfo().getPath(), signingInfo.getKeyInfo().getAddressIndex(), coin);
                if (accountAddress != null && !accountAddress.equals(signingInfo.getKeyInfo().getAddress())) {
                    showAddressValidationFail();
                    return;
                }
                showConfirmDialog(getAvailableAmount());
                return;
            }

            // Takes effect only when the coin is Omni and the USDT tab is selected. Any other
            // combination falls through to the generic key check below.
            if (coin.isOmni() && isUsdtSelected()) {
                //  单独用usdt 创建交易，走2次交易流程
                ECKey key = WalletKeys.deriveKey(
                        signingInfo.unsignedTx.getInputAddressInfo().getUserId(),
                        signingInfo.unsignedTx.getInputAddressInfo().getHdPath(),
                        signingInfo.unsignedTx.getInputAddressInfo().getIndex(), Coin.USDTOMNI);
                // USDT on the Omni path takes two rounds. With no derived key, or when the input
                // is multisig, a second order is prepared. A derived key of a single-sig input is
                // treated as an address mismatch.
                if (key == null || signingInfo.unsignedTx.isMultiSig()) {
                    updateProgressMessage(R.string.request_usdt_tx_message);
                    prepareOmniTx(amount);
                    return;
                } else {
                    showAddressValidationFail();
                    return;
                }
            }

            // Remaining coins derive the key locally and check that the unsigned transaction sends
            // amount plus fee to that key's address.
            dismissProgressDialog();

            ECKey key = WalletKeys.deriveKey(40000,
                    signingInfo.getKeyInfo().getPath(),
                    signingInfo.getKeyInfo().getAddressIndex(),
                    coin);

            // The dialog appears only when a key was derived and verifyOutputAmount rejects it.
            // For example, amount "50000000" with fee 1000 must match an output of 50001000. A
            // null key goes straight to the confirmation dialog.
            if (key != null && (key == null || !signingInfo.unsignedTx.verifyOutputAmount(
                    key.toAddress(coin),
                    new BigInteger(amount).add(signingInfo.getFee()),
                    0,
                    coin))) {
                showAddressValidationFail();
                return;
            }
            showConfirmDialog(getAvailableAmount());


        } catch (RetrofitError e) {
            e.printStackTrace();
            handleApiError(e);
            dismissProgressDialog();
        }
    }

    @Background
    public void prepareOmniTx(String amount) {
        // Captured before signingInfo is overwritten by the second request, so the confirmation
        // shows the first round's USDT amount.
        BigInteger usdtAmount = BigInteger.valueOf(signingInfo.getUsdtAmount());
        try {
            // Second round, which signs the first unsigned transaction with an empty extra
            // argument and replaces signingInfo with the new transaction to confirm.
            signingInfo = ApiClient2.getService(GuaranteeService.class).submitDepositTx(
                    assetsBalance.getCoinCode(),
                    amount,
                    assetsBalance.getCoinCode(),
                    signingInfo.unsignedTxId,
                    signingInfo.sign(CoinHelper.getMainChainCoin(assetsBalance.getCoinCode()), ""),
                    true,
                    1,
                    Integer.valueOf(uidEdit.getText().toString().trim()));
            // Derived from the account index the second response returns, unlike the first round's
            // fixed index.
            ECKey key = WalletKeys.deriveKey(signingInfo.getKeyInfo().getAccountIndex(),
                    signingInfo.getKeyInfo().getPath(),
                    signingInfo.getKeyInfo().getAddressIndex(),
                    CoinHelper.getMainChainCoin(assetsBalance.getCoinCode()));
            dismissProgressDialog();

            // Same rule as in signGuaranteeTx. A derived key whose address does not receive amount
            // plus fee fails validation, and otherwise the dialog shows the USDT amount captured
            // above.
            if (key != null && (key == null || !signingInfo.unsignedTx.verifyOutputAmount(
                    key.toAddress(CoinHelper.getMainChainCoin(assetsBalance.getCoinCode())),
                    new BigInteger(amount).add(signingInfo.getFee()),
                    0,
                    CoinHelper.getMainChainCoin(assetsBalance.getCoinCode())))) {
                showAddressValidationFail();
            }else {
                showConfirmDialog(usdtAmount);
            }
        }catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
            handleApiError(e);
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            dismissProgressDialog();
            enableSubmitButton();
            if (AddressPrivateKeyUtils.checkPrivateKey(assetsBalance.getCoinCode(), this)) {
                ToastUtils.show(this,
                        getString(R.string.ethereum_import_private_key_sign_error));
            }
        }
    }

    @UiThread
    public void onCreateResult(boolean success, long orderId) {
        // Runs on the main thread in every outcome so the wait dialog closes. Failure leaves the
        // form as it is.
        dismissProgressDialog();
        if (success) {
            //  创建成功
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            finish();
            if (orderId > 0) {
                GuaranteeOrderActivity_.intent(this).setOrderNo(orderId).start();
            }
        }
    }

    public String getCoinSymbol() {
        // For coins where CoinHelper.isBtc is true, the symbol follows the selected tab: the BTC
        // tab gives the BTC symbol and anything else gives the Omni USDT symbol.
        if (CoinHelper.isBtc(assetsBalance.getCoinCode())) {
            return (isBtcSelected() ? Coin.BTC : Coin.USDTOMNI).getSimpleCoincode();
        }else {
            return CoinHelper.getSimpleCode(assetsBalance.getCoinCode());
        }
    }
    //  获取交易币或USDT的剩余可用额度
    public BigInteger getAvailableAmount(){
        // Where the available amount comes from depends on the coin. CoinHelper.isBtm coins use the input
        // amount, and CoinHelper.isBtc coins with the USDT tab selected use the USDT amount. All others use
        // the unsigned transaction's balance. Every source is in smallest units.
        long amount = 0;
        if (CoinHelper.isBtm(assetsBalance.getCoinCode())) {
            amount = signingInfo.getInputAmount();
        }else {
            if (CoinHelper.isBtc(assetsBalance.getCoinCode()) && isUsdtSelected()) {
                amount = signingInfo.getUsdtAmount();
            }else {
                amount = signingInfo.unsignedTx.getBalance();
            }
        }
        return BigInteger.valueOf(amount);
    }

    // 仅 HSR 需要传 hsrfee
    public Integer getHsrFee(TxService.TxSigningInfo signingInfo) {
        // Coins other than Coin.HSR return null, which is passed straight into the submit call.
        if (assetsBalance.getCoinCode().equals(Coin.HSR.code)) {
            return signingInfo.unsignedTx.getFeeDetail().getFeeValue();
        }
        return null;
    }

    @UiThread
    public void enableSubmitButton(){
        submitButton.setEnabled(true);
    }

    /**
     * Icon choice, in order: remote URL with a circle crop and placeholder, then the currency icon
     * for known currencies, then the main coin icon, then the placeholder for the coin code.
     */
    public void updateCoinInfo() {
        Coin coin = CoinHelper.getMainCoin(assetsBalance.getCoinCode());
        if (assetsBalance.getIconUrl() != null) {
            ImageLoader.load(
                    this,
                    assetsBalance.getIconUrl(),
                    getResources().getDrawable(Coin.fromValue(assetsBalance.getCoinCode()).getPlaceHolderIcon()),
                    new CircleCropTransformation(),
                    coinIcon);
        } else if (Currency.isExistCurrency(assetsBalance.getCoinCode())) {
            coinIcon.setImageResource(Currency.currencyFromCode(assetsBalance.getCoinCode()).pieBankCurrencyIconRes());
        } else if (coin != null) {
            coinIcon.setImageResource(coin.getCoinIcon());
        }else {
            coinIcon.setImageResource(Coin.fromValue(assetsBalance.getCoinCode()).getPlaceHolderIcon());
        }
        coinNameText.setText(Utils.isEmpty(assetsBalance.getCoinCode()) ? "" : CoinHelper.getSimpleCode(assetsBalance.getCoinCode()));

        usdtTab.setText(Coin.USDTOMNI.getSimpleCoincode());

        // The hint shows the minimum in whole units. For example, minAmount 100000 with decimal 8
        // gives "0.001".
        String hint = new BigDecimal(assetsBalance.getMinAmount().toString())
                .divide(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())))
                .stripTrailingZeros().toPlainString();
        amountEdit.setHint(getString(R.string.guarantee_quantity_input_hint, hint) + " " + CoinHelper.getSimpleCode(assetsBalance.getCoinCode()));

        // The user's own UID is shown so it can be copied. onSubmitClick rejects entering it as
        // the counterparty.
        uidText.setText(getString(R.string.guarantee_myself_uid) + ": " + String.valueOf(User.getCurrentUser().getUid()));
    }

    public void setupRuleTip() {
        String guarantee_rule_tip = getString(R.string.guarantee_rule_tip);
        String guarantee_rule_link = getString(R.string.guarantee_rule_link);

        // The clickable span covers the first occurrence of the link text inside the tip string.
        int start_index = guarantee_rule_tip.indexOf(guarantee_rule_link);
        int end_index = start_index + guarantee_rule_link.length();

        setClickableLink(ruleTipText, guarantee_rule_tip, start_index, end_index);
    }

    public void setupCreateTips() {

        // The two strings are concatenated first, so the rules text is searched in the combined
        // string.
        String guarantee_create_tips = getString(R.string.guarantee_create_tips) + getString(R.string.guarantee_create_tips_see_rules);
        String guarantee_create_tips_rules = getString(R.string.guarantee_create_tips_rules);

        int start_index = guarantee_create_tips.indexOf(guarantee_create_tips_rules);
        int end_index = start_index + guarantee_create_tips_rules.length();

        setClickableLink(createTipsText, guarantee_create_tips, start_index, end_index);
    }
    /**
     * Runs after view injection. The watchers must be attached before input arrives, and
     * setPayType triggers the first balance load.
     */
    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0.0F);
        }
        initResultHandler();
        setupRuleTip();
        setupCreateTips();

        updateCoinInfo();

        amountEdit.addTextChangedListener(amountWatcher);
        uidEdit.addTextChangedListener(uidWatcher);
        setPayType(GuaranteePayType.PieWallet);
        updateBtcTip();

        loadRate();

        // Called with a null first argument and this activity.
        NoticeChecker.check(null, this);
    }

    public boolean isBtcSelected() {
        return btcTab.isSelected();
    }

    public boolean isUsdtSelected() {
        return usdtTab.isSelected();
    }

    public void refreshBalance() {
        // The wallet balance loads on a worker thread. The bank loader reports through callbacks
        // that open and close the wait dialog, and onFailure leaves availableBalance unchanged.
        if (payType == GuaranteePayType.PieWallet) {
            loadWalletBalance();
        }else {
            PieBankBalanceLoader.getInstance().load(assetsBalance.getCoinCode(), new PieBankBalanceLoader.Callback() {
                @Override
                public void onStart() {
                    showDefaultWaitDialog();
                }

                @Override
                public void onFailure() {
                    dismissProgressDialog();
                }

                @Override
                public void onBalance(BigInteger amount) {
                    dismissProgressDialog();
                    updateBalance(amount);
                }
            });
        }
    }

    @Background
    public void loadRate() {
        try {
            // Errors are only logged, so the rate text keeps whatever it showed before.
            updateRate(ApiClient2.getService(GuaranteeService.class).getGuaranteeFee(assetsBalance.getCoinCode(), 2).getNormal());
        } catch (RetrofitError e) {
            e.printStackTrace();

        }
    }

    @Background
    public void loadWalletBalance() {
        try {
            List<UserService.CoinBalance> balances = ApiClient2.getService(UserService.class).listCoinBalances();
            // An empty list, or no balance string for this coin, sets the balance to zero. A
            // request error is only logged and keeps the previous balance.
            if (balances != null && balances.size() > 0 && !Utils.isEmpty(Coin.getBalanceStrByCoinType(balances, assetsBalance.getCoinCode()))) {
                updateBalance(new BigInteger(Coin.getBalanceStrByCoinType(balances, assetsBalance.getCoinCode())));
            }else {
                updateBalance(BigInteger.ZERO);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void selectCoinTab(final Coin coin) {
        // Only a coin whose isBtc is true selects the BTC tab. Every other coin, including
        // Coin.USDT, selects the USDT tab.
        if (coin.isBtc()) {
            btcTab.setSelected(true);
            usdtTab.setSelected(false);
        }else {
            btcTab.setSelected(false);
            usdtTab.setSelected(true);
        }
    }
    @UiThread
    public void handleApiError(RetrofitError e) {
        // A missing error or a missing response is treated as a network failure.
        if (e == null || e.getResponse() == null) {
            ToastUtils.show(this, R.string.network_error);
        }else {
            // Server errors of 500 and above show a server-error toast. If signing had already
            // started, after one second they post a refresh and open the main screen, and they
            // return without re-enabling submit.
            if (e.getKind() == RetrofitError.Kind.NETWORK || e.getResponse().code() != 400) {
                if (e.getResponse() != null && e.getResponse().code() >= 500) {
                    ToastUtils.show(this, R.string.network_server_error);
                    if (signingInfo != null) {
                        submitButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new RefreshEvent("refresh"));
                                MainActivity_.intentFor(GuaranteeCreateActivity.this).start();
                            }
                        }, 1000);
                    }
                    return;
                }
                ToastUtils.show(this, R.string.network_error);
            } else {
                // A 400 response that is not a network error shows the server's message when
                // present, or the generic network error otherwise.
                ApiError apiError = e.getBodyAs(ApiError.class);
                if (apiError.getMessage() != null) {
                    ToastUtils.show(this, apiError.getMessage());
                } else {
                    ToastUtils.show(this, R.string.network_error);
                }
            }
        }
        // Every path except the 500-and-above one reaches here, so the user can retry.
        submitButton.setEnabled(true);
    }

    public void showAlert(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        ConfirmDialog dialog = builder.build();
        // The alert cannot be dismissed by tapping outside, so the user has to use its button.
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public void showSuspendedDialog() {
        if (TokenFeeSuspendedConfigure.getInstance().isSuspended(assetsBalance.getCoinCode())) {
            // The "suspended" tag prevents a second copy while one is already added. An empty
            // message shows nothing.
            if (getSupportFragmentManager().findFragmentByTag("suspended") == null ||
                    !getSupportFragmentManager().findFragmentByTag("suspended").isAdded()) {
                String message = TokenFeeSuspendedConfigure.getInstance().getSuspendedMessage(assetsBalance.getCoinCode());
                if (!Utils.isEmpty(message)) {
                    final ConfirmDialogBuilder.DialogBuilder builder2 = ConfirmDialogBuilder.builder();
                    builder2.message(message);
                    final ConfirmDialog dialog2 = builder2.build();
                    dialog2.show(getSupportFragmentManager(), "suspended");
                }
            }
        }
    }

    @Click
    public void onBtcTabClick() {
        if (!isBtcSelected()) {
            selectCoinTab(Coin.BTC);
        }
    }

    @Click
    public void onEscrowListClick() {
        EscrowListActivity_.createIntentBuilder(this).start();
    }

    @Click
    public void onCopyUidClick() {
        ClipboardHelper.copy(String.valueOf(User.getCurrentUser().getUid()));
        ToastUtils.show(this, R.string.address_copy_success);
    }

    @Click
    public void onUsdtTabClick() {
        // Switching to USDT also checks whether this coin's token fee is suspended and may show
        // that notice.
        if (!isUsdtSelected()) {
            selectCoinTab(Coin.USDT);
            showSuspendedDialog();
        }
    }
    public void updateBtcTip() {
        if (CoinHelper.isBtc(assetsBalance.getCoinCode())) {
            // For CoinHelper.isBtc coins, a successful check shows the tip and selects the BTC tab.
            // Otherwise the tip stays hidden.
            FeeCalculator.getInstance().checkTokenFee(this, assetsBalance.getCoinCode(), new FeeCalculator.FeeCallback() {
                @Override
                public void onResult(boolean success, int result) {
                    if (success) {
                        btcTipLayout.setVisibility(View.VISIBLE);
                        selectCoinTab(Coin.BTC);
                    }else {
                        btcTipLayout.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            // Coins for which CoinHelper.isBtc is false hide the tip and leave the tab selection
            // untouched.
            btcTipLayout.setVisibility(View.GONE);
        }
    }
    @UiThread
    public void updateBalance(BigInteger amount) {
        // Converts smallest units with the asset's decimal, cast to int. For example, 250000000
        // with decimal 8 gives 2.5. Zero or negative amounts reset availableBalance to zero and
        // show "0".
        if (amount.signum() > 0) {
            availableBalance = new BigDecimal(CoinHelper
                    .formatAmountStripped((int) assetsBalance.getDecimal(), amount));
            balanceText.setText(availableBalance.toPlainString());
        }else {
            availableBalance = BigDecimal.ZERO;
            balanceText.setText("0");
        }
    }
    @UiThread
    public void updateRate(double result) {
        // A positive rate is shown as a percentage. For example, 0.003 becomes "0.3%". Zero or a
        // negative rate shows the fee-free text and hides the icon.
        if (result > 0) {
            rateIcon.setVisibility(View.VISIBLE);
            rateText.setText(getString(R.string.guarantee_rate) + ": " + BigDecimal.valueOf(result).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "%");
        }else {
            rateIcon.setVisibility(View.GONE);
            rateText.setText(getString(R.string.guarantee_fee_free));
        }
    }

    @UiThread
    public void showAddressValidationFail() {
        final ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getResources().getString(R.string.user_address_validation_fail, User.getCurrentUser().getUid()));
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Click
    public void onSelectCoinClick() {
        // Request code 101 ties the coin picker's result back to onActivityResult.
        GuaranteeCoinActivity_.createIntentBuilder(this).setAssetBalance(assetsBalance).startForResult(101);
    }

    @Click
    public void onUidRemindClick() {
        showAlert(getString(R.string.guarantee_uid_remind));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper gets the first chance at every result. A result it consumes is not processed
        // further.
        if (resultHandler.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (requestCode == 101) {
            // Only a successful picker result carrying a "coinassets" extra updates the asset. A
            // cancelled or empty result falls through to the superclass.
            if (resultCode == RESULT_OK && data != null) {
                CoinAssetsBalance assets = (CoinAssetsBalance) data
                        .getSerializableExtra("coinassets");
                if (assets != null) {
                    updateAssets(assets);
                }
                return;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    @Click
    public void onRateRemindClick() {
        showAlert(getString(R.string.guarantee_rate_remind));
    }

    @Click
    public void onFeeRemindClick() {
        // Compares against the text set by updateRate, so no fee explanation is shown while the
        // fee is zero.
        if (rateText.getText().toString().equals(getString(R.string.guarantee_fee_free))) {
            return;
        }
        showAlert(getString(R.string.instant_trade_fee_des));
    }

    public void setClickableLink(TextView view, String title, int start_index, int end_index) {
        SpannableString ss = new SpannableString(title);
        LinkSpan ls_1 = new LinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the clicked view's tag as a URL only when the tag is a non-empty string.
                // Otherwise the click does nothing.
                if (v.getTag() != null && !Utils.isEmpty((String) v.getTag())) {
                    BrowserUtils.open(GuaranteeCreateActivity.this, (String) v.getTag(), true);
                }
            }
        });
        ss.setSpan(ls_1, start_index, end_index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(ss);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click
    public void onSubmitClick() {
        String error = null;
        // Checks run in order: rules accepted, counterparty UID not the user's own, amount at or
        // above the minimum, then amount within availableBalance. The first failure becomes the
        // toast.
        if (!agreeCheckBox.isChecked()) {
            error = getString(R.string.guarantee_rules_no_agree_alert);
        } else if (uidEdit.getText().toString().trim().equals(String.valueOf(User.getCurrentUser().getUid()))) {
            error = getString(R.string.guarantee_create_uid_error);
        } else if (!hasEnoughBalance()) {
            String min = new BigDecimal(assetsBalance.getMinAmount().toString())
                    .divide(BigDecimal.valueOf(Math.pow(10, assetsBalance.getDecimal())))
                    .stripTrailingZeros()
                    .toPlainString();
            error = getString(R.string.guarantee_min_quantity) + min + " " + CoinHelper.getSimpleCode(assetsBalance.getCoinCode());
        } else if (isAmountWithinBalance()) {
            // Passing every check records the guaranteeInviteShown preference and starts signing
            // on a worker thread under a wait dialog.
            prefs.edit().guaranteeInviteShown().put(true).apply();
            showDefaultWaitDialog();
            signGuaranteeTx();
            return;
        } else {
            error = getString(R.string.pie_wallet_balance_insufficient);
        }

        ToastUtils.show(this, error);

    }


    @Click
    public void onPieBankClick() {
        // Re-selecting the current source is ignored, which avoids a redundant balance reload.
        if (payType != GuaranteePayType.PieBank) {
            setPayType(GuaranteePayType.PieBank);
        }
    }
    @Click
    public void onPieWalletClick() {
        if (payType != GuaranteePayType.PieWallet) {
            setPayType(GuaranteePayType.PieWallet);
        }
    }


}
