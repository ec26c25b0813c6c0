package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.TokenFactoryService;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Tx;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Token factory: issues a token (total supply, name, decimals, symbol, optional logo) on the chain
 * of coinCode, as a formal or a test token, by signing the factory contract's createToken call.
 */
@EActivity(R.layout.activity_token_factory)
public class TokenFactoryActivity extends BaseDialogActivity implements BitHdSigner.SignSuccessCallback {
    public static final int REQUEST_LOGO = 1;
    public static final int REQUEST_COIN = 2;

    @ViewById(R.id.et_total)
    public EditText totalEdit;
    @ViewById(R.id.et_name)
    public EditText nameEdit;
    @ViewById(R.id.et_decimal)
    public EditText decimalEdit;
    @ViewById(R.id.et_symbol)
    public EditText symbolEdit;
    @ViewById(R.id.btn_create)
    public Button createButton;
    @ViewById(R.id.tv_fee)
    public TextView feeText;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_text_symbol_prefix)
    public TextView symbolPrefixText;
    @ViewById(R.id.tv_logo)
    public TextView logoText;
    @ViewById(R.id.tv_tips)
    public TextView tipsText;
    @ViewById(R.id.tv_coin)
    public TextView coinText;
    @ViewById(R.id.iv_logo)
    public ImageView logoImage;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.v_choose_coin)
    public RelativeLayout chooseCoinLayout;

    @Extra("coinCode")
    public String coinCode;
    @Extra("tokenType")
    public TokenFactoryService.TokenType tokenType;

    public Uri logoUri;
    public BitHdSigner hardwareSigner;
    public ActivityResultHelper unlockHelper;
    public TokenFactoryService.TokenFactoryTxSign signingTx;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        unlockHelper = new ActivityResultHelper(this);
        titleText.setText(getString(R.string.token_factory) + " (" + tokenType.getDiaplayName() + ")");
        showCoin();
        loadFee();
    }

    @UiThread
    public void showCoin() {
        coinText.setText(coinCode);
        symbolPrefixText.setText(coinCode);
        feeText.setText("");
    }

    @Background
    public void loadFee() {
        try {
            showFee(ApiClient2.getService(TokenFactoryService.class).getFee(coinCode, tokenType));
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(getString(R.string.network_error));
        }
    }

    @UiThread
    public void showFee(BigInteger fee) {
        Coin coin = CoinHelper.getMainChainCoin(coinCode);
        feeText.setText(fee == null ? "" : UnitUtil.format(fee, CoinHelper.getDecimals(coin.getCode())) + " " + coin.getCode());
    }

    @Click(R.id.btn_create)
    public void onCreateClick() {
        EditText empty = firstEmpty(totalEdit, nameEdit, decimalEdit, symbolEdit);
        if (empty != null) {
            empty.requestFocus();
            showError(String.valueOf(empty.getHint()));
            return;
        }
        BigInteger total;
        int decimals;
        try {
            decimals = Integer.parseInt(decimalEdit.getText().toString().trim());
            total = new BigInteger(totalEdit.getText().toString().trim()).multiply(BigInteger.TEN.pow(decimals));
        } catch (NumberFormatException e) {
            showError(e.getMessage());
            return;
        }
        showLoading(true);
        loadSigningInfo(new TokenFactoryService.TokenFactoryTxSign(total, nameEdit.getText().toString().trim(),
                decimals, symbolEdit.getText().toString().trim()));
    }

    private static EditText firstEmpty(EditText... edits) {
        for (EditText edit : edits) {
            if (edit.getText().toString().trim().isEmpty()) {
                return edit;
            }
        }
        return null;
    }

    @Background
    public void loadSigningInfo(TokenFactoryService.TokenFactoryTxSign tx) {
        try {
            tx.signingInfo = ApiClient2.getService(TokenFactoryService.class).getUnsignedTx(coinCode, tokenType, tx.getData());
            confirm(tx);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoading(false);
            showError(getString(R.string.network_error));
        }
    }

    /** Shows the fee of the call; on confirm the call is signed on the device or with the seed. */
    @UiThread
    public void confirm(final TokenFactoryService.TokenFactoryTxSign tx) {
        showLoading(false);
        if (tx.signingInfo == null) {
            showError(getString(R.string.network_error));
            return;
        }
        showFee(tx.signingInfo.getFee());
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessage(tx.name + " (" + tx.symbol + ")\n" + feeText.getText());
        builder.setCancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                if (WalletManager.isBithdUser()) {
                    signOnDevice(tx);
                } else {
                    unlockHelper.verify(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(true);
                            signAndSend(tx);
                        }
                    });
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    @Background
    public void signAndSend(TokenFactoryService.TokenFactoryTxSign tx) {
        try {
            send(tx.signingInfo.getUnsignedTxId(), tx.signingInfo.sign(CoinHelper.getMainChainCoin(coinCode)));
        } catch (AddressInvalidPrivateKeyException e) {
            e.printStackTrace();
            showLoading(false);
            showError(e.getMessage());
        }
    }

    @Background
    public void signOnDevice(TokenFactoryService.TokenFactoryTxSign tx) {
        if (!HardwareWalletChecker.isConnected()) {
            showDeviceNotConnected();
            return;
        }
        signingTx = tx;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hardwareSigner = new BitHdSigner(TokenFactoryActivity.this, TokenFactoryActivity.this, CoinHelper.getMainChainCoin(coinCode));
                hardwareSigner.sign(signingTx.signingInfo);
            }
        });
    }

    @UiThread
    public void showDeviceNotConnected() {
        new BitHdConnector(this).showAlertDialog();
    }

    @Override
    public void onSignSuccess(final long unsignedTxId, final String signedTx) {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                send(unsignedTxId, signedTx);
            }
        });
    }

    @Background
    public void runInBackground(Runnable runnable) {
        runnable.run();
    }

    public final void send(long unsignedTxId, String signedTx) {
        try {
            Coin coin = CoinHelper.getMainChainCoin(coinCode);
            Tx tx = ApiClient2.getService(TxService.class).sendTx(coin.getCoinPathUrl(), unsignedTxId, signedTx, 0, null, null, null);
            if (hardwareSigner != null) {
                hardwareSigner.dismiss();
            }
            showLoading(false);
            if (tx != null) {
                onCreated();
            } else {
                showError(getString(R.string.network_error));
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            showLoading(false);
            showError(getString(R.string.network_error));
        }
    }

    @UiThread
    public void showLoading(boolean loading) {
        createButton.setEnabled(!loading);
    }

    @UiThread
    public void showError(String msg) {
        ToastUtils.show(this, msg);
    }

    @UiThread
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    @UiThread
    public void onCreated() {
        showMessage(nameEdit.getText().toString().trim());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    public void showLogo() {
        logoImage.setImageURI(logoUri);
        logoText.setVisibility(logoUri == null ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.tv_logo)
    public void onLogoTextClick() {
        pickLogo();
    }

    @Click(R.id.iv_logo)
    public void onLogoImageClick() {
        pickLogo();
    }

    public final void pickLogo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_LOGO);
    }

    /** The chains a token can be issued on: the EVM main chains. */
    @Click(R.id.v_choose_coin)
    public void onChooseCoinClick() {
        final List<String> codes = new ArrayList<>();
        for (Coin coin : Coin.values()) {
            if (CoinHelper.isEvmChainCoin(coin.getCode()) && !codes.contains(coin.getCode())) {
                codes.add(coin.getCode());
            }
        }
        ActionSheetBuilder.create(this).setItems(codes.toArray(new String[0])).setListener(new ActionSheetBuilder.ActionSheetListener() {
            @Override
            public boolean onItemSelected(ActionSheetDialog dialog, int index) {
                Intent data = new Intent();
                data.putExtra("coinCode", codes.get(index));
                onCoinChosen(Activity.RESULT_OK, data);
                return true;
            }
        }).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The unlock screen's answer runs the signing that waited for it.
        unlockHelper.onActivityResult(requestCode, resultCode, data);
    }

    @OnActivityResult(REQUEST_LOGO)
    public void onLogoChosen(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            logoUri = data.getData();
            showLogo();
        }
    }

    @OnActivityResult(REQUEST_COIN)
    public void onCoinChosen(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("coinCode") != null) {
            coinCode = data.getStringExtra("coinCode");
            showCoin();
            loadFee();
        }
    }
}
