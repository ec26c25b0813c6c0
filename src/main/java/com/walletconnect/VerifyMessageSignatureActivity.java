package com.walletconnect;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.util.Utils;

import java.math.BigInteger;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Checks a signed message: the address, the message and the signature are typed or scanned, and
 * the screen shows whether the signature was made by that address's key. Addresses starting with
 * 0x are checked as Ethereum personal messages, the others as Bitcoin signed messages.
 */
@EActivity(R.layout.activity_verify_message_signature)
public class VerifyMessageSignatureActivity extends BaseDialogActivity {
    public static final int REQUEST_SCAN_ADDRESS = 1061;
    public static final int REQUEST_SCAN_MESSAGE = 1062;
    public static final int REQUEST_SCAN_SIGNATURE = 1063;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.et_address)
    public EditText addressEdit;
    @ViewById(R.id.et_message)
    public EditText messageEdit;
    @ViewById(R.id.et_signature)
    public EditText signatureEdit;
    @ViewById(R.id.btn_verify)
    public Button verifyButton;
    @ViewById(R.id.iv_verify_success)
    public ImageView successIcon;
    @ViewById(R.id.iv_verify_failed)
    public ImageView failedIcon;
    @ViewById(R.id.pb_verify)
    public ProgressBar progressBar;
    @ViewById(R.id.ibtn_qr_address)
    public ImageButton scanAddressButton;
    @ViewById(R.id.ibtn_qr_message)
    public ImageButton scanMessageButton;
    @ViewById(R.id.ibtn_qr_signature)
    public ImageButton scanSignatureButton;

    @SystemService
    public InputMethodManager inputMethodManager;

    @AfterViews
    public void initViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
        }
        successIcon.setVisibility(View.GONE);
        failedIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Click(R.id.btn_verify)
    public void onVerifyClicked() {
        final String address = addressEdit.getText().toString().trim();
        final String message = messageEdit.getText().toString();
        final String signature = signatureEdit.getText().toString().trim();
        if (Utils.isEmpty(address) || Utils.isEmpty(message) || Utils.isEmpty(signature)) {
            return;
        }
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        successIcon.setVisibility(View.GONE);
        failedIcon.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        verifyButton.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                showResult(verify(address, message, signature));
            }
        }).start();
    }

    @Click(R.id.ibtn_back)
    public void onBackClicked() {
        finish();
    }

    @Click(R.id.ibtn_qr_address)
    public void onScanAddressClicked() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN_ADDRESS);
    }

    @Click(R.id.ibtn_qr_message)
    public void onScanMessageClicked() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN_MESSAGE);
    }

    @Click(R.id.ibtn_qr_signature)
    public void onScanSignatureClicked() {
        ScanActivity_.builder(this).startForResult(REQUEST_SCAN_SIGNATURE);
    }

    @UiThread
    public void showResult(boolean success) {
        progressBar.setVisibility(View.GONE);
        verifyButton.setEnabled(true);
        successIcon.setVisibility(success ? View.VISIBLE : View.GONE);
        failedIcon.setVisibility(success ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("result") != null
                && (requestCode == REQUEST_SCAN_ADDRESS || requestCode == REQUEST_SCAN_MESSAGE || requestCode == REQUEST_SCAN_SIGNATURE)) {
            String result = data.getStringExtra("result");
            if (requestCode == REQUEST_SCAN_ADDRESS) {
                addressEdit.setText(result.trim());
            } else if (requestCode == REQUEST_SCAN_MESSAGE) {
                messageEdit.setText(result);
            } else {
                signatureEdit.setText(result.trim());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** True when signature over message recovers to address; any malformed input is false. */
    public static boolean verify(String address, String message, String signature) {
        try {
            if (address.startsWith("0x") || address.startsWith("0X")) {
                byte[] sigData = HexCodec.decode(signature.startsWith("0x") ? signature.substring(2) : signature);
                if (sigData.length != 65) {
                    return false;
                }
                int v = sigData[64] & 0xFF;
                int recId = v >= 27 ? v - 27 : v;
                ECKey.Signature sig = new ECKey.Signature(new BigInteger(1, Arrays.copyOfRange(sigData, 0, 32)),
                        new BigInteger(1, Arrays.copyOfRange(sigData, 32, 64)));
                byte[] hash = org.web3j.crypto.Hash.sha3(CoinUtils.buildSignedMessageBytes(message, Coin.ETH));
                ECKey key = ECKey.recoverFromSignature(recId, sig, hash, false);
                return key != null && key.toEthereumAddress().equalsIgnoreCase(address);
            }
            ECKey key = ECKey.signedMessageToKey(message, signature);
            return address.equals(key.toAddress(Coin.BTC)) || address.equals(key.toP2wpkhAddress(Coin.BTC))
                    || address.equals(key.toP2shP2wpkhAddress(Coin.BTC));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
