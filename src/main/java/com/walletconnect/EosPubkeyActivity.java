/*
 * Shows the EOS public key of account 0's first external key as text and as a QR code, with copy
 * and share actions. For custom accounts the key comes from HdKeyDeriver. When no default EOSM
 * address exists, the BithdPublicKeyActivity_ screen is launched first to supply an xpub. Other
 * accounts derive the key from the HDSeed account. That screen's result returns through
 * onActivityResult under request code 100, where a failure offers a retry or closes this screen.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.AltDeterministicKey;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bithd.connection.BithdPublicKeyActivity_;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.AddressShare;
import com.melrofen.model.AddressType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_eos_pubkey)
public class EosPubkeyActivity extends BaseDialogActivity {
    @ViewById
    public ImageView qrView;
    @ViewById
    public TextView addressText;
    @ViewById
    public Button actionButton;
    @ViewById
    public Toolbar toolbar;

    public Bitmap qrBitmap;
    public String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.blue_black_color));
    }

    @AfterViews
    public void onViewsReady() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0f);
        }

        if (WalletManager.getInstance().isCustomAccount()) {
            // With no default EOSM address, the key is requested from BithdPublicKeyActivity_
            // instead of being derived here.
            if (TextUtils.isEmpty(WalletManager.getInstance().getDefaultAddress(Coin.EOSM))) {
                // Request code 100 must match the check in onActivityResult, or the result is
                // ignored.
                BithdPublicKeyActivity_.builderForContext(this)
                        .setPath(HdKeyPath.forCoin(Coin.EOSM).account(0))
                        .startForResult(100);
            } else {
                // Same derivation as in onActivityResult: External branch, then index 0, giving
                // the public key bytes passed to showAddress.
                byte[] hash = new HdKeyDeriver().getNormalKey(Coin.EOSM).derive(HDSeed.Path.External.value()).derive(0).getPubKey();
                showAddress(hash);
            }
        } else {
            AltDeterministicKey key = HDSeed.getInstance().getAccount(Coin.EOSM).getKey(HDSeed.Path.External, 0);
            showAddress(key.getPubKey());
            // Wipes the key once its public key has been read; the key is not used afterwards.
            key.wipe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String xpub = data.getStringExtra("xpub");
                // The returned xpub is stored under the EOSM coin code before the key is derived
                // on the next line.
                WalletManager.getInstance().getCurrentAccount().putCoinXpub(xpub, Coin.EOSM.code);
                byte[] hash = new HdKeyDeriver().getNormalKey(Coin.EOSM).derive(HDSeed.Path.External.value()).derive(0).getPubKey();
                showAddress(hash);
            } else {
                // Any non-OK result opens a dialog. Positive repeats the request with the same
                // path and code 100; negative closes the activity.
                ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                builder.message(R.string.bithd_eos_pubkey_failed);
                builder.positiveText(getString(R.string.ok));
                builder.negativeText(getString(R.string.cancel));
                ConfirmDialog dialog = builder.build();
                dialog.setOnPositive(new Runnable() {
                    @Override
                    public void run() {
                        BithdPublicKeyActivity_.builderForContext(EosPubkeyActivity.this)
                                .setPath(HdKeyPath.forCoin(Coin.EOSM).account(0))
                                .startForResult(100);
                    }
                });
                dialog.setOnNegative(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Sets address, which the copy and share handlers check, so those do nothing until this has
     * run. The QR bitmap is kept in qrBitmap so onShareClick can attach it.
     */
    public final void showAddress(byte[] hash) {
        address = EosKeyFormatter.format(hash);
        // Formats the text with 4 and the full address length.
        addressText.setText(AddressFormatter.format(address, 4, address.length()));
        qrBitmap = QrCodeGenerator.encode(address, 444);
        qrView.setImageBitmap(qrBitmap);
    }

    @Click(2131296964)
    public void onCopyClick() {
        if (!TextUtils.isEmpty(address)) {
            ClipboardHelper.copy(address);
            ToastUtils.show(this, R.string.address_copy_success);
        }
    }

    @Click(2131296549)
    public void onShareClick() {
        if (!TextUtils.isEmpty(address)) {
            ShareHelper.shareAddress(new AddressShare(address, AddressType.Normal, qrBitmap, "EOS"), EosPubkeyActivity.this);
        }
    }

}
