/*
 * Shows a firmware check screen for one firmware version and hands the firmware file to
 * FileExporter. A click on install exports the stored file for that version if it exists;
 * otherwise a wait dialog opens and startDownload moves to a background thread, where OkHttp
 * fetches firmwareUrl asynchronously. The response streams into a ".part" file while a SHA-256
 * digest is fed the same bytes. The file is then renamed into place and exported, and the hex hash
 * is returned as the activity result under "fileHashHex". A failure along the way closes the wait
 * dialog and shows a toast.
 */
package com.walletconnect;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bithd_verify_firmware)
public class BithdVerifyFirmwareActivity extends BaseDialogActivity {

    /**
     * Version string used both in the stored file name and in the description text.
     */
    @Extra
    public String version;

    @Extra
    public String firmwareUrl;

    /**
     * Chooses between the current-firmware and new-firmware titles in initViews.
     */
    @Extra
    public boolean isCurrent;

    @ViewById
    public Toolbar toolbar;

    @ViewById
    public TextView titleView;

    @ViewById
    public TextView descriptionView;


    /**
     * Called from OkHttp's callback thread; the annotation posts it to the UI thread, or runs it
     * in place when already there.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showExportFailed() {
        dismissProgressDialog();
        ToastUtils.showToast(this, R.string.bithd_export_firmware_failed);
    }

    /**
     * Closes the wait dialog opened by onInstallClicked. The result carries the SHA-256 hex of the
     * bytes just downloaded.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onDownloadSuccess(File file, String hash) {
        dismissProgressDialog();
        FileExporter.export(this, file);
        Intent data = new Intent();
        data.putExtra("fileHashHex", hash);
        setResult(RESULT_OK, data);
    }

    @Click
    public void onInstallClicked() {
        File file = getFirmwareFile();
        // An existing file is exported as is: no hashing and no activity result on this path.
        if (file.exists()) {
            FileExporter.export(this, file);
        } else {
            showWaitDialogRes(R.string.bithd_upgrade_firmware_loading);
            startDownload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.home_bg));
    }

    public void downloadFirmware(String url) {
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, so UI work
        // goes through the @UiThread methods.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                showExportFailed();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A non-success status writes nothing and reports failure; the body is closed to
                // release the connection.
                if (!response.isSuccessful()) {
                    response.body().close();
                    showExportFailed();
                    return;
                }
                InputStream input = null;
                FileOutputStream output = null;
                byte data[] = new byte[2048];
                File file = getFirmwareFile();
                // Bytes land in the ".part" file and reach the final name only after the whole
                // stream is read, so an interrupted download never leaves a file that
                // onInstallClicked would take as already downloaded.
                File partFile = new File(file.getPath() + ".part");
                // Clears the final path so the rename below has a free target.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    input = response.body().byteStream();
                    response.body().contentLength();
                    output = new FileOutputStream(partFile);
                    MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
                    int count;
                    // The digest sees exactly the bytes written, so the reported hash matches the
                    // file on disk.
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                        sha256Digest.update(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    // A failed rename is turned into an exception so the catch below reports
                    // failure.
                    if (!partFile.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    String fileHashHex = HexCodec.encode(sha256Digest.digest());
                    onDownloadSuccess(file, fileHashHex);
                } catch (Exception e) {
                    showExportFailed();
                } finally {
                    if (input != null) {
                        input.close();
                    }
                    if (output != null) {
                        output.close();
                    }
                }

            }
        });
    }

    @Background
    public void startDownload() {
        downloadFirmware(firmwareUrl);
    }

    public File getFirmwareFile() {
        // The file name carries the version, so every download of that version replaces the same file.
        File appDir = ImageUriProvider.getDir("bithd", Boolean.FALSE);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = "bithd-wallet-firmware-" + version + ".bin";
        File file = new File(appDir, fileName);
        return file;
    }

    /**
     * The toolbar is optional in the layout; without it the action bar setup is skipped.
     */
    @AfterViews
    public void initViews(){
        if(toolbar != null){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(0f);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        titleView.setText(isCurrent ? R.string.bithd_verify_current_firmware : R.string.bithd_verify_new_firmware);

        // The version is formatted into the HTML description; LinkMovementMethod makes its links
        // tappable.
        descriptionView.setText(Html.fromHtml(getString(R.string.bithd_verify_firmware_des, version)));
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
