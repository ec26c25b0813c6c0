package com.walletconnect;

import android.content.Intent;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.hdpath.Bip44Address;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Has the connected BITHD sign a message with the key at bip44Address (of coin, BTC when none is
 * given) while the user confirms on the device. Ends with RESULT_OK and the signature under
 * "signature", or RESULT_CANCELED with the device's message under "result_msg" when there is one.
 * bitId signs the message in its encoded form, as BitID logins need.
 */
@EActivity(R.layout.dialog_bithd_wating)
public class BithdSignMessageActivity extends BaseDialogActivity implements TxSigningHelper.SignStateListener,
        TxSigningHelper.SignListener {
    @Extra
    public String message;
    /** The address of the key, shown while waiting. */
    @Extra
    public String address;
    @Extra
    public Bip44Address bip44Address;
    @Extra
    public Coin coin;
    /** The public key of the signing key, for a caller that checks the signature with it. */
    @Extra
    public String publicKey;
    @Extra
    public boolean needResult;
    @Extra
    public boolean bitId;

    @ViewById(R.id.tv_message)
    public TextView messageText;

    public TxSigningHelper signer;
    public BitHdConnector connector;
    public boolean done;

    @AfterViews
    public void startSign() {
        messageText.setText(address == null ? getString(R.string.bithd_signmsg_wating)
                : getString(R.string.bithd_signmsg_wating) + "\n" + address);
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
        signer = new TxSigningHelper(this, this);
        signer.setSignListener(this);
        List<Integer> path = bip44Address.toList();
        boolean isChange = path.get(3) == 1;
        int index = path.get(4);
        Coin signCoin = coin != null ? coin : Coin.BTC;
        if (bitId) {
            signer.signMessageEncodedWithCoin(message, isChange, index, signCoin);
        } else {
            signer.signMessageWithCoin(message, isChange, index, signCoin);
        }
    }

    @Override
    public void onTxSigned(TxService.TxSigningInfo signingInfo, String signedData) {
        finishWith(RESULT_OK, "signature", signedData);
    }

    @Override
    public void onError(String error) {
        finishWith(RESULT_CANCELED, "result_msg", error);
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onClosed() {
        finishWith(RESULT_CANCELED, null, null);
    }

    @Override
    public void onSigned(byte[] signedData) {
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
