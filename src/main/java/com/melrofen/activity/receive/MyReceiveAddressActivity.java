/*
 * Shows the user's receiving address for one coin as text and a QR code, or a lightning invoice
 * when lightningMode is set. It also offers amount requests, address switching, device address
 * checks, token sends and an action menu. setupToolbar runs after view injection, settles coinCode
 * and then calls loadAddressData, which picks the user, the address and the header, notice and QR
 * contents. Address state (rawAddress, displayAddress, addressIndex, addressType, legacyFormat) is
 * shared and changed by menu actions, activity results and the server refresh, each of which
 * re-renders the text and QR afterwards. In lightning mode two self-rescheduling runnables poll
 * the invoice status and update the expiry text, and onDestroy removes them.
 */
package com.melrofen.activity.receive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.core.graphics.drawable.DrawableCompat;
import com.melrofen.R;
import com.walletconnect.ActionSheetDialog;
import com.walletconnect.ActionSheetBuilder;
import com.melrofen.activity.DetectOtherAssetsActivity_;
import com.melrofen.activity.MyAddressHistoryActivity_;
import com.melrofen.activity.addressformat.AddressFormatSwitchActivity_;
import com.melrofen.activity.lightning.LightningReceivingSuccessActivity_;
import com.melrofen.activity.multaddress.MultAddressManagerActivity_;
import com.melrofen.activity.nervos.NervosAddressActivity_;
import com.melrofen.activity.privatekey.PrivateKeyShowGuideActivity_;
import com.melrofen.activity.signmessage.SignMessageActivity_;
import com.melrofen.activity.vote.EosAccountManagerActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.LightningService;
import com.melrofen.api.service.TokenService;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import org.web3j.crypto.CipherException;
import com.melrofen.model.AddressHistory;
import com.melrofen.model.AddressShare;
import com.melrofen.model.AddressType;
import com.melrofen.model.CoinAddressInfo;
import com.melrofen.model.MyAddress;
import com.melrofen.model.User;
import com.melrofen.model.algorand.AddressQr;
import com.melrofen.model.event.EosAccountRefressh;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.model.lightning.LightningInvoice;
import com.melrofen.model.lightning.LightningTx;
import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.SeedWriteAgainUtil;
import com.melrofen.util.Utils;
import com.google.gson.JsonSyntaxException;
import com.walletconnect.AppContext;
import com.walletconnect.AppPreferences_;
import com.walletconnect.AccountLoginFlow;
import com.walletconnect.ActivityResultHelper;
import com.walletconnect.AddressFormatter;
import com.walletconnect.AddressPopup;
import androidx.appcompat.app.AlertDialog;
import com.walletconnect.ApiClient2;
import com.walletconnect.BaseDialogActivity;
import com.walletconnect.BaseKeystoreDialogFragment;
import com.walletconnect.BaseReceiveAmountFragment;
import com.walletconnect.BipPathFactory;
import com.walletconnect.BithdInfoProvider;
import com.walletconnect.BitHdConnector;
import com.walletconnect.BitHdSigner;
import com.walletconnect.HardwareWalletChecker;
import com.walletconnect.BrowserUtils;
import com.walletconnect.ClipboardHelper;
import androidx.core.content.ContextCompat;
import com.walletconnect.ConfirmDialog;
import com.walletconnect.ConfirmDialogBuilder;
import com.walletconnect.CoinAddressChecker;
import com.walletconnect.CoinRegistry;
import com.walletconnect.CoinHelper;
import com.walletconnect.ExportHelper;
import com.walletconnect.KeystorePasswordDialog;
import com.walletconnect.MainHandler;
import com.walletconnect.PaymentUris;
import com.walletconnect.QrCodeGenerator;
import com.walletconnect.RpcManager;
import com.walletconnect.SendFlowController;
import com.walletconnect.StatusBarUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.TrezorSignHelper;
import com.walletconnect.WalletManager;
import com.walletconnect.BleConnectionManager;
import com.walletconnect.ReceiveAmountFragment;
import com.walletconnect.ShareHelper;
import com.walletconnect.QrDialogFragment;
import com.walletconnect.QrDialogFragment_;
import com.walletconnect.SessionSigningFlow;
import com.walletconnect.DetectMenuPopup;
import com.walletconnect.DetectMenuBuilder;
import com.walletconnect.BchAddressCodec;
import com.walletconnect.AddressFormatUtil;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_receive_address)
public class MyReceiveAddressActivity extends BaseDialogActivity implements BitHdSigner.SignSuccessCallback, BitHdSigner.SignFailureCallback {
    /**
     * Extra key under which the token picker returns a serializable TokenService.TokenInfo;
     * onActivityResult reads it for TOKEN_REQUEST_CODE.
     */
    public static String TOKEN_INFO_EXTRA_KEY = "extract_token_info";
    /**
     * Signer dialog that releaseDialog dismisses; when non-null it is also given every activity
     * result, without ending the result dispatch.
     */
    public BitHdSigner dialogHelper;
    /**
     * JSON form of a User; loadAddressData falls back to User.current() when this is empty or
     * fails to parse.
     */
    @Extra
    public String userJson;
    /**
     * Invoice shown in lightning mode; its invoice string replaces the address and its id drives
     * the status polling.
     */
    @Extra
    public LightningInvoice lightningInvoice;
    @ViewById
    public Toolbar toolbar;
    @ViewById
    public ImageView qrImageView;
    @ViewById
    public TextView addressView;
    @ViewById
    public TextView subtitleView;
    @ViewById
    public TextView noticeView;
    @ViewById
    public TextView copyButton;
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView dismissView;
    @ViewById
    public FrameLayout amountLayout;
    @ViewById
    public FrameLayout hdLayout;
    /**
     * Together with a non-empty invoice this switches the screen to invoice display; it also skips
     * the seed backup check on load and on copy.
     */
    @Extra
    public boolean lightningMode = false;
    @ViewById
    public ImageView accountIcon;
    @ViewById
    public ImageView lightningIcon;
    @ViewById
    public TextView expireView;
    @ViewById
    public TextView hdBadgeView;
    /**
     * Generated preferences: cashAddrEnabled is the default legacy flag, lastCoinCode the fallback
     * coin, and the reuse and tip flags are written here.
     */
    @Pref
    public AppPreferences_ addressPref;
    @ViewById
    public TextView invoiceMemoView;
    /**
     * May arrive empty; setupToolbar then fills it from the lastCoinCode preference, defaulting to
     * the BTC code, before any other method reads it.
     */
    @Extra
    public String coinCode;
    /**
     * getDisplayName uses it as the screen name when non-empty, and showUpdateAddressDialog passes
     * it as withCurAddress to the multi-address manager.
     */
    @Extra
    public String customAddress;
    /**
     * For memo coins an empty value hides the amount row and the Set amount menu item; otherwise
     * it is encoded into the memo payment URI.
     */
    @Extra
    public String memoTag;
    @ViewById
    public TextView memoTextView;
    /**
     * When coinCode falls back in setupToolbar it is set to that coin's decimals;
     * refreshTransferQrCode passes it to the memo URI builder.
     */
    @Extra
    public int accountIndex;
    @ViewById
    public LinearLayout cardLayout;
    @ViewById
    public ImageView topBackground;
    @ViewById
    public ImageView anchorView;
    /**
     * Address as shown and encoded in the QR; the extra is only kept when no CoinAddressInfo
     * exists, and setAddress derives it from rawAddress.
     */
    @Extra
    public String displayAddress;
    @ViewById
    public LinearLayout networkLayout;
    @ViewById
    public TextView networkRemindView;
    @ViewById
    public View divider;
    @ViewById
    public View hdDivider;
    @ViewById
    public TextView hdHintView;
    /**
     * Last bitmap given to setQrBitmap; onShareClick shares it, and it stays null until the first
     * QR has been rendered.
     */
    public Bitmap qrBitmap;
    /**
     * Empty means the QR holds the bare address; refreshTransferUI sets it, and afterwards
     * refreshQrCode builds a payment URI instead.
     */
    public String transferAmount;
    public String transferCurrency;
    public String transferMemo;
    /**
     * Scheme from PaymentUris.schemeForCoin; when empty, no amount row or Set amount item is
     * offered.
     */
    public String uriScheme;
    /**
     * Coin code taken from the coin's CoinAddressInfo; the private key guide uses it in place of
     * coinCode when present.
     */
    public String addressMemo;
    /**
     * HD index of the shown address; startReceiveFlow, token sends, signing and detection all read
     * it through getAddressIndex.
     */
    public int addressIndex;
    public List<MyAddress> myAddressList;
    public User currentUser;
    /**
     * Starts as Normal; for BTC updateHeaderText and refreshAddressFormat replace it with the
     * user's type, which controls uppercase encoding and the script type.
     */
    public AddressType addressType = AddressType.Normal;
    /**
     * Address before any legacy or cash conversion; setAddress always stores its input here so the
     * format can be switched back from the original.
     */
    public String rawAddress;
    /**
     * Loaded from cashAddrEnabled in loadAddressData and changed by the format toggle; it is
     * passed to setAddress, the device check and path creation.
     */
    public boolean legacyFormat;
    public SeedWriteAgainUtil seedBackupUtil;
    public AccountLoginFlow hdHelper2;
    public SendFlowController tokenHelper;
    public ActivityResultHelper resultHelper;
    /**
     * Set by startReceiveFlow and cleared on success or cancel; while it is non-null,
     * onActivityResult hands every result to it and stops there.
     */
    public TrezorSignHelper coinReceiver;
    /**
     * Dialog shown during the device address check; startReceiveFlow dismisses any earlier one
     * before building a new one.
     */
    public QrDialogFragment qrDialog;
    /**
     * Created lazily by showProgressWith and released and nulled in onDestroy; permission results
     * are forwarded to it.
     */
    public BitHdConnector permissionHelper2;
    /**
     * Two QR payload styles toggled from the menu; ALGOWALLET makes refreshQrCode encode an
     * AddressQr as JSON for coins that support it.
     */
    public enum QrcodeType {
        ALGOWALLET,
        MELROFEN;

        /**
         * Label resolved through AppContext.context; every value other than ALGOWALLET gets the
         * default label.
         */
        public String getName(){
            switch (this){
                case ALGOWALLET:
                    return  AppContext.context.getString(R.string.compatible_algo_wallet_qr_code);
                default:
                    return  AppContext.context.getString(R.string.melrofen_wallet_qr_code);
            }
        }
    }
    public QrcodeType qrcodeType = QrcodeType.MELROFEN;

    /**
     * Copy through the same path as the copy button, including the seed backup check.
     */
    @Click
    public void onAddressCopyClick() {
        copyAddress();
    }

    /**
     * Runs off the main thread: asks the server for a new address of the current type, then
     * fetches the user again. The address and index are adopted only when User.isAddressUpdated
     * confirms the change for this coin. The address goes through setAddress with legacyFormat so
     * it keeps the chosen format, and updateAddressView later dismisses the progress dialog. A
     * failed check shows a toast, and a network error only dismisses the progress dialog.
     */
    @Background
    public void refreshAddressFromServer() {
        UserService userService = ApiClient2.getService(UserService.class);
        try {
            final UserService.GenerateResult generateResult = userService.generateAddress(CoinHelper.getCodePrefix(coinCode), addressType.getValue());
            User user = userService.getUser(CoinHelper.getCodePrefix(coinCode), WalletManager.getInstance().getPendingToken());
            if (User.isAddressUpdated(user, Coin.fromValue(coinCode))) {
                addressIndex = generateResult.getIndex();
                setAddress(generateResult.getAddress(), legacyFormat);
                currentUser = user;
                // View work goes back to the main thread; updateAddressView re-renders the QR,
                // shows the success toast and closes the wait dialog.
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAddressView();
                    }
                });
            } else {
                showMessage(R.string.address_book_update_failed);
                dismissProgressDialog();
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Does nothing unless lightning mode has an invoice with an id. A successful request goes to
     * onInvoiceStatusChanged, which keeps polling while the invoice is pending. A network error
     * schedules another attempt 5 seconds later on titleView, so polling continues through
     * failures until onDestroy removes the runnable.
     */
    @Background
    public void fetchLightningInvoice() {
        if (lightningMode && lightningInvoice != null && !Utils.isEmpty(lightningInvoice.getInvoiceId())) {
            try {
                LightningService lightningService = ApiClient2.getService(LightningService.class);
                LightningTx lightningTx = lightningService.getInvoiceStatus(Coin.BTC.getCode(), lightningInvoice.getInvoiceId());
                onInvoiceStatusChanged(lightningTx);
            } catch (RetrofitError e) {
                e.printStackTrace();
                titleView.postDelayed(invoicePollRunnable, 5000L);
            }
        }
    }

    /**
     * Kept in a field so that onDestroy can remove this same instance from titleView's queue.
     */
    private final Runnable invoicePollRunnable = new Runnable() {
        @Override
        public void run() {
            fetchLightningInvoice();
        }
    };

    /**
     * Same reason: expireView.removeCallbacks in onDestroy needs this exact instance.
     */
    private final Runnable invoiceCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            startInvoiceCountdown();
        }
    };

    /**
     * Pending schedules another poll in 5000 ms. Any other status posts a refresh event and closes
     * the screen, and only the Used status also opens the receiving success screen, launched from
     * the finishing activity.
     */
    @UiThread
    public void onInvoiceStatusChanged(LightningTx tx) {
        if (tx.getStatus() == LightningTx.Status.Pending) {
            titleView.postDelayed(invoicePollRunnable, 5000L);
        } else {
            EventBus.getDefault().post(new RefreshEvent("refresh"));
            finish();
            if (tx.getStatus() == LightningTx.Status.Used) {
                LightningReceivingSuccessActivity_.builder(this).start();
            }
        }
    }

    /**
     * Called after the address changes. For custom accounts showing a plain address QR it resets
     * the text colour to black, which clears the green or red left by showCheckFinishedDialog. It
     * then rewrites the text, shows the success toast and closes any wait dialog.
     */
    @UiThread
    public void updateAddressView() {
        refreshQrCode();
        if (WalletManager.getInstance().isCustomAccount() && Utils.isEmpty(transferAmount) && !CoinHelper.supportsAlgoQr(coinCode)) {
            addressView.setTextColor(getResources().getColor(R.color.black));
        }
        setAddressText(displayAddress);
        showMessage(R.string.dialog_address_qr_request_success);
        dismissProgressDialog();
    }

    /**
     * Picks the QR payload in this order: the AlgoWallet JSON when the coin supports it and that
     * type is selected, then the bare address when no amount is set, otherwise the transfer URI.
     * Because the JSON case is checked first, an amount set while ALGOWALLET is active still
     * yields the JSON payload.
     */
    @Background
    public void refreshQrCode() {
        String result = null;
        if (CoinHelper.supportsAlgoQr(coinCode) && qrcodeType == QrcodeType.ALGOWALLET) {
            AddressQr addressQr = new AddressQr(displayAddress);
            result = ApiClient2.gson.toJson(addressQr);
        }else if (Utils.isEmpty(transferAmount)) {
            // Address types flagged uppercase are encoded fully uppercased; the rest go through
            // the coin's AddressFormatUtil formatting.
            if (addressType.isUppercase())
                result = displayAddress.toUpperCase();
            else
                result = AddressFormatUtil.format(displayAddress, coinCode);
        } else {
            refreshTransferQrCode();
            return;
        }
        Bitmap bitmap = QrCodeGenerator.encode(result, 400, 25);
        setQrBitmap(bitmap);
    }

    /**
     * Builds the payment QR for the amount currently set. Non-memo coins format the address
     * exactly as refreshQrCode does before adding the scheme and amount. It runs on whichever
     * thread calls it and hands the bitmap to setQrBitmap, which switches to the UI thread.
     */
    public void refreshTransferQrCode() {
        String result;
        // Memo coins encode memoTag (the "contractAddress" extra), accountIndex (the "unitDecimal"
        // extra) and transferCurrency (the raw value) into the URI. Other coins encode
        // scheme, address and amount.
        if (CoinHelper.isMemoCoin(coinCode)) {
            result = PaymentUris.buildMemoUri(AddressFormatUtil.format(displayAddress, coinCode), memoTag, accountIndex, transferCurrency);
        } else {
            String address = addressType.isUppercase() ? displayAddress.toUpperCase() : AddressFormatUtil.format(displayAddress, coinCode);
            result = PaymentUris.buildPaymentUri(uriScheme, address, transferAmount);
        }
        Bitmap bitmap = QrCodeGenerator.encode(result, 400, 25);
        setQrBitmap(bitmap);
    }

    /**
     * Storing the bitmap keeps the share action in step with what is on screen.
     */
    @UiThread
    public void setQrBitmap(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
        this.qrBitmap = bitmap;
    }

    public int getAddressIndex() {
        return this.addressIndex;
    }

    /**
     * On a custom EVM network it returns customAddress if set, else the RPC symbol if set, else
     * falls through to the general rule. That rule is customAddress, or else the coin's simple
     * code. For example, a custom network with empty customAddress and symbol "X" yields "X".
     */
    public String getDisplayName() {
        String result;
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            if (!Utils.isEmpty(customAddress)) {
                return customAddress;
            } else if (!Utils.isEmpty(RpcManager.getInstance().getSymbol())) {
                return RpcManager.getInstance().getSymbol();
            }
        }

        if (!Utils.isEmpty(customAddress)) {
            result = customAddress;
        } else {
            result = CoinHelper.getSimpleCode(coinCode);
        }

        return result;
    }

    /**
     * Must run after view injection because it writes views; setupToolbar calls it. currentUser is
     * filled first because the address fallback, the header and the menu read it. The address is
     * chosen in this order: the lightning invoice, then the coin's CoinAddressInfo, then the
     * displayAddress extra, then the user's current address. The UI updates that follow all read
     * that choice.
     */
    public void loadAddressData(){
        if (!Utils.isEmpty(userJson)) {
            try {
                currentUser = ApiClient2.gson.fromJson(userJson, User.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                currentUser = User.current();
            }
        } else {
            currentUser = User.current();
        }
        // The tag reads User.current() rather than currentUser, so it reflects the stored user
        // even when userJson was passed.
        if (CoinHelper.isCkb(coinCode) && !Utils.isEmpty(User.current().getCurrentAddress()) && OpUtils.getInstance().getCkbAddressType(User.current().getCurrentAddress()).isAcp()) {
            this.ckbTagView.setVisibility(View.VISIBLE);
        }
        uriScheme = PaymentUris.schemeForCoin(coinCode);
        addressMemo = null;
        // The invoice string becomes the address; setupAddressText shortens it to one line, and
        // the countdown starts its one-minute refresh.
        if (lightningMode && lightningInvoice != null && !Utils.isEmpty(lightningInvoice.getInvoice())) {
            displayAddress = lightningInvoice.getInvoice();
            setupAddressText();
            startInvoiceCountdown();
        } else {
            CoinAddressInfo currentInfo = CoinAddressChecker.getCoinAddressInfo(coinCode);
            if (currentInfo != null) {
                displayAddress = currentInfo.getAddress();
                addressIndex = currentInfo.getIndex();

                if (currentInfo.hasCoinCode()) {
                    addressMemo = currentInfo.getCoinCode();
                }
            }else if(displayAddress == null){
                displayAddress = currentUser.getCurrentAddress();
            }
        }
        myAddressList = currentUser.getAddresses();
        rawAddress = displayAddress;

        // setAddress below is called without the flag, so it reads this same preference again
        // itself.
        legacyFormat = addressPref.cashAddrEnabled().getOr(false);
        setAddress(displayAddress);
        setAddressText(displayAddress);
        updateHeaderText();
        refreshQrCode();
        updateExtraFields();
        updateNoticeText();
        // The helper is kept in a field because copy, share and address update call checkAndShow
        // again and stop when it returns true.
        if (!lightningMode) {
            seedBackupUtil = new SeedWriteAgainUtil(this);
            seedBackupUtil.checkAndShow();
        }
        updateSwitchVisibility();
        // Shown once the showAddressChangeTip preference is true; confirming writes two other tip
        // flags, and the dialog can't be dismissed by touching outside.
        if (!CoinHelper.isSingleAddressCoin(coinCode) && !CoinHelper.isSingleAddressCoin(coinCode) && addressPref.showAddressChangeTip().getOr(false)) {
            ConfirmDialogBuilder.DialogBuilder tipBuilder = ConfirmDialogBuilder.builder();
            tipBuilder.messageRes(R.string.my_address_change_tip);
            ConfirmDialog confirmDialog = tipBuilder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    addressPref.edit().addressChangeTip().put(false).apply();
                    addressPref.edit().addressChangeTipConfirmed().put(true).apply();
                }
            });
            confirmDialog.setCancelableOutside(false);
            confirmDialog.show(getSupportFragmentManager());
        }
        // Called on every load; outside lightning mode, or without an invoice id, it returns at
        // once.
        fetchLightningInvoice();

        // EVM coins get a network reminder; a named chain description is inserted when available,
        // while custom networks and unnamed chains get the generic text.
        if (CoinHelper.isEvmMainCoin(coinCode) || CoinHelper.isOtherEvmChain(coinCode)) {
            networkLayout.setVisibility(View.VISIBLE);
            if (!CoinHelper.isEthOnCustomNetwork(coinCode)) {
                String network = CoinHelper.getEvmChainDescription(coinCode);
                if (!Utils.isEmpty(network))
                    networkRemindView.setText(getString(R.string.mainnet_network_receive_remind, network));
                else {
                    networkRemindView.setText(getString(R.string.other_mainnet_network_receive_remind));
                }
            } else {
                networkRemindView.setText(getString(R.string.other_mainnet_network_receive_remind));
            }
        } else {
            networkLayout.setVisibility(View.GONE);
        }

        // For custom accounts on coins that need a firmware check, unsupported firmware shows an
        // upgrade dialog whose action closes this screen.
        if (CoinHelper.isBithdCheckedCoin(coinCode)) {
            if (WalletManager.getInstance().isCustomAccount()) {
                if (!BithdInfoProvider.isFirmwareSupported(this, BleConnectionManager.getInstance().isRazorDevice())) {
                    BithdInfoProvider.showUpgradeDialog(this, R.string.bithd_need_upgrade, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    return;
                }
            }

        }
    }

    /**
     * An empty amount is ignored, so a previous request stays in effect. Otherwise the values are
     * stored, the QR is rebuilt and the subtitle shows amount and coin name. The memo row is
     * hidden with INVISIBLE, keeping its space in the layout.
     */
    public final void refreshTransferUI(String amount, String currency,String memo) {
        if (Utils.isEmpty(amount))
            return;
        transferAmount = amount;
        transferCurrency = currency;
        transferMemo = memo;
        refreshTransferQrCode();
        subtitleView.setText(getString(R.string.receive_address_scan_qr_code_transfer, transferAmount, this.getDisplayName()));
        if (!Utils.isEmpty(transferMemo)) {
            invoiceMemoView.setText(getString(R.string.tx_memo)+": " + transferMemo);
            invoiceMemoView.setVisibility(View.VISIBLE);
        } else {
            invoiceMemoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every toast on this screen is shown for 2000 ms.
     */
    public void showMessage(int resId) {
        ToastUtils.show(this, resId, 2000L, null);
    }

    /**
     * Starts an on-device check of the address. A fresh helper is made each time and any open QR
     * dialog is dismissed first. The coin is mapped to its base chain (TRX-chain coins to TRX,
     * TOKEN to ETH) together with the index, script type and legacy flag. The helper decides when
     * the QR dialog appears through onShowDialog. Success leads to showCheckFinishedDialog, and
     * both success and cancel clear coinReceiver so later activity results are no longer routed to
     * it.
     */
    @Click
    public void startReceiveFlow() {
        coinReceiver = new TrezorSignHelper(this);
        if (qrDialog != null && qrDialog.isAdded()) {
            qrDialog.dismiss();
        }
        QrDialogFragment_.AddressQrDialogFragmentBuilder dialogBuilder = QrDialogFragment_.builder();
        dialogBuilder.address(displayAddress);
        qrDialog = dialogBuilder.build();
        qrDialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                coinReceiver.cancel();
            }
        });
        Coin coin = Coin.fromValue(coinCode);
        if (coin.isTrxChain())
            coin = Coin.TRX;
        if(coin == Coin.TOKEN) coin = Coin.ETH;
        coinReceiver.checkAddress(coin, 0, 0, getAddressIndex(), addressType.getInputScriptType(), legacyFormat, new SessionSigningFlow.Callback() {
            @Override
            public void onSuccess() {
                coinReceiver = null;
                if (qrDialog != null && qrDialog.isAdded())
                    qrDialog.dismiss();
                showCheckFinishedDialog();
            }

            @Override
            public void onCancel() {
                coinReceiver = null;
                if (qrDialog != null && qrDialog.isAdded())
                    qrDialog.dismiss();
            }

            @Override
            public void onShowDialog() {
                qrDialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * The amount dialog is limited to the coin's decimals, and its result goes through
     * refreshTransferUI.
     */
    @Click
    public void showSetAmountDialog() {
        ReceiveAmountFragment.Builder amountBuilder = ReceiveAmountFragment.builder();
        amountBuilder.setUnitDecimal(CoinHelper.getDecimals(coinCode));
        BaseReceiveAmountFragment dialog = amountBuilder.build();
        dialog.setOnAmountSetListener(new BaseReceiveAmountFragment.OnAmountSetListener() {
            @Override
            public void onAmountSet(String amount, String currency, String memo) {
                refreshTransferUI(amount, currency, memo);
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @ViewById
    public TextView ckbTagView;

    /**
     * REUSE propagation runs it inline when already on the UI thread. A null expiry text hides the
     * row. Otherwise the text is shown and the check repeats every 60000 ms until the text equals
     * the expired string, at which point rescheduling stops.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void startInvoiceCountdown() {
        String remainingString = lightningInvoice.getExpireText();
        if (remainingString == null) {
            expireView.setVisibility(View.GONE);
        } else {
            expireView.setText(remainingString);
            expireView.setVisibility(View.VISIBLE);
            if (remainingString.equals(getString(R.string.lightning_transfer_expire))) {
                return;
            }
            expireView.postDelayed(invoiceCountdownRunnable, 60000L);
        }
    }

    /**
     * The first vararg, when given, selects the legacy form; with no vararg the cashAddrEnabled
     * preference decides. rawAddress always keeps the input. Only BCC and BCHSV go through
     * decodeLegacy and only BCHA through decodeCashAddr; other coins keep the address unchanged.
     * coinCode must be non-null here. Example: with the flag true and coin BCC, rawAddress = a and
     * displayAddress = decodeLegacy(a).
     */
    public final void setAddress(String address, boolean... extra) {
        this.rawAddress = address;
        boolean legacy = false;
        if (extra != null && extra.length != 0) {
            legacy = extra[0];
        } else {
            legacy = addressPref.cashAddrEnabled().getOr(false);
        }
        if (legacy && (coinCode.equals(Coin.BCC.code) || coinCode.equals(Coin.BCHSV.code)))
            address = BchAddressCodec.decodeLegacy(address);
        else if (legacy && coinCode.equals(Coin.BCHA.code))
            address = BchAddressCodec.decodeCashAddr(address);
        displayAddress = address;
    }

    /**
     * Deriving again from rawAddress means repeated toggles never convert an already converted
     * address. The posted updateAddressView re-renders the text and QR.
     */
    public final void setLegacyFormatAndRefresh(boolean legacyFormat) {
        this.legacyFormat = legacyFormat;
        this.setAddress(rawAddress,legacyFormat);
        addressView.post(new Runnable() {
            @Override
            public void run() {
                updateAddressView();
            }
        });
    }

    /**
     * Long lightning invoices are cut in the middle on one line; the anchor becomes visible so
     * showMemoPopup can show the full text beside it.
     */
    public final void setupAddressText() {
        addressView.setSingleLine(true);
        addressView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        anchorView.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts for a lightning invoice. The full invoice, broken into groups by AddressFormatter,
     * is shown in a popup with WRAP_CONTENT size at the anchor view.
     */
    @Click
    public void showMemoPopup() {
        if (!lightningMode || lightningInvoice == null || Utils.isEmpty(lightningInvoice.getInvoice()))
            return;
        TextView contentView = new TextView(this);
        contentView.setTextColor(getResources().getColor(R.color.white));
        contentView.setText(AddressFormatter.format(lightningInvoice.getInvoice(), 4, 20));
        AddressPopup popup = new AddressPopup(this);
        popup.setContentView(contentView, new ViewGroup.LayoutParams(-2, -2));
        popup.showAt(anchorView);
    }

    /**
     * This click opens the action menu instead of copying; copying is on onCopyButtonClick.
     */
    @Click
    public void onCopyViewClick(View v) {
        showDetectMenu(v);
    }

    @Click
    public void onCopyButtonClick() {
        copyAddress();
    }

    /**
     * Lightning mode shows the amount in sats only when the invoice amount parses to a positive
     * BigInteger, and the generic invoice text otherwise. In normal mode this is where BTC takes
     * the user's addressType and where coins without CoinAddressInfo take the user's current
     * index. For example, BTC with P2WPKH gives "BTC " + the native segwit label + the subtitle
     * text. Memo coins without memoTag return early, which also skips the HD section.
     */
    public final void updateHeaderText() {
        if (lightningMode) {
            titleView.setText(getString(R.string.eos_receive_title));
            lightningIcon.setVisibility(View.VISIBLE);
            lightningIcon.setImageResource(R.drawable.icon_lightningnetwork_big);
            if (lightningInvoice == null) {
                subtitleView.setText(Coin.BTC.getSimpleCoincode() + " " + getString(R.string.lightning_invoice_receive));
            } else {
                if (!Utils.isEmpty(lightningInvoice.getAmount())) {
                    BigInteger amountValue = new BigInteger(lightningInvoice.getAmount());
                    if (amountValue.signum() > 0) {
                        subtitleView.setText(getString(R.string.receive_address_scan_qr_code_transfer, lightningInvoice.getAmount(), "sats"));
                    } else {
                        subtitleView.setText(Coin.BTC.getSimpleCoincode() + " " + getString(R.string.lightning_invoice_receive));
                    }
                } else {
                    subtitleView.setText(Coin.BTC.getSimpleCoincode() + " " + getString(R.string.lightning_invoice_receive));
                }
                if (!Utils.isEmpty(lightningInvoice.getMemo())) {
                    invoiceMemoView.setText(getString(R.string.tx_memo)+": " + lightningInvoice.getMemo());
                    invoiceMemoView.setVisibility(View.VISIBLE);
                }
                copyButton.setText(R.string.receive_address_copy_invoice);
            }
        } else {
            lightningIcon.setVisibility(View.GONE);
            titleView.setText(String.format(getString(R.string.main_drawer_item_address), getDisplayName().toUpperCase()));
            String filed = getDisplayName().toUpperCase() + " ";
            // Coins without CoinAddressInfo support take their index from the user rather than
            // from the CoinAddressInfo used in loadAddressData.
            if (!CoinAddressChecker.isSupportedAddress(coinCode)) {
                addressIndex = currentUser.getCurrentIndex();
            }
            if (Coin.fromValue(coinCode) == Coin.BTC) {
                addressType = currentUser.getAddressType();
                if (addressType == AddressType.P2SHP2WPKH) {
                    filed += getString(R.string.address_format_segwit);
                } else if (addressType == AddressType.P2WPKH) {
                    filed += getString(R.string.address_format_segwit_native);
                } else if (addressType == AddressType.P2TR) {
                    filed += "Taproot";
                }
            }
            subtitleView.setText(filed + getString(R.string.receive_address_sub_title));
            copyButton.setText(CoinHelper.isAccountCoin(coinCode) ? R.string.receive_address_copy_account : R.string.receive_address_copy_address);
            // The inline amount row appears whenever a scheme exists; showDetectMenu then leaves
            // out Set amount because the row is no longer GONE.
            if (!Utils.isEmpty(uriScheme)) {
                if (CoinHelper.isMemoCoin(coinCode) && Utils.isEmpty(memoTag)) {
                    return;
                }
                amountLayout.setVisibility(View.VISIBLE);
                hdDivider.setVisibility(View.GONE);
            }
            // The HD row needs a custom account and a derivation path for this coin and format;
            // the divider copies the amount row's visibility so only one separator shows.
            if (WalletManager.getInstance().isCustomAccount() && BipPathFactory.createPath(coinCode, legacyFormat) != null){
                hdLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(amountLayout.getVisibility());
                hdHintView.setVisibility(View.VISIBLE);
                hdDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checked in order, so a BTC fork coin gets the fork warning even if another test would also
     * match; EVM coins get an empty notice.
     */
    public final void updateNoticeText() {
        noticeView.setVisibility(View.VISIBLE);
        if (CoinHelper.isBtcForkCoin(coinCode)) {
            noticeView.setText(getString(R.string.btc_send_tx_check_other_coin_alert));
        } else if (CoinHelper.isAccountCoin(coinCode)) {
            noticeView.setText("* " + getString(R.string.eos_reveive_remind, getDisplayName()));
        } else if (CoinHelper.isEvmMainCoin(coinCode) || CoinHelper.isOtherEvmChain(coinCode)) {
            noticeView.setText("");
        } else {
            noticeView.setText("* " + getString(R.string.send_tx_check_other_coin_alert));
        }
    }

    /**
     * The card is made visible only for coins with CoinAddressInfo support or account coins; for
     * other coins it keeps its layout visibility.
     */
    public final void updateExtraFields() {
        if (CoinAddressChecker.isSupportedAddress(coinCode) || CoinHelper.isAccountCoin(coinCode)) {
            cardLayout.setVisibility(View.VISIBLE);
        } else {
            return;
        }
    }

    /**
     * Result of the on-device check. The dialog can't be cancelled or dismissed outside, so the
     * user must answer. Confirm turns the address text green and cancel turns it red;
     * updateAddressView resets it to black for custom accounts.
     */
    public void showCheckFinishedDialog() {
        dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(R.string.bithd_recevice_address_check_address_finish_alert));
        builder.cancelable(false);
        builder.autoDismiss(true);
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setCancelableOutside(false);
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                addressView.setTextColor(getResources().getColor(R.color.green));
            }
        });
        confirmDialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                addressView.setTextColor(getResources().getColor(R.color.red));
            }
        });
        confirmDialog.show(getSupportFragmentManager());
    }

    /**
     * Each helper is offered the result in a fixed order, and the first one that consumes it ends
     * the dispatch. dialogHelper is the exception: it receives the result but never stops the
     * dispatch. resultHelper is assumed non-null because setupHelper creates it after views. While
     * a device check is running, coinReceiver takes every result before the format and token codes
     * are considered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (hdHelper2 != null && hdHelper2.onActivityResult(requestCode, resultCode, data))
            return;
        if (tokenHelper != null && tokenHelper.handleActivityResult(requestCode, resultCode, data))
            return;
        if (dialogHelper != null) {
            dialogHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (resultHelper.handleActivityResult(requestCode, resultCode, data))
            return;
        if (seedBackupUtil != null && seedBackupUtil.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (coinReceiver != null) {
            coinReceiver.onActivityResult(requestCode, resultCode, data);
            // For these two codes a result other than OK aborts the check; the cancel and dismiss
            // are posted so they run after the current result handling returns.
            if ((requestCode == 2457 || requestCode == 2456) && resultCode != Activity.RESULT_OK && qrDialog != null && qrDialog.isAdded()) {
                dismissView.post(new Runnable() {
                    @Override
                    public void run() {
                        coinReceiver.cancel();
                        qrDialog.dismiss();
                    }
                });
            }
            return;
        }

        // 203 is the code used for the address format screen; on OK the user's chosen format is
        // reloaded.
        if (requestCode == 203 && resultCode == Activity.RESULT_OK) {
            refreshAddressFormat();
            return;
        }
        // The token picker returns through this code; a missing extra is ignored and the result
        // still reaches super.
        if (requestCode == TOKEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            TokenService.TokenInfo selectedToken =(TokenService.TokenInfo) data.getSerializableExtra(TOKEN_INFO_EXTRA_KEY);
            if (selectedToken != null) {
                onTokenSelected(selectedToken);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The status bar colour follows the account kind. hdHelper2 exists only for custom accounts,
     * so elsewhere it stays null and the token flow receives null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int color = WalletManager.getInstance().isCustomAccount() ? R.color.bithd_theme_color : R.color.home_coin_bg;
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, color));
        if (WalletManager.getInstance().isCustomAccount()) {
            hdHelper2 = new AccountLoginFlow(this);
        }
    }

    /**
     * Removing both runnables stops the poll and countdown loops from touching views after the
     * screen closes; the BLE connector is released once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        titleView.removeCallbacks(invoicePollRunnable);
        expireView.removeCallbacks(invoiceCountdownRunnable);
        if (permissionHelper2 != null) {
            permissionHelper2.release();
            permissionHelper2 = null;
        }
    }

    /**
     * Forwarded so that a scan started by showProgressWith can go on after the user answers the
     * permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper2 != null) {
            permissionHelper2.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * resultHelper must exist before onActivityResult runs, because that method calls it without a
     * null check.
     */
    @AfterViews
    public void setupHelper() {
        resultHelper = new ActivityResultHelper(this);
    }

    /**
     * The seed backup prompt can block the copy. What is copied is the coin-formatted
     * displayAddress, not rawAddress.
     */
    public final void copyAddress() {
        if (!lightningMode && seedBackupUtil != null && seedBackupUtil.checkAndShow()) {
            return;
        }
        if (displayAddress != null) {
            ClipboardHelper.copy(AddressFormatUtil.format(displayAddress, coinCode));
            showMessage(R.string.address_copy_success);
        }
    }

    // Runs the action right away when the device is connected, otherwise after connecting.
    public final void showProgressWith(final Runnable runnable) {
        if (HardwareWalletChecker.isConnected()) {
            runnable.run();
            return;
        }
        // One connector is reused across calls; the listener set after startScan runs the action
        // on reconnection.
        if (permissionHelper2 == null) {
            permissionHelper2 = new BitHdConnector(this);
        }
        permissionHelper2.startScan();
        permissionHelper2.setListener(new BitHdConnector.ReconnectListener() {
            @Override
            public void onReconnected() {
                runnable.run();
            }
        });
    }

    /**
     * Custom accounts need the device to be connected before the send flow starts; other wallets
     * start it right away. Both paths keep the controller in tokenHelper so that onActivityResult
     * and onTransferConfirmed can reach it. The send uses the External path with the current index
     * and type.
     */
    public final void onTokenSelected(final TokenService.TokenInfo token) {
        if (WalletManager.getInstance().isCustomAccount()) {
            showProgressWith(new Runnable() {
                @Override
                public void run() {
                    tokenHelper = new SendFlowController(MyReceiveAddressActivity.this, hdHelper2, resultHelper);
                    tokenHelper.startTokenSend(Coin.fromValue(coinCode), token, displayAddress, HDSeed.Path.External, getAddressIndex(), addressType);
                }
            });
        } else {
            tokenHelper = new SendFlowController(this, hdHelper2,resultHelper);
            tokenHelper.startTokenSend(Coin.fromValue(coinCode), token, displayAddress, HDSeed.Path.External, getAddressIndex(), addressType);
        }
    }

    /**
     * Runs off the main thread; the broadcast happens only if a token flow exists, and the signer
     * and progress dialogs close either way.
     */
    @Background
    public void onTransferConfirmed(long id, String txHash) {
        if (tokenHelper != null) {
            tokenHelper.broadcastTxAsync(String.valueOf(id), txHash, true);
        }
        releaseDialog();
        dismissProgressDialog();
    }

    /**
     * value 1 is stored as true and 0 as false; on failure value may be null but is never read.
     * Custom accounts write the bithd reuse key and other wallets write the plain one. Example:
     * reuse currently on means fetchReuseStatus sends 0, and the preference becomes false.
     */
    @UiThread
    public void onReuseSettingSaved(boolean isSuccess, Integer value) {
        this.dismissProgressDialog();
        if (isSuccess) {
            if (WalletManager.getInstance().isCustomAccount()) {
                this.addressPref.edit().bithdReuseAddress().put(value == 1).apply();
            } else {
                addressPref.edit().reuseAddress().put(value == 1).apply();
            }
        }
    }

    /**
     * A failed signature only closes the signer and progress dialogs.
     */
    @Override
    public void onSignFailure(long requestCode) {
        releaseDialog();
        dismissProgressDialog();
    }

    /**
     * Hands off to the background broadcast.
     */
    @Override
    public void onSignSuccess(long id, String txHash) {
        onTransferConfirmed(id, txHash);
    }

    /**
     * Runs after view injection, so views exist, and it runs loadAddressData last. coinCode
     * therefore has to be settled here first. The top background is tinted with the same colour
     * choice as the status bar.
     */
    @AfterViews
    public void setupToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            // Setup custom toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0.0f);
        }

        boolean isBithd = WalletManager.getInstance().isCustomAccount();
        Drawable drawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.icon_receive_top_bg));
        DrawableCompat.setTintList(drawable, getResources().getColorStateList(isBithd ? R.color.bithd_theme_color : R.color.home_coin_bg));
        topBackground.setBackgroundDrawable(drawable);

        if (WalletManager.getInstance().isMelrofenColdCurrent()) {
            hdBadgeView.setVisibility(View.VISIBLE);
        }
        // Example: no coinCode extra and no stored last coin gives the BTC code, and accountIndex
        // becomes BTC's decimals for the memo URI.
        if (Utils.isEmpty(coinCode)) {
            coinCode = addressPref.lastCoinCode().getOr(Coin.BTC.getCode());
            accountIndex = CoinHelper.getDecimals(coinCode);
        }
        loadAddressData();
    }

    @Click
    public void onUpdateClick() {
        showUpdateAddressDialog();
    }

    /**
     * Handles the address or account manager result (202). For EVM and firmware-checked coins it
     * posts a change event with the coin code, returns OK to the caller and adopts the
     * CoinAddressInfo address and index. Account coins with a selected account show the account
     * name instead. displayAddress is set directly, without setAddress, so rawAddress keeps its
     * earlier value.
     */
    @OnActivityResult(202)
    @UiThread
    public void onAddressResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            CoinAddressInfo currentInfo = CoinAddressChecker.getCoinAddressInfo(coinCode);
            if (CoinHelper.isEvmMainCoin(coinCode) || CoinHelper.isBithdCheckedCoin(coinCode) || CoinHelper.isOtherEvmChain(coinCode)) {
                EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change,coinCode));
                setResult(Activity.RESULT_OK);
                if (currentInfo != null) {
                    displayAddress = currentInfo.getAddress();
                    addressIndex = currentInfo.getIndex();
                    setAddressText(displayAddress);
                    refreshQrCode();
                }
            }
            else if (CoinRegistry.hasSelectedAccount(coinCode)) {
                EventBus.getDefault().post(new EosAccountRefressh(EosAccountRefressh.Type.Change));
                displayAddress = CoinRegistry.getSelectedAccount(coinCode).getAccountName();
                setAddressText(displayAddress);
                refreshQrCode();
            }
            updateSwitchVisibility();
            showMessage(R.string.dialog_address_qr_request_success);
        }
    }

    /**
     * The seed backup prompt can block sharing. The share bundles the address, type, last rendered
     * QR bitmap and display name.
     */
    @Click(R.id.share_address_button)
    public void onShareClick() {
        if (seedBackupUtil != null && seedBackupUtil.checkAndShow()) {
            return;
        }
        AddressShare share = new AddressShare(displayAddress, addressType, qrBitmap, getDisplayName());
        ShareHelper.shareAddress(share, this);
    }

    /**
     * Request code for the token picker, matched in onActivityResult.
     */
    public static int TOKEN_REQUEST_CODE = 201;

    /**
     * showDetectMenu fills a list of these in display order, and the popup reports the chosen one
     * back to its listener. Values without a case in that listener do nothing when selected.
     */
    public enum DetectMenuItemType {
        ItemTypeUpdateAddress,
        ItemTypeToSegwit,
        ItemTypeToNormal,
        ItemTypeSignMessage,
        ItemTypeNoSignMessage,
        ItemTypeCoin,
        ItemTypeToCash,
        ItemTypeToLegacy,
        ItemTypeShowPrivateKey,
        ItemTypeMyAddress,
        ItemTypeShowBithdAddress,
        ItemTypeExplorerSee,
        ItemTypeQrcodeSwap,
        ItemTypeReuseAddress,
        ItemTypeAddressFormatOptions,
        ItemTypeSetAmount,
        ItemTypeCKBShortAddress,
        ItemTypeExportKeystore,
    }

    /**
     * Runs after the format screen returns OK. The user is re-read and the address and index of
     * the newly chosen type are adopted. P2SHP2WPKH and P2WPKH get their own subtitle labels, and
     * every other type gets the plain subtitle. The options menu is invalidated and the view
     * refresh is posted.
     */
    @UiThread()
    public void refreshAddressFormat() {
        currentUser = User.current();
        addressType = currentUser.getAddressType();
        MyAddress myAddress = currentUser.getMyAddress(addressType);
        displayAddress = myAddress.getAddress();
        addressIndex = myAddress.getIndex();

        switch (addressType) {
            case P2SHP2WPKH:
                subtitleView.setText(getDisplayName() + " " + getString(R.string.address_format_segwit) + getString(R.string.receive_address_sub_title));
                break;
            case P2WPKH:
                subtitleView.setText(getDisplayName() + " " + getString(R.string.address_format_segwit_native) + getString(R.string.receive_address_sub_title));
                break;
            default:
                subtitleView.setText(getDisplayName() + getString(R.string.receive_address_sub_title));
                break;
        }
        supportInvalidateOptionsMenu();

        addressView.post(new Runnable() {
            @Override
            public void run() {
                updateAddressView();
            }
        });
    }

    /**
     * For account coins and lightning mode the icon is hidden for custom accounts, watch-only
     * selected accounts or lightning, and otherwise left as it was. All other coins show it.
     */
    public void updateSwitchVisibility() {
        if (CoinHelper.isAccountCoin(coinCode) || lightningMode) {
            if (WalletManager.getInstance().isCustomAccount() ||
                    (CoinRegistry.hasSelectedAccount(coinCode) && CoinRegistry.getSelectedAccount(coinCode).isWatchOnly())
                    || lightningMode) {
                accountIcon.setVisibility(View.GONE);
            }
        }else {
            accountIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the opposite of the current setting: reuse on sends 0, off sends 1. A network error
     * reports failure with a null value.
     */
    @Background
    public void fetchReuseStatus() {
        try {
            Integer value = User.current().isReuseAddress() ? 0 : 1;
            UserService userService = ApiClient2.getService(UserService.class);
            boolean result = userService.setReuseAddress(value).isSuccess();
            onReuseSettingSaved(result, value);
        } catch (RetrofitError e) {
            e.printStackTrace();
            onReuseSettingSaved(false, null);
        }
    }

    /**
     * Account, lightning, raw and plain address coins show the text as it is. Others show the
     * formatted address in groups of four. For coins with CoinAddressInfo the memo row is shown,
     * with a placeholder when the memo is empty, and for the rest it is hidden.
     */
    public void setAddressText(String address) {
        if (CoinHelper.isAccountCoin(coinCode) ||lightningMode || CoinHelper.hasRawAddress(coinCode) || CoinHelper.hasPlainAddress(coinCode)) {
            addressView.setText(address);
        } else {
            addressView.setText(AddressFormatter.format(AddressFormatUtil.format(address, coinCode), 4));
            CoinAddressInfo addressInfo = CoinAddressChecker.getCoinAddressInfo(coinCode);
            if (addressInfo != null) {
                if (!Utils.isEmpty(addressInfo.getMemo())) {
                    memoTextView.setText(getString(R.string.tx_memo)+": " + addressInfo.getMemo());
                } else {
                    memoTextView.setText(getString(R.string.tx_memo)+": " + getString(R.string.candidate_website_empty));
                }
                memoTextView.setVisibility(View.VISIBLE);
            } else {
                memoTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Safe to call when no signer dialog was created.
     */
    public final void releaseDialog() {
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
    }

    /**
     * The message depends on the current reuse setting; only confirming proceeds, through
     * onReuseAddressConfirmed.
     */
    public void showReuseAddressDialog() {
        boolean isOpen = User.current().isReuseAddress();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(getString(!isOpen ? R.string.reuse_address_enabled_off_msg : R.string.reuse_address_enabled_on_msg));
        builder.positiveText(getString(R.string.ok));
        builder.negativeText(getString(R.string.cancel));
        ConfirmDialog confirmDialog = builder.build();
        confirmDialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                onReuseAddressConfirmed();
            }
        });
        confirmDialog.show(getSupportFragmentManager());
    }

    /**
     * The wait dialog is closed in onReuseSettingSaved once the background request finishes.
     */
    public void onReuseAddressConfirmed() {
        showDefaultWaitDialog();
        fetchReuseStatus();
    }

    /**
     * Builds the menu from coin, wallet and address state, and the order of the add calls is the
     * order shown. detectCoins and coin are final because the selection listener captures them.
     * The listener then starts the matching screen, dialog or refresh.
     */
    public final void showDetectMenu(View view) {
        final List<DetectMenuItemType> menuItems = new ArrayList<>();
        final Coin coin = Coin.fromValue(coinCode);
        if (CoinHelper.isCkbShortAddressCoin(coinCode) && OpUtils.getInstance().getCkbAddressType(User.current().getCurrentAddress()).isAcp()) {
            menuItems.add(DetectMenuItemType.ItemTypeCKBShortAddress);
        }
        if (CoinHelper.canUpdateAddress(coinCode)) {
            menuItems.add(DetectMenuItemType.ItemTypeUpdateAddress);
        }
        if (CoinHelper.hasAddressHistory(coinCode))
            menuItems.add(DetectMenuItemType.ItemTypeMyAddress);
        // Set amount is offered only when a scheme exists, memo coins have a memoTag, and the
        // inline amount row is hidden, so the action never shows twice.
        if (!Utils.isEmpty(uriScheme)
                && !(CoinHelper.isMemoCoin(coinCode) && Utils.isEmpty(memoTag))
            && amountLayout.getVisibility() == View.GONE)
            menuItems.add(DetectMenuItemType.ItemTypeSetAmount);
        if(coin == Coin.BTC && !WalletManager.getInstance().isMelrofenColdCurrent()){
            menuItems.add(DetectMenuItemType.ItemTypeAddressFormatOptions);
        }

        if (WalletManager.getInstance().isMelrofenCurrent()) {
            if (coin == Coin.BTC) {
                // On BTC, signing is offered only for Normal and P2WPKH addresses; other types get
                // the non-selectable sign item.
                menuItems.add(addressType == AddressType.Normal || addressType == AddressType.P2WPKH ? DetectMenuItemType.ItemTypeSignMessage : DetectMenuItemType.ItemTypeNoSignMessage);
            } else if (CoinHelper.canSignMessage(coinCode)) {
                menuItems.add(DetectMenuItemType.ItemTypeSignMessage);
            }
        }else if (WalletManager.getInstance().isCustomAccount() && currentUser.getType() == User.Type.Normal) {
            if (coin == Coin.BTC && addressType == AddressType.Normal) {
                getString(R.string.detect_another_assets, Coin.BCHSV.getSimpleCoincode());
                menuItems.add(DetectMenuItemType.ItemTypeCoin);
            }
        }

        final List<Coin> detectCoins = new ArrayList<>();
        // Cold wallets get no detection. Elsewhere detection needs a Normal user or an Ethereum,
        // or non-VNS Ethereum-fork, coin, with the coin list chosen by wallet kind and address
        // type.
        if (!WalletManager.getInstance().isMelrofenColdCurrent()) {
            if (currentUser.getType() == User.Type.Normal || coin.isEthereum() || (coin.isForkEthereum() && !coin.isVNSChain())) {
                Coin[] detectables;
                if (WalletManager.getInstance().isMelrofenCurrent()) {
                    detectables = coin.getDetectCoinsByAddressType(addressType);
                } else { //bithd
                    detectables = coin.getBithdDetectCoinsByAddressType(addressType);
                }

                if (detectables != null && detectables.length > 0) {
                    menuItems.add(DetectMenuItemType.ItemTypeCoin);
                    detectCoins.addAll(Arrays.asList(detectables));
                }
            }
        }

        // The bitcoin-cash family gets one toggle whose label depends on the current legacyFormat.
        if (coin == Coin.BCC || coin == Coin.BCHSV || coin == Coin.BCHA) {
            if (legacyFormat) {
                menuItems.add(DetectMenuItemType.ItemTypeToLegacy);
            } else {
                menuItems.add(DetectMenuItemType.ItemTypeToCash);
            }
        }

        // The private key item needs either a coin without imported keys or no stored imported
        // key, and either a non-account coin or a selected account that isn't watch-only.
        if ((!CoinHelper.usesImportedKey(coinCode) || !AddressPrivateKeyUtils.getInstance().hasPrivateKey(coinCode))
                && (!CoinHelper.isAccountCoin(coinCode) || CoinRegistry.hasSelectedAccount(coinCode) && !CoinRegistry.getSelectedAccount(coinCode).isWatchOnly())) {
            if(WalletManager.getInstance().isMelrofenCurrent()){
                menuItems.add(DetectMenuItemType.ItemTypeShowPrivateKey);
            }
        }

        // explorerText stays empty unless an explorer exists; the popup receives it either way.
        String explorerText = "";
        Integer explorerResId = null;
        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
            if (!Utils.isEmpty(RpcManager.getInstance().getCurrentRpc().getExplorerUrl())) {
                explorerResId = R.string.rpc_custom_see_address_explorer;
                menuItems.add(DetectMenuItemType.ItemTypeExplorerSee);
            }
        } else {
            if (Coin.fromValue(coinCode).getAddressInfoExplorer() != null) {
                // The coin's explorer gives the URL prefix the address is appended to when opened;
                // the menu label is the shared "see address in explorer" text.
                explorerResId = R.string.rpc_custom_see_address_explorer;
                menuItems.add(DetectMenuItemType.ItemTypeExplorerSee);
            }
        }
        if (explorerResId != null)
            explorerText = getString(explorerResId);

        if (CoinHelper.supportsAlgoQr(coinCode))
            menuItems.add(DetectMenuItemType.ItemTypeQrcodeSwap);

        if (CoinHelper.isBtcForkCoin(coinCode))
            menuItems.add(DetectMenuItemType.ItemTypeReuseAddress);

        if (CoinHelper.canExportKeystore(coinCode))
            menuItems.add(DetectMenuItemType.ItemTypeExportKeystore);


        DetectMenuBuilder.Builder menuBuilder = DetectMenuBuilder.builder();
        menuBuilder.items(menuItems);
        menuBuilder.qrcodeType(qrcodeType);
        menuBuilder.explorerText(explorerText);
        DetectMenuPopup popup = menuBuilder.build();
        popup.setOnItemSelectListener(new DetectMenuPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(DetectMenuItemType type) {
                switch (type) {
                    case ItemTypeAddressFormatOptions:
                        AddressFormatSwitchActivity_.intentBuilder(MyReceiveAddressActivity.this).startForResult(203);
                        break;
                    case ItemTypeMyAddress:
                        // QTUM shows a warning first, and history opens only on confirm.
                        if (CoinHelper.isQtum(coinCode)) {
                            ConfirmDialogBuilder.DialogBuilder historyBuilder = ConfirmDialogBuilder.builder();
                            historyBuilder.message(getString(R.string.qtum_history_addresses_remind));
                            historyBuilder.positiveText(getString(R.string.ok));
                            historyBuilder.negativeText(getString(R.string.cancel));
                            ConfirmDialog dialog = historyBuilder.build();
                            dialog.setOnConfirm(new Runnable() {
                                @Override
                                public void run() {
                                    showAddressHistory();
                                }
                            });
                            dialog.show(getSupportFragmentManager());
                        } else {
                            showAddressHistory();
                        }
                        break;
                    case ItemTypeUpdateAddress:
                        showUpdateAddressDialog();
                        break;
                    case ItemTypeCoin:
                        // Bitcoin-cash coins are detected with rawAddress, the address before
                        // legacy or cash conversion; other coins use the displayed one.
                        String address = coin.isBitcoinCash() ? rawAddress : displayAddress;
                        DetectOtherAssetsActivity_.builderFor(MyReceiveAddressActivity.this)
                                .address(address)
                                .addressType(addressType)
                                .currentCoin(coin).index(getAddressIndex())
                                .path(HDSeed.Path.External).detectCoins(detectCoins.toArray(new Coin[0])).start();
                        break;
                    case ItemTypeSignMessage:
                        AddressHistory addressHistory = new AddressHistory(getAddressIndex(), displayAddress, addressType);
                        SignMessageActivity_.intent(MyReceiveAddressActivity.this).addressHistory(addressHistory).path(HDSeed.Path.External).start();
                        break;
                    case ItemTypeShowPrivateKey:
                        // The private key guide receives addressMemo when set and coinCode
                        // otherwise, together with the index, purpose level and address.
                        String content = Utils.isEmpty(addressMemo) ? coinCode : addressMemo;
                        PrivateKeyShowGuideActivity_.newIntentBuilder(MyReceiveAddressActivity.this)
                                .withCoinCode(content)
                                .withIndex(getAddressIndex())
                                .withPurposePathLevel(addressType.getPurposePathLevel())
                                .withAddress(displayAddress)
                                .start();
                        break;
                    case ItemTypeToLegacy:
                    case ItemTypeToCash:
                        // Choosing ToCash passes true and ToLegacy passes false to
                        // setLegacyFormatAndRefresh, which stores the flag and re-derives the
                        // address from rawAddress.
                        boolean isCash = type == DetectMenuItemType.ItemTypeToCash;
                        setLegacyFormatAndRefresh(isCash);
                        break;
                    case ItemTypeQrcodeSwap:
                        // Flips between the two QR styles and re-renders; refreshQrCode only
                        // honours ALGOWALLET for coins that support it.
                        qrcodeType = qrcodeType == QrcodeType.MELROFEN ? QrcodeType.ALGOWALLET : QrcodeType.MELROFEN;
                        refreshQrCode();
                        break;
                    case ItemTypeCKBShortAddress:
                        // The condition is checked again at selection time because the user's
                        // current address can change while the popup is open.
                        if (CoinHelper.isCkbShortAddressCoin(coinCode) && OpUtils.getInstance().getCkbAddressType(User.current().getCurrentAddress()).isAcp()) {
                            NervosAddressActivity_.createIntentBuilder(MyReceiveAddressActivity.this).start();
                        }
                        break;
                    case ItemTypeSetAmount:
                        showSetAmountDialog();
                        break;
                    case ItemTypeExportKeystore:
                        // Export runs only after resultHelper has obtained the needed permission.
                        resultHelper.runWithPermission(new Runnable() {
                            @Override
                            public void run() {
                                exportKeystore();
                            }
                        });

                        break;
                    case ItemTypeExplorerSee:
                        String explorer = null;
                        if (CoinHelper.isEthOnCustomNetwork(coinCode)) {
                            if (!Utils.isEmpty(RpcManager.getInstance().getCurrentRpc().getExplorerUrl())) {
                                explorer = RpcManager.getInstance().getCurrentRpc().getAddressUrl(displayAddress);
                            }
                        } else {
                            // The return leaves the listener without opening anything when there
                            // is no explorer or no address.
                            if (Coin.fromValue(coinCode).getAddressInfoExplorer() == null || Utils.isEmpty(displayAddress)) {
                                return;
                            }
                            explorer = Coin.fromValue(coinCode).getAddressInfoExplorer() + displayAddress;
                        }
                        if (!Utils.isEmpty(explorer))
                            BrowserUtils.open(MyReceiveAddressActivity.this, explorer, true);
                        break;
                    case ItemTypeReuseAddress:
                        showReuseAddressDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        popup.show(getSupportFragmentManager());
    }

    /**
     * Asks for a password and exports the keystore with it. A non-empty file is shared with
     * request code 50001, while a null or empty file shows the failure toast. A CipherException
     * shows the general failure message, and any other exception shows the plain failure message.
     */
    public void exportKeystore() {
        final int errorMessage = R.string.export_keystore_failure;
        BaseKeystoreDialogFragment dialogFragment = KeystorePasswordDialog.builder().build();
        dialogFragment.setCallback(new BaseKeystoreDialogFragment.Callback() {
            @Override
            public void onPassword(String password) {
                try {
                    File file = ExportHelper.exportKeystore(password);
                    if (file != null && file.length() > 0) {
                        ShareHelper.shareFile(MyReceiveAddressActivity.this, file, 50001);
                    } else {
                        ToastUtils.showText(MyReceiveAddressActivity.this, getString(R.string.export_keystore_failure));
                    }
                } catch (CipherException e) {
                    e.printStackTrace();
                    ToastUtils.showText(MyReceiveAddressActivity.this, getString(R.string.export_keystore_general_failure));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showText(MyReceiveAddressActivity.this, getString(errorMessage));
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "keystore_password");
    }

    /**
     * Positions above zero open the history screen for this coin: position 1 uses the External
     * path and any higher position the Internal one. Position 0 does nothing here.
     */
    public void showAddressHistory() {
        final Coin coin = Coin.fromValue(coinCode);
        ActionSheetBuilder picker = ActionSheetBuilder.create(this);
        picker.setCancelText(R.string.cancel);
        picker.setItems(getResources().getString(R.string.address_history_receive),
                getResources().getString(R.string.address_history_changed));
        picker.setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int position) {
                if (position > 0) {
                    HDSeed.Path path = position == 1 ? HDSeed.Path.External : HDSeed.Path.Internal;
                    MyAddressHistoryActivity_.intentFor(MyReceiveAddressActivity.this).withPath(path).withCoin(coin).start();
                }
                return false;
            }
        });
        picker.build().show();
    }

    /**
     * The seed backup prompt can block this. Account coins open the account manager and coins with
     * CoinAddressInfo open the multi-address manager, both with request 202 so onAddressResult
     * handles the return. Other coins confirm first, then show a wait dialog and request a new
     * address from the server.
     */
    public void showUpdateAddressDialog() {
        if (seedBackupUtil != null && seedBackupUtil.checkAndShow()) {
            return;
        }
        if (CoinHelper.isAccountCoin(coinCode)) {
            EosAccountManagerActivity_.intent(this).coinCode(coinCode).startForResult(202);
        } else if (CoinAddressChecker.isSupportedAddress(coinCode)) {
            MultAddressManagerActivity_.intentBuilder(this).withCoinCode(coinCode).withCurAddress(customAddress).withCustomRpc(CoinHelper.isEthOnCustomNetwork(coinCode)).startForResult(202);
        } else {
            ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
            builder.message(getString(R.string.dialog_address_qr_request_new_address_hint));
            builder.positiveText(getString(R.string.ok));
            builder.negativeText(getString(R.string.cancel));
            ConfirmDialog confirmDialog = builder.build();
            confirmDialog.setOnConfirm(new Runnable() {
                @Override
                public void run() {
                    showDefaultWaitDialog();
                    refreshAddressFromServer();
                }
            });
            // Cancelling does nothing, so the current address is kept.
            confirmDialog.setOnCancel(new Runnable() {
                @Override
                public void run() {
                }
            });
            confirmDialog.show(getSupportFragmentManager());
        }
    }

}
