package com.walletconnect;

import android.content.Intent;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.connection.model.TxSigningInfoCompact;
import com.melrofen.model.Tx;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has the connected BITHD sign the given unsigned transactions (type tells the caller's flow), one
 * after the other, and hands them to the server as the phone's own split signing does: the tx ids
 * and the signature groups joined in the same order. The screen ends with RESULT_OK, or with
 * RESULT_CANCELED and the message under "result_msg", which is also shown as a toast.
 */
@EActivity(R.layout.dialog_bithd_wating)
public class BithdSignTxActivity extends BaseDialogActivity implements TxSigningHelper.SignStateListener {
    @Extra
    public int type;
    @Extra
    public TxSigningInfoCompact[] txSigningInfos;

    @ViewById(R.id.tv_message)
    public TextView messageText;

    public BitHdConnector connector;
    public boolean done;
    public TxSigningHelper signingHelper;
    public int signedCount;
    public String txids = "";
    public String signatures = "";

    @AfterViews
    public void startSign() {
        messageText.setText(R.string.bithd_signmsg_wating);
        if (HardwareWalletChecker.isConnected()) {
            sign();
        } else {
            connector = new BitHdConnector(this);
            connector.setListener(new BitHdConnector.ReconnectListener() {
                @Override
                public void onReconnected() {
                    sign();
                }
            });
            connector.showAlertDialog();
        }
    }

    public void sign() {
        signingHelper = new TxSigningHelper(this, this);
        signNext();
    }

    public void signNext() {
        TxSigningInfoCompact info = txSigningInfos[signedCount];
        signingHelper.signTxWithRetry(info.toSigningInfo(), Coin.fromValue(info.getCoinCode()), false, true);
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo info, String signedData) {
        txids += (txids.isEmpty() ? "" : ",") + info.unsignedTxId;
        signatures += (signatures.isEmpty() ? "" : ",") + signedData;
        if (++signedCount < txSigningInfos.length) {
            signNext();
        } else {
            submit();
        }
    }

    /**
     * Sends the signatures under the batch's coin (a BCHSV or BCHA batch also holds BCC entries).
     */
    public void submit() {
        Coin coin = null;
        for (TxSigningInfoCompact info : txSigningInfos) {
            if (coin == null || coin == Coin.BCC) {
                coin = Coin.fromValue(info.getCoinCode());
            }
        }
        ApiClient2.getService(TxService.class).submitSplitSignatures(coin.getCoinPathCode(), txids, signatures, null).enqueue(new Callback<List<Tx>>() {
            @Override
            public void onFailure(Call<List<Tx>> call, Throwable t) {
                onError(getString(R.string.network_error));
            }

            @Override
            public void onResponse(Call<List<Tx>> call, Response<List<Tx>> response) {
                if (!response.isSuccessful()) {
                    onError(getString(R.string.network_error));
                    return;
                }
                ToastUtils.show(BithdSignTxActivity.this, R.string.split_coin_get_success);
                finishWith(RESULT_OK, null, null);
            }
        });
    }

    @Override
    public void onFailed() {
        onError(getString(R.string.bithd_sendtx_error_signfailure));
    }

    @Override
    public void onClosed() {
        onCancel();
    }

    public void onCancel() {
        finishWith(RESULT_CANCELED, null, null);
    }

    public void onError(String message) {
        // Callers start this screen without waiting for a result, so the failure is shown too.
        ToastUtils.show(this, message);
        finishWith(RESULT_CANCELED, "result_msg", message);
    }

    public void finishWith(int resultCode, String key, String value) {
        if (done) {
            return;
        }
        done = true;
        Intent data = new Intent();
        if (key != null) {
            data.putExtra(key, value);
        }
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onDestroy() {
        if (connector != null) {
            connector.release();
        }
        super.onDestroy();
    }
}
