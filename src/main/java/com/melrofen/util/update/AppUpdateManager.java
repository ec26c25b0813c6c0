package com.melrofen.util.update;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads the new APK, reporting progress, then checks its SHA-256 against the published hash
 * and its signer against this app's signer. A download that cannot finish or be read counts as
 * Unknow.
 */
public class AppUpdateManager {
    public enum PackageVerification {
        Success,
        HashError,
        SignError,
        Unknow
    }

    public interface Callback {
        void onDownloaded(String path);

        void onProgress(int progress);

        void onVerificationFailed(PackageVerification result, String realHash, String realSign);
    }

    public Context context;
    public Callback callback;

    public AppUpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void download(final String url, final String hash) throws NoSuchAlgorithmException, IOException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        final File file = new File(context.getCacheDir(), "update.apk");
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot replace " + file);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String realHash;
                try {
                    realHash = fetch(url, file, digest);
                } catch (IOException e) {
                    e.printStackTrace();
                    failed(PackageVerification.Unknow, null, null);
                    return;
                }
                PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
                if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                    failed(PackageVerification.Unknow, realHash, null);
                    return;
                }
                String realSign = signatureHash(archive.signatures[0]);
                if (hash == null || !hash.equalsIgnoreCase(realHash)) {
                    failed(PackageVerification.HashError, realHash, realSign);
                } else if (!realSign.equalsIgnoreCase(installedSign())) {
                    failed(PackageVerification.SignError, realHash, realSign);
                } else if (callback != null) {
                    callback.onDownloaded(file.getPath());
                }
            }
        }).start();
    }

    private String fetch(String url, File file, MessageDigest digest) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress && callback != null) {
                        lastProgress = progress;
                        callback.onProgress(progress);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        return hex(digest.digest());
    }

    private void failed(PackageVerification result, String realHash, String realSign) {
        if (callback != null) {
            callback.onVerificationFailed(result, realHash, realSign);
        }
    }

    private String installedSign() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return info.signatures == null || info.signatures.length == 0 ? "" : signatureHash(info.signatures[0]);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String signatureHash(Signature signature) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Hands the downloaded package at the given path to the system installer.
     */
    public static void downloadApk(Context context, String path) {
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        try {
            int sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(path); OutputStream out = session.openWrite("update.apk", 0, new File(path).length())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    session.fsync(out);
                }
                // The installer first asks the user to confirm: its confirmation screen arrives
                // through this broadcast and is started from here.
                final Context app = context.getApplicationContext();
                String action = app.getPackageName() + ".INSTALL_STATUS";
                app.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE) == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                            Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                            if (confirm != null) {
                                app.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        } else {
                            app.unregisterReceiver(this);
                        }
                    }
                }, new IntentFilter(action));
                Intent status = new Intent(action).setPackage(app.getPackageName());
                PendingIntent pending = PendingIntent.getBroadcast(app, sessionId, status, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pending.getIntentSender());
            } catch (IOException e) {
                installer.abandonSession(sessionId);
                throw e;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
