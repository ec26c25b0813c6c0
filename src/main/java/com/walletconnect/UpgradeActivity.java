/*
 * Base screen for a hardware wallet firmware upgrade. Subclasses supply the firmware file and
 * override the download, upload and status hooks. On create it clears any old firmware file and
 * requests storage permission on older Android versions. Unless batteryCheckSkipped is set, it
 * reads the device battery and then the phone battery before offering the mnemonic option.
 * downloadFirmware streams the file to disk while hashing it. connectAndUpgrade connects, prepares
 * the upload and sends the file through deviceManager, whose events come back through
 * deviceEventListener.
 */
package com.walletconnect;

import android.content.pm.PackageManager;
import android.view.WindowManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.melrofen.R;
import com.melrofen.bithd.activity.BithdMnemonicWordsOptionActivity_;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public abstract class UpgradeActivity extends BaseDialogActivity {
    public BitHdConnector loader;
    public CommandPresenter commandPresenter;
    public LoadingDialog dialog;
    public DeviceManager deviceManager;
    public ProgressController progressController;
    public Message pendingMessage;
    /**
     * Set when an upload starts. The listener's failure, disconnect and upload-failure paths clear
     * it, as do onUploadFailed and onProgressCancelled.
     */
    public boolean upgradeInProgress = false;
    /**
     * -1 means the device battery has not been read; batteryReceiver treats that as unknown and
     * only warns.
     */
    public int batteryLevel = -1;

    /**
     * Read in onCreate after super.onCreate, so it only skips the battery check if it is already
     * true by then.
     */
    public boolean batteryCheckSkipped = false;

    /**
     * Registered after the device battery arrives; ACTION_BATTERY_CHANGED is sticky, so
     * registration delivers the current phone level at once. A phone below 50 ends the screen.
     * Otherwise an unknown device level warns first, 50 or more continues, and anything lower ends
     * the screen. Example: phone 80 and device 30 shows the device battery error. A missing level
     * extra reads as 0 and fails the phone check.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpgradeActivity.this.dismissDialog();
            int phoneBatteryLevel = intent.getIntExtra("level", 0);
            Log.d("UpgradeActivity", "Phone Battery level: " + phoneBatteryLevel);
            if (phoneBatteryLevel < 50) {
                UpgradeActivity.this.showBatteryErrorAndFinish(R.string.bithd_upgrade_battery_phone);
            } else if (UpgradeActivity.this.batteryLevel == -1) {
                UpgradeActivity.this.showLowBatteryWarning();
            } else if (UpgradeActivity.this.batteryLevel >= 50) {
                UpgradeActivity.this.showMnemonicOptionDialog();
            } else {
                UpgradeActivity.this.showBatteryErrorAndFinish(R.string.bithd_upgrade_battery_bithd);
            }
            // Unregisters after the first delivery, so later battery changes do not reopen
            // dialogs.
            UpgradeActivity.this.unregisterReceiver(this);
        }
    };
    /**
     * Requested only below API 33; the request code 18 ties it to onRequestPermissionsResult.
     */
    public String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Callbacks that touch the UI post their work with runOnUiThread. Flag and presenter resets
     * happen right away on the calling thread.
     */
    public DeviceEventListener deviceEventListener = new DeviceEventListener() {
        @Override
        public void onStatusChanged(final int status) {
            UpgradeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpgradeActivity.this.onStatusChanged(status);
                }
            });
        }

        @Override
        public void onDisconnected() {
            // Clears the progress flag and resets the presenter before the UI shows the
            // cancellation.
            UpgradeActivity.this.upgradeInProgress = false;
            UpgradeActivity.this.commandPresenter.reset();
            UpgradeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpgradeActivity.this.onProgressCancelled();
                }
            });
        }

        @Override
        public void onFailure() {
            UpgradeActivity.this.upgradeInProgress = false;
            UpgradeActivity.this.commandPresenter.reset();
            UpgradeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpgradeActivity.this.onUpgradeFailed();
                }
            });
        }

        @Override
        public void onPassphraseRequest(TrezorMessage.PassphraseRequest passphraseRequest, Message message) {
        }

        @Override
        public void onPinMatrixRequest(TrezorMessage.PinMatrixRequest pinMatrixRequest, Message message) {
            // Stores the message so onActivityResult can answer or cancel the PIN with it; request
            // code 1 links that result back here.
            UpgradeActivity.this.pendingMessage = message;
            BithdPinCodeActivity_.builderForContext(UpgradeActivity.this).setPinMatrixRequestType(pinMatrixRequest.getType()).startForResult(1);
        }

        @Override
        public void onPublicKey(TrezorMessage.PublicKey publicKey) {
        }

        @Override
        public void onTronSignature(TrezorMessage.TronSignature signature) {
            // no-op
        }

        @Override
        public void onEthereumMessageSignature(TrezorMessage.EthereumMessageSignature signature) {
            // no-op
        }

        @Override
        public void onTronMessageSignature(TrezorMessage.TronMessageSignature signature) {
            // no-op
        }

        @Override
        public void onMessageSignature(TrezorMessage.MessageSignature signature) {
            // no-op
        }

        @Override
        public void onFailureReceived(TrezorMessage.Failure failure) {
        }

        @Override
        public void onFailureReceived2(TrezorMessage.Failure failure) {
        }

        @Override
        public void onFailureReceived3(TrezorMessage.Failure failure) {
        }

        @Override
        public void onConnected() {
            UpgradeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpgradeActivity.this.dismissDialog();
                    // Once connected, the loading dialog closes and a progress timeout starts; if
                    // it completes, that counts as a cancellation.
                    UpgradeActivity.this.progressController.startTimeout(new CircleProgressView.CompletionListener() {
                        @Override
                        public void onProgressComplete() {
                            UpgradeActivity.this.onProgressCancelled();
                        }
                    });
                }
            });
        }

        @Override
        public void onUploadFailure() {
            UpgradeActivity.this.upgradeInProgress = false;
            UpgradeActivity.this.commandPresenter.reset();
            UpgradeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpgradeActivity.this.onUploadFailed();
                }
            });
        }

        @Override
        public void onProgress(final int percent) {
            UpgradeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpgradeActivity.this.onUploadProgress(percent);
                }
            });
        }

        @Override
        public void onMessage(Message message) {
        }
    };

    /**
     * Runs the action at once if a wallet is connected. Otherwise it creates the connector lazily,
     * shows its dialog and runs the action on reconnect. Each call replaces the connector's
     * listener, and a null action is allowed on both paths.
     */
    public void runAfterLoading(final Runnable action) {
        if (HardwareWalletChecker.isConnected()) {
            if (action != null) {
                action.run();
                return;
            }
            return;
        }
        if (this.loader == null) {
            this.loader = new BitHdConnector(this);
        }
        this.loader.showAlertDialog();
        this.loader.setListener(new BitHdConnector.ReconnectListener() {
            @Override
            public void onReconnected() {
                Runnable runnable = action;
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public void dismissDialog() {
        // The dialog is only created by showMessageDialog, so it can still be null here.
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void deleteFirmwareFile() {
        File file = getFirmwareFile();
        // Marks the file for deletion at exit and also deletes it now if present.
        file.deleteOnExit();
        if (fileExists(file)) {
            file.delete();
        }
    }

    public final boolean fileExists(File file) {
        return file.exists();
    }

    public abstract File getFirmwareFile();

    public boolean isUpgrading() {
        return this.upgradeInProgress;
    }

    /**
     * OkHttp runs the callback on its own background thread, so onDownloadFailed,
     * onDownloadProgress and onDownloadComplete are called off the UI thread.
     */
    public void downloadFirmware(String url) {
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failedRequest, IOException e) {
                UpgradeActivity.this.onDownloadFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A non-success status closes the body and reports failure without touching the
                // file.
                if (!response.isSuccessful()) {
                    response.body().close();
                    UpgradeActivity.this.onDownloadFailed();
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = UpgradeActivity.this.getFirmwareFile();
                if (file.exists()) {
                    file.delete();
                }
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    // The digest is fed exactly the bytes written, so the hex SHA-256 handed to
                    // onDownloadComplete matches the saved file.
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                    long sum = 0;
                    // Reports 0 before the first read, so progress starts even when the length is
                    // unknown.
                    UpgradeActivity.this.onDownloadProgress(0);
                    while (true) {
                        int read = is.read(buf);
                        len = read;
                        if (read == -1) {
                            break;
                        }
                        fos.write(buf, 0, len);
                        messageDigest.update(buf, 0, len);
                        sum += len;
                        // Percentage of contentLength: 1024 of 4096 bytes reports 25. An unknown
                        // length (-1) reports no progress.
                        if (total > 0) {
                            float progress = (((float) sum) * 1.0f) / ((float) total);
                            UpgradeActivity.this.onDownloadProgress((int) (progress * 100.0f));
                        }
                    }
                    fos.flush();
                    UpgradeActivity.this.onDownloadComplete(file, CoinUtils.toHexString(messageDigest.digest()));
                } catch (Exception e) {
                    UpgradeActivity.this.onDownloadFailed();
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                }
            }
        });
    }

    /**
     * Download, status and progress hooks are empty here for subclasses to override.
     */
    public void onDownloadFailed() {
    }

    public void onDownloadComplete(File file, String hash) {
    }

    public void onDownloadProgress(int progress) {
    }

    public void onUploadProgress(int progress) {
        // Each upload progress report dismisses progressController.
        this.progressController.dismiss();
    }

    public void onStatusChanged(int status) {
    }

    public void showProgressDialog() {
        // Starts the progress timeout; its completion is treated as a cancellation, which clears
        // upgradeInProgress.
        this.progressController.startTimeout(new CircleProgressView.CompletionListener() {
            @Override
            public void onProgressComplete() {
                UpgradeActivity.this.onProgressCancelled();
            }
        });
    }

    public void onUpgradeFailed() {
        // Only dismisses progress; the listener's onFailure clears upgradeInProgress before
        // calling here.
        this.progressController.dismiss();
    }

    public void onUploadFailed() {
        this.upgradeInProgress = false;
        this.progressController.dismiss();
    }

    public void onProgressCancelled() {
        this.upgradeInProgress = false;
        this.progressController.dismiss();
    }

    /**
     * Shown when the device battery level is unknown. It cannot be dismissed, and confirming
     * continues to the mnemonic option.
     */
    public void showLowBatteryWarning() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(R.string.bithd_upgrade_battery_warm);
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                UpgradeActivity.this.showMnemonicOptionDialog();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * A non-dismissible error whose only action closes the screen.
     */
    public void showFileErrorAndFinish() {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(R.string.bithd_upgrade_file_error);
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                UpgradeActivity.this.finish();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    public final void showBatteryErrorAndFinish(int messageID) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(messageID);
        builder.confirmText(getString(R.string.ok));
        ConfirmDialog dialog = builder.build();
        dialog.setOnConfirm(new Runnable() {
            @Override
            public void run() {
                UpgradeActivity.this.finish();
            }
        });
        dialog.setDismissible(false);
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * The given runnable runs when the notice is confirmed.
     */
    public void showConfirmDialog(Runnable runnable) {
        BaseDialogFragment dialog = BithdUpgradeNoticeDialog.builder().build();
        dialog.setOnConfirm(runnable);
        dialog.show(getSupportFragmentManager(), (String) null);
    }

    /**
     * Confirming starts the mnemonic words activity with wipe set under request code 7032, and
     * cancelling closes the screen. A non-OK result for 7032 also closes it.
     */
    public void showMnemonicOptionDialog() {
        MnemonicOptionDialog dialog = MnemonicOptionDialogBuilder.builder().build();
        dialog.setListener(new MnemonicOptionDialog.Listener() {
            @Override
            public void onConfirm() {
                BithdMnemonicWordsOptionActivity_.intentBuilder(UpgradeActivity.this).setWipe(true).startForResult(7032);
            }

            @Override
            public void onCancel() {
                UpgradeActivity.this.finish();
            }
        });
        dialog.show(getSupportFragmentManager(), (String) null);
    }

    /**
     * The stream is passed to deviceManager and not closed here. A missing file reports an upgrade
     * failure.
     */
    public void uploadFirmware() {
        this.upgradeInProgress = true;
        try {
            InputStream is = new FileInputStream(getFirmwareFile());
            this.deviceManager.uploadFirmware(is);
        } catch (FileNotFoundException e) {
            onUpgradeFailed();
        }
    }

    /**
     * Checks the file first, then sets the flag and starts the progress timeout before preparing
     * the device. SUCCESS uploads and FAILED reports failure; other results change nothing and
     * leave the timeout running.
     */
    public void startUpload() {
        File file = getFirmwareFile();
        if (!fileExists(file)) {
            onUpgradeFailed();
            return;
        }
        this.upgradeInProgress = true;
        showProgressDialog();
        this.commandPresenter.prepareUpload(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                switch (result) {
                    case SUCCESS:
                        UpgradeActivity.this.uploadFirmware();
                        return;
                    case FAILED:
                        UpgradeActivity.this.onUpgradeFailed();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Continues to startUpload for any connect result without inspecting it, giving the order
     * connect, prepareUpload, uploadFirmware.
     */
    public void connectAndUpgrade() {
        this.commandPresenter.connect(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                UpgradeActivity.this.startUpload();
            }
        });
    }

    /**
     * A messageId of -1 keeps the dialog's default message. Each call replaces the dialog field,
     * so dismissDialog closes only the latest one.
     */
    public void showMessageDialog(final int messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UpgradeActivity.this.dialog = LoadingDialogBuilder.builder().build();
                if (messageId != -1) {
                    UpgradeActivity.this.dialog.setMessage(UpgradeActivity.this.getResources().getString(messageId));
                }
                UpgradeActivity.this.dialog.showDialog(UpgradeActivity.this.getSupportFragmentManager());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the PIN entry: on OK the entered code is sent with the stored message,
        // otherwise the PIN request is cancelled.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String secureCode = data.getStringExtra("pincode");
                this.deviceManager.sendPin(secureCode, this.pendingMessage);
            } else {
                this.deviceManager.cancelPin(this.pendingMessage);
            }
        } else if (requestCode == 7032 && resultCode != RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and deviceManager must exist before any callbacks, and progressController
        // before the battery flow can reach the upload steps.
        this.commandPresenter = new CommandPresenter();
        this.deviceManager = new DeviceManager(this.deviceEventListener);
        HardwareWalletChecker.attach(this);
        deleteFirmwareFile();
        if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(this, this.permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, this.permissions, 18);
        }
        this.progressController = new ProgressController(this);
        if (!this.batteryCheckSkipped) {
            // The loading dialog stays up with its default message until batteryReceiver dismisses
            // it.
            showMessageDialog(-1);
            this.commandPresenter.getBatteryLevel(new CommandPresenter.BatteryCallback() {
                @Override
                public void onBatteryLevel(byte battery) {
                    // The byte level is stored as an int, then the phone check starts by
                    // registering the receiver.
                    UpgradeActivity.this.batteryLevel = battery;
                    Log.d("UpgradeActivity", "BITHD Battery level: " + UpgradeActivity.this.batteryLevel);
                    UpgradeActivity.this.registerReceiver(UpgradeActivity.this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the firmware file and releases the connector and progress controller; detach
        // pairs with attach in onCreate.
        deleteFirmwareFile();
        ProgressController progressController = this.progressController;
        if (progressController != null) {
            progressController.release();
        }
        BitHdConnector bithdConnector = this.loader;
        if (bithdConnector != null) {
            bithdConnector.release();
            this.loader = null;
        }
        HardwareWalletChecker.detach(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any answer other than granted for request 18, or none, closes the screen.
        if (requestCode == 18 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // keep the screen on while upgrading
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so the screen stays on only while this activity is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
