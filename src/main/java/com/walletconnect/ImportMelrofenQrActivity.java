package com.walletconnect;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melrofen.R;
import com.melrofen.activity.qrcode.ScanActivity_;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.exception.AddressFormatException;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.model.AnotherAssets;
import com.melrofen.model.event.RefreshEvent;
import com.melrofen.ui.base.dialog.DialogPasswordWithOther;
import com.melrofen.util.ImportTool;
import com.melrofen.util.TxTool;
import com.melrofen.util.Utils;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Moves the assets of a key exported as this app's protected QR ("a/b/c", opened with its
 * password) into the wallet: scan, show the key's QR text, then sweep it as ImportKeyActivity
 * does for a typed key. The screen takes no coin, so the key is read as a BTC key.
 */
@EActivity(R.layout.activity_import_melrofen_qr)
public class ImportMelrofenQrActivity extends BaseDialogActivity {

    public static final int REQUEST_SCAN = 101;
    public static final int REQUEST_CAMERA = 6;

    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_seed)
    public TextView seedText;
    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.btn_confirm)
    public Button confirmButton;

    public final Coin coin = Coin.BTC;
    /** The scanned QR text, still protected by its password. */
    public String qrContent;
    public DeterministicKey deterministicKey;
    public ImportTool importTool;

    @AfterViews
    public void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        titleText.setText(getString(R.string.import_key_transfer_assets, Coin.getSimpleCode(coin.code)));
        confirmButton.setEnabled(false);
    }

    @Click(R.id.tv_scan)
    public void onScanClick() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, REQUEST_CAMERA);
        } else {
            ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity_.builder(this).startForResult(REQUEST_SCAN);
            } else {
                showMessage(getString(R.string.request_permission_camera));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String qrText = (String) data.getSerializableExtra("result");
            // Only this app's protected format (three parts split by "/") is taken here.
            if (qrText == null || qrText.startsWith("%") || qrText.split("/").length != 3) {
                showMessage(getString(R.string.import_key_detect_empty_value));
                return;
            }
            qrContent = qrText;
            seedText.setText(qrText);
            confirmButton.setEnabled(true);
        }
    }

    /** Asks the QR's password, then imports the key it opens to. */
    @Click(R.id.btn_confirm)
    public void onConfirmClick() {
        if (Utils.isEmpty(qrContent)) {
            showMessage(getString(R.string.import_key_detect_empty_value));
            return;
        }
        final PasswordDialogFragment.Builder builder = PasswordDialogFragment.builder();
        builder.withQrContent(qrContent);
        builder.withSecurityType(DialogPasswordWithOther.SecurityType.MelroFen);
        builder.withListener(new DialogPasswordWithOther.IDialogPasswordListener() {
            @Override
            public void onDecrypted(String key) {
                importPrivateKey(key);
            }
        });
        builder.build().show(getSupportFragmentManager());
    }

    public final void importPrivateKey(String key) {
        deterministicKey = null;
        try {
            deterministicKey = DeterministicKey.fromWif(key);
        } catch (AddressFormatException e) {
            try {
                deterministicKey = DeterministicKey.fromWif(CoinUtils.encodeCompressedWif(key));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (deterministicKey == null) {
            showImportError(ImportTool.ImportError.invalidKey);
            return;
        }
        showDefaultWaitDialog();
        importTool = new ImportTool();
        importTool.startImport(coin, deterministicKey, deterministicKey.toCoinAddress(coin),
                HDSeed.PurposePathLevel.Normal, false, new ImportTool.ImportCallback() {
                    @Override
                    public void onError(ImportTool.ImportError error) {
                        showImportError(error);
                    }

                    @Override
                    public void onAssets(AnotherAssets anotherAssets) {
                        checkTransferAssets(anotherAssets);
                    }

                    @Override
                    public void onResult(final ImportTool.ImportResult result) {
                        // The wallet's own address is the destination of the sweep.
                        ImportTool.resolveCoinAddress(coin, new ImportTool.AddressCallback() {
                            @Override
                            public void onError(ImportTool.ImportError error) {
                                showImportError(error);
                            }

                            @Override
                            public void onAddress(String address) {
                                result.address = address;
                                sendTransfer(result);
                            }
                        });
                    }
                });
    }

    public final void sendTransfer(ImportTool.ImportResult result) {
        final TxTool txTool = new TxTool();
        txTool.setupTransaction(coin, result.getUtxos(), result.address, result.label, result.getPurposeLevel(), result.getOmniDetails());
        txTool.start2(new TxTool.SignCallback() {
            @Override
            public void onSigned(byte[] signedTx) {
                if (signedTx == null) {
                    showTxError(TxTool.TxToolError.unKnown);
                    return;
                }
                showBroadcastConfirm(txTool, signedTx);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

            @Override
            public void onSignedList(ArrayList<byte[]> signedTxs) {
            }
        });
    }

    @Background
    public void checkTransferAssets(final AnotherAssets assets) {
        final SigningCallback signing = new SigningCallback(coin, deterministicKey);
        signing.fetchSigningInfo(new SigningCallback.InfoListener() {
            @Override
            public void onInfo(TxService.TxSigningInfo info) {
                showAssetConfirm(assets, info, signing);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }
        });
    }

    @UiThread
    public void showAssetConfirm(final AnotherAssets assets, final TxService.TxSigningInfo signingInfo,
                                 final SigningCallback signing) {
        dismissProgressDialog();
        String symbol = CoinHelper.getSimpleCode(coin.code);
        String message = String.format(getString(R.string.import_key_confirm),
                AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(assets.getAmount())), symbol,
                AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(signingInfo.unsignedTx.getFee())), symbol);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                sendSignedTx(signingInfo, signing);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void sendSignedTx(TxService.TxSigningInfo signingInfo, SigningCallback signing) {
        signing.signAndSend(signingInfo, new SigningCallback.ResultListener() {
            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

            @Override
            public void success() {
                showImportSuccess();
                EventBus.getDefault().post(new RefreshEvent("refresh"));
            }
        });
    }

    @UiThread
    public void showBroadcastConfirm(final TxTool txTool, final byte[] signedTx) {
        dismissProgressDialog();
        String symbol = CoinHelper.getSimpleCode(coin.code);
        String message = String.format(getString(R.string.import_key_confirm),
                AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txTool.getTotalValue())), symbol,
                AddressFormatter.formatAmount(coin.getPrecision(), String.valueOf(txTool.getTotalFees())), symbol);
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        builder.confirmText(getString(R.string.ok));
        builder.cancelText(getString(R.string.cancel));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                showDefaultWaitDialog();
                broadcastTx(txTool, signedTx);
            }
        });
        dialog.setOnCancel(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Background
    public void broadcastTx(TxTool txTool, byte[] signedTx) {
        txTool.broadcast(coin, signedTx, new TxTool.BroadcastCallback() {
            @Override
            public void onFailure(String message) {
                showTxMessage(message);
            }

            @Override
            public void onError(TxTool.TxToolError error) {
                showTxError(error);
            }

            @Override
            public void success() {
                showImportSuccess();
            }
        });
    }

    @UiThread
    public void showImportSuccess() {
        dismissProgressDialog();
        ToastUtils.showThen(this, R.string.import_key_success, 1000, new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @UiThread
    public void showImportError(ImportTool.ImportError error) {
        if (error != null) {
            showMessage(error.toString());
        }
        dismissProgressDialog();
    }

    @UiThread
    public void showTxError(TxTool.TxToolError error) {
        if (error != null) {
            showMessage(error.toString());
        }
        dismissProgressDialog();
    }

    @UiThread
    public void showTxMessage(String message) {
        if (!Utils.isEmpty(message)) {
            showMessage(message);
        }
        dismissProgressDialog();
    }

    @UiThread
    public void showMessage(String message) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(message);
        ConfirmDialog dialog = builder.build();
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }
}
