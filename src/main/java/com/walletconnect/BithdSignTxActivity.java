package com.walletconnect;

import android.content.Intent;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.connection.model.TxSigningInfoCompact;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Has the connected BITHD sign the given unsigned transactions (type tells the caller's flow).
 * The device's message set holds no EOS or Bitcoin transaction signing request, so, as HdSigner
 * does, the session is opened and the request is reported as failed: the screen ends with
 * RESULT_CANCELED and the message under "result_msg", which is also shown as a toast.
 */
@EActivity(R.layout.dialog_bithd_wating)
public class BithdSignTxActivity extends BaseDialogActivity implements HdSigner.HdSignCallback {
    @Extra
    public int type;
    @Extra
    public TxSigningInfoCompact[] txSigningInfos;

    @ViewById(R.id.tv_message)
    public TextView messageText;

    public BitHdConnector connector;
    public boolean done;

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
        // No request carries the transaction, so no address or data is handed on.
        new HdSigner(this, this).sign(null, null, Coin.BTC, true);
    }

    @Override
    public void onSigned(String signature) {
        finishWith(RESULT_OK, "signature", signature);
    }

    @Override
    public void onCancel() {
        finishWith(RESULT_CANCELED, null, null);
    }

    @Override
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
