package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.CkbAcpService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.gxc.exception.AccountId2AddressException;
import com.melrofen.model.algorand.OpUnsignedTx;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Sends the whole CKB balance of this wallet's own address to toAddress. A refresh loads the
 * balance. Send fetches an unsigned transaction, checks it against toAddress, asks for
 * confirmation, then signs and pushes it.
 */
@EActivity(R.layout.activity_nervos_assets_transfer)
public class AssetsTransferActivity extends BaseDialogActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    @ViewById
    public Toolbar toolbar;
    @ViewById
    public TextView fromAddressText;
    @ViewById
    public TextView toAddressText;
    @ViewById
    public TextView balanceText;
    @ViewById
    public Button sendButton;
    @ViewById
    public SwipeRefreshLayout refreshLayout;
    @Extra
    public String toAddress;
    @Extra
    public String fromAddress;
    @Extra
    public boolean useOldAddressFormat = true;

    public ActivityResultHelper resultHandler;

    public long ckbBalance = 0;

    public static ActivityResultHelper getResultHandler(AssetsTransferActivity activity) {
        return activity.resultHandler;
    }

    @UiThread
    public void showSendFailure() {
        dismissProgressDialog();
        ToastUtils.showText(this, getString(R.string.tx_send_failure));
    }

    @AfterViews
    public void initViews() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        refreshLayout.setOnRefreshListener(this);
        resultHandler = new ActivityResultHelper(this);
    }

    @AfterViews
    public void setupAddresses() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setElevation(0);
        }
        // The source key is always index 0 on the external chain of the CKB keychain, so any
        // fromAddress extra passed in is replaced below.
        String pubKeyHash = CoinUtils.toHexString(
                HDSeed.getInstance().getAccount(Coin.CKB).deriveKey(HDSeed.Path.External, 0).getPubKeyHash());
        // useOldAddressFormat defaults to true, so the old address type is used unless the caller
        // passes false.
        if (useOldAddressFormat) {
            fromAddress = OpUtils.getInstance().toCkbAddress(pubKeyHash, Coin.CKB.getCode(), OpUtils.CKBAddressType.OLD);
        } else {
            fromAddress = OpUtils.getInstance().toCkbAddress(pubKeyHash, Coin.CKB.getCode(), OpUtils.CKBAddressType.NORMAL);
        }

        toAddressText.setText(AddressFormatter.format(toAddress, 4));
        fromAddressText.setText(AddressFormatter.format(fromAddress, 4));

        // setRefreshing(true) does not fire the listener, so onRefresh is called directly to show
        // the spinner and load the first balance.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, 200);
    }

    /**
     * Runs off the UI thread. A network error only closes the wait dialog, with no message.
     */
    @Background
    public void fetchUnsignedTx() {
        try {
            OpUnsignedTx unsignedTx = ApiClient2.getService(CkbAcpService.class)
                    .getUnsignedTx(Coin.CKB.getCode(), fromAddress);

            showConfirmDialog(unsignedTx);

        } catch (RetrofitError e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @UiThread
    public void showBalance(CkbAcpService.OldBalance oldBalance) {
        // A non-empty suffix is appended directly after the unit, with no space.
        if (!Utils.isEmpty(oldBalance.getSuffix())) {
            balanceText.setText(getString(R.string.coin_balance) + " " + oldBalance.getBalanceText()
                    + " " + Coin.CKB.getSimpleCoincode() + oldBalance.getSuffix());
        } else {
            balanceText.setText(getString(R.string.coin_balance) + " " + oldBalance.getBalanceText()
                    + " " + Coin.CKB.getSimpleCoincode());
        }
        ckbBalance = oldBalance.getBalance();
        // Send stays enabled when the balance is zero but a suffix is present.
        sendButton.setEnabled(oldBalance.getBalance() > 0 || !Utils.isEmpty(oldBalance.getSuffix()));
    }

    @UiThread
    public void showConfirmDialog(OpUnsignedTx unsignedTx) {
        final String coincode = Coin.CKB.getCode();
        // Converts smallest units to whole coins, truncating. With precision 8, a balance of
        // 150000000 becomes 1.50000000.
        BigDecimal balance = BigDecimal.valueOf(ckbBalance)
                .divide(BigDecimal.TEN.pow(Coin.CKB.getPrecision()), Coin.CKB.getPrecision(),
                        RoundingMode.DOWN);
        // The amount shown is the whole cached balance, not a value read from the unsigned
        // transaction. A missing parser counts as a failed check.
        try {
            // only offer the confirmation when the unsigned tx checks out against the destination
            if (unsignedTx.getParser(coincode) != null &&
                    unsignedTx.getParser(coincode).verify(toAddress, coincode, null,
                            unsignedTx.getRawTx())) {
                dismissProgressDialog();

                TxConfirmDialogBuilder.TxConfirmDialogBuilderImpl dialogBuilder = TxConfirmDialogBuilder.builder();
                dialogBuilder.coinCode(coincode);
                dialogBuilder.precision(Coin.CKB.getPrecision());
                dialogBuilder.amount(balance);
                dialogBuilder.unit(Coin.CKB.getSimpleCoincode());
                // The fee shown comes from the parsed unsigned transaction.
                dialogBuilder.fee(unsignedTx.getParser(coincode).getFee(coincode));
                dialogBuilder.toAddress(toAddress);
                dialogBuilder.fromAddress(fromAddress);
                ConfirmDialog dialog = dialogBuilder.build();

                // On confirm, TxSendRunnable passes through the ActivityResultHelper before
                // TxConfirmedRunnable signs and sends.
                dialog.setOnConfirmListener(new TxSendRunnable(this, unsignedTx));
                dialog.show(getSupportFragmentManager(), "");
            } else {
                showSendFailure();
            }
        } catch (AccountId2AddressException e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    @Override
    @Background
    public void onRefresh() {
        try {
            // The flag is 1 for the old address format and 0 for the normal one.
            CkbAcpService.OldBalance oldBalance = ApiClient2.getService(CkbAcpService.class)
                    .getOldBalance(Coin.CKB.getCode(), useOldAddressFormat ? 1 : 0);

            showBalance(oldBalance);
        } catch (RetrofitError e) {
            e.printStackTrace();
        }
        // The spinner stops whether or not the fetch failed. It is posted because this method runs
        // on a background thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the helper consumes never reach the superclass.
        if (resultHandler.handleActivityResult(requestCode, resultCode, data))
            return;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.eos_transfer_navigation_color));
    }

    /**
     * On failure only the wait dialog closes. On success, listeners are told to refresh, and the
     * screen finishes when the user confirms the dialog.
     */
    @UiThread
    public void showSendResult(boolean success) {
        dismissProgressDialog();

        if (success) {
            EventBus.getDefault().post(new RefreshEvent(""));
            ConfirmDialogBuilder.DialogBuilder dialogBuilder = ConfirmDialogBuilder.builder();
            dialogBuilder.message(getString(R.string.tx_send_success));
            final ConfirmDialog confirmDialog = dialogBuilder.build();
            confirmDialog.setOnConfirmListener(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            confirmDialog.showDialog(getSupportFragmentManager());
        }
    }

    @Background
    public void sendTx(OpUnsignedTx unsignedTx) {
        try {
            ApiClient2.getService(CkbAcpService.class)
                    .pushTx(Coin.CKB.getCode(),
                            unsignedTx.getSignedTx(Coin.CKB.getCode(), false), unsignedTx.getTxData(),
                            fromAddress);
            showSendResult(true);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showSendResult(false);
        }
    }

    /**
     * The wait dialog opens before the background fetch, and each path of fetchUnsignedTx or
     * showConfirmDialog closes it.
     */
    @Click
    public void onSendClick() {
        showDefaultWaitDialog();
        fetchUnsignedTx();
    }
}
