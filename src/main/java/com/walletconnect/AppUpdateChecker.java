/*
 * Runs the in-app update flow for a host that is either a BaseDialogActivity or a Fragment; each
 * UI step tries the activity first, then the fragment, and does nothing when neither is set.
 * checkForUpdate hands off to the store updater on Google Play builds; otherwise it fetches the
 * newest Version and posts promptUpdate, which shows a VersionUpdateDialog only for a higher
 * version code. Dialog callbacks, the storage permission request (code 60001) and the
 * unknown-sources settings screen (code 60002) lead back to installDialog.startDownload(), so the
 * host must forward its results to onRequestPermissionsResult and onActivityResult.
 */
package com.walletconnect;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.activity.appupdate.InstallationGuideActivity_;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.Version;
import com.melrofen.util.Utils;

public class AppUpdateChecker {
    /**
     * Passed to VersionFetcher through getStatus(); it stays on the public-testing channel until
     * setStatus changes it.
     */
    public Version.Status status = Version.Status.PublicTesting;

    public BaseDialogActivity activity;
    public Fragment fragment;
    public String errorMessage;
    /**
     * Used only when the host is a fragment; an activity host shows its own wait dialog instead.
     */
    public LoadingDialog progressDialog =
            LoadingDialogBuilder.builder().message(R.string.please_wait).build();
    /**
     * Null until the first newer version is found, and rebuilt each time promptUpdate passes its
     * checks; the other methods test it for both null and isAdded.
     */
    public VersionUpdateDialog installDialog;

    /**
     * Given to the dialog builder as its forced flag, so setForced must be called before
     * promptUpdate builds the dialog.
     */
    public boolean forced = false;
    /**
     * While true, showProgress and dismissProgress both return at once; it changes only through
     * setInProgress.
     */
    public boolean inProgress = false;

    public ErrorListener errorListener; // error 可能是连接失败或者获取版本更新失败时的回调
    public CancelListener cancelListener; // 不更新或者 hash 出错退出时调用
    /**
     * Called just before each new install dialog is built.
     */
    public PreShowListener preShowListener;
    /**
     * Set by a successful fetch; promptUpdate and showUpdateFailed return early while it is null.
     */
    public Version version;

    public AppUpdateChecker(BaseDialogActivity activity) {
        this.activity = activity;
    }

    public AppUpdateChecker(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPreShowListener(PreShowListener preShowListener) {
        this.preShowListener = preShowListener;
    }

    public void setStatus(Version.Status status) {
        this.status = status;
    }

    public final void showProgress() {
        if (isInProgress()) {
            return;
        }

        if (activity != null) {
            activity.showDefaultWaitDialog();
        } else if (fragment != null) {
            // The isAdded check stops a second call from adding the fragment progress dialog
            // twice.
            if (!progressDialog.isAdded()) {
                progressDialog.show(fragment.getFragmentManager());
            }
        }
    }

    public final void dismissProgress() {
        if (isInProgress()) {
            return;
        }

        if (activity != null) {
            activity.dismissProgressDialog();
        } else if (fragment != null) {
            if (progressDialog.isAdded()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void dismissInstallDialog() {
        if (installDialog != null && installDialog.isAdded()) {
            installDialog.dismiss();
        }
    }

    public final void showInstallDialog() {
        // Skips when no dialog has been built or it is already attached, so repeated calls never
        // stack install dialogs.
        if (installDialog == null || installDialog.isAdded()) {
            return;
        }

        if (activity != null) {
            installDialog.show(activity.getSupportFragmentManager());
        } else if (fragment != null) {
            installDialog.show(fragment.getFragmentManager());
        }
    }

    public final void showError(String error) {
        // Null or empty messages are dropped, so promptUpdate stays silent when no errorMessage
        // was set.
        if (Utils.isEmpty(error)) {
            return;
        }
        if (activity != null) {
            ToastUtils.showInActivity(activity, error);
        } else if (fragment != null) {
            ToastUtils.showInFragment(fragment, error);
        }
    }

    public void recheckUpdate() {
        promptUpdate(false);
    }

    /**
     * Returns the application-wide context, not the host; it serves string and package lookups,
     * while dialogs are shown through the host's fragment manager.
     */
    public final Context getContextInstance() {
        return AppContext.context;
    }

    public final void requestPermissions(String[] permissions, int code) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, code);
        } else if (fragment != null) {
            fragment.requestPermissions(permissions, code);
        }
    }

    /**
     * Opens the unknown-sources settings screen for this package; the result returns through
     * onActivityResult under request code 60002.
     */
    public final void openInstallSettings() {
        Uri packageUri = Uri.parse("package:" + getContextInstance().getPackageName());
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
        if (activity != null) {
            activity.startActivityForResult(intent, 60002);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, 60002);
        }
    }

    /**
     * Confirm rebuilds the install dialog in retry mode through promptUpdate(true), and cancel
     * notifies cancelListener. With no host set, the dialog is built but never shown.
     */
    public void showUnknownFailure() {
        ConfirmDialog dialog =
                ConfirmDialogBuilder.builder()
                        .message(getContextInstance().getString(R.string.unknown_failure))
                        .confirmText(getContextInstance().getString(R.string.register_on_chain_retry))
                        .cancelText(getContextInstance().getString(R.string.cancel))
                        .build();

        dialog.setOnConfirm(
                new Runnable() {
                    @Override
                    public void run() {
                        promptUpdate(true);
                    }
                });
        dialog.setOnCancel(
                new Runnable() {
                    @Override
                    public void run() {
                        cancelRetry();
                    }
                });
        FragmentManager fm = null;
        if (activity != null) {
            fm = activity.getSupportFragmentManager();
        } else if (fragment != null) {
            fm = fragment.getFragmentManager();
        }
        if (fm != null) {
            dialog.show(fm);
        }
    }

    /**
     * Needs a fetched version with a non-empty download URL. Confirm opens that URL in a browser;
     * cancel has no handler here.
     */
    public void showUpdateFailed() {
        if (version == null || Utils.isEmpty(version.getDownloadUrl())) {
            return;
        }
        ConfirmDialog dialog =
                ConfirmDialogBuilder.builder()
                        .message(getContextInstance().getString(R.string.version_update_failed))
                        .confirmText(getContextInstance().getString(R.string.ok))
                        .cancelText(getContextInstance().getString(R.string.cancel))
                        .build();
        dialog.setOnConfirm(
                new Runnable() {
                    @Override
                    public void run() {
                        BrowserUtils.openUrl(getContextInstance(), version.getDownloadUrl(), false);
                    }
                });
        FragmentManager fm = null;
        if (activity != null) {
            fm = activity.getSupportFragmentManager();
        } else if (fragment != null) {
            fm = fragment.getFragmentManager();
        }
        if (fm != null) {
            dialog.show(fm);
        }
    }

    /**
     * Has the same retry and cancel wiring as showUnknownFailure, with a different message; it
     * runs when the dialog reports an aborted update.
     */
    public void showRetryDialog() {
        ConfirmDialog dialog =
                ConfirmDialogBuilder.builder()
                        .message(getContextInstance().getString(R.string.version_update_try_again))
                        .confirmText(getContextInstance().getString(R.string.register_on_chain_retry))
                        .cancelText(getContextInstance().getString(R.string.cancel))
                        .build();

        dialog.setOnConfirm(
                new Runnable() {
                    @Override
                    public void run() {
                        promptUpdate(true);
                    }
                });
        dialog.setOnCancel(
                new Runnable() {
                    @Override
                    public void run() {
                        cancelRetry();
                    }
                });
        FragmentManager fm = null;
        if (activity != null) {
            fm = activity.getSupportFragmentManager();
        } else if (fragment != null) {
            fm = fragment.getFragmentManager();
        }
        if (fm != null) {
            dialog.show(fm);
        }
    }

    /**
     * Static, so it needs only a FragmentManager. The contact link loads asynchronously, and the
     * HTML alert appears only when a non-empty link arrives and is inserted into the message.
     */
    public static void showHashError(final FragmentManager fm) {
        if (fm == null) {
            return;
        }
        TxBroadcastHelper.loadContactLink(
                new TxBroadcastHelper.ResultCallback() {
                    @Override
                    public void onResult(String link) {
                        if (Utils.isEmpty(link)) {
                            return;
                        }
                        final String error =
                                AppContext.context.getString(R.string.version_update_hash_error, link);
                        AlertDialogFragment.builder()
                                .setMessage(error)
                                .setHtml(true)
                                .setOkText(AppContext.context.getString(R.string.ok))
                                .build()
                                .show(fm);
                    }
                });
    }

    public void checkForUpdate() {
        // On Google Play builds the store's own update flow is launched, and no version fetch or
        // progress dialog happens.
        if (PlayStoreChecker.isGooglePlay()) {
            if (activity != null) {
                StoreUpdateLauncher.launchFromActivity(activity);
            } else if (fragment != null) {
                StoreUpdateLauncher.launchFromFragment(fragment);
            }
            return;
        }
        showProgress();
        // Both callbacks hand their UI work to MainHandler.post rather than running it inside the
        // callback itself.
        VersionFetcher.fetch(
                getStatus(),
                new VersionFetcher.Callback() {
                    @Override
                    public void onSuccess(final Version ver) {
                        // Stored before posting, so promptUpdate and any later retry read this
                        // version.
                        version = ver;
                        MainHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        promptUpdate(false);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(final RetrofitError error) {
                        error.printStackTrace();
                        MainHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // On failure the progress is dismissed and errorListener,
                                        // if set, receives the RetrofitError; no dialog is shown.
                                        dismissProgress();
                                        if (errorListener != null) {
                                            errorListener.onError(error);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * force only selects the dialog's retry mode; the version comparison still applies.
     */
    public void promptUpdate(boolean force) {
        if (version == null) {
            return;
        }
        // Dismissed before the comparison, so the progress ends whether or not an update is
        // offered, unless inProgress is set.
        dismissProgress();
        // Only a strictly higher remote code shows the dialog: remote 120 against installed 118
        // shows it, while 118 against 118 falls through to showError(errorMessage).
        if (version.getVersionCode() > AppVersionUtil.getVersionCode()) {
            // A dialog that is already visible is kept, so a second prompt leaves it and its
            // listener in place.
            if (installDialog != null && installDialog.isAdded()) {
                return;
            }

            if (preShowListener != null) {
                preShowListener.onPreShow();
            }

            // A first prompt waits for the download click and its permission checks; a retry
            // starts the download at once.
            installDialog =
                    VersionUpdateDialogBuilder.builder()
                            .forced(forced)
                            .version(version)
                            .retry(force)
                            .build();

            installDialog.setListener(
                    new VersionUpdateDialog.VersionUpdateListener() {
                        @Override
                        public void onDownloadComplete(String downloadPath) {
                            // An empty path is ignored; otherwise the installation guide screen
                            // opens with that path, using the activity host first.
                            if (Utils.isEmpty(downloadPath)) {
                                return;
                            }
                            InstallationGuideActivity_.IntentBuilder_ builder = null;
                            if (activity != null) {
                                builder = InstallationGuideActivity_.intent(activity);
                            } else {
                                if (fragment != null) {
                                    builder =
                                            InstallationGuideActivity_.intent(fragment);
                                }
                            }
                            if (builder != null) {
                                builder.downloadPath(downloadPath).start();
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            // Offers the browser download when a URL exists, then notifies
                            // cancelListener.
                            showUpdateFailed();
                            cancelRetry();
                        }

                        @Override
                        public void onInstallRequested() {
                            // From API 33 the install-packages permission is checked directly and,
                            // if granted, the download starts. Below API 33, storage read and
                            // write are requested under code 60001, and the flow continues in
                            // onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                String[] required =
                                        new String[]{
                                                Manifest.permission.REQUEST_INSTALL_PACKAGES
                                        };

                                if (PermissionChecks.hasAll(required)) {
                                    installDialog.startDownload();
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    requestInstallPermission();
                                } else {
                                    resetAndShowFailure();
                                }
                            } else {
                                requestPermissions(
                                        new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE
                                        },
                                        60001);
                            }
                        }

                        @Override
                        public void cancel() {
                            cancelRetry();
                        }

                        // An aborted update offers a retry; onFinished shows the unknown-failure
                        // dialog instead, which gives the same retry choice.
                        @Override
                        public void onUpdateAborted() {
                            showRetryDialog();
                        }

                        @Override
                        public void onFinished() {
                            showUnknownFailure();
                        }

                        @Override
                        public void onHashMismatch() {
                            // The manager is resolved here because showHashError is static; with
                            // no host it receives null and returns.
                            FragmentManager fm = null;
                            if (activity != null) {
                                fm = activity.getSupportFragmentManager();
                            } else if (fragment != null) {
                                fm = fragment.getFragmentManager();
                            }

                            showHashError(fm);
                            cancelRetry();
                        }
                    });

            showInstallDialog();
        } else {
            showError(errorMessage);
        }
    }

    /**
     * Returns true for code 60001 even when nothing is done, which marks the code as handled;
     * every other code returns false.
     */
    public boolean onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 60001) {
            // Acts only while the install dialog is showing. Once storage access is granted, it
            // starts the download if install permission is already held, or asks for that
            // permission on API 26 and later.
            if (installDialog != null && installDialog.isAdded()) {
                if (PermissionChecks.allGranted(permissions, grantResults)) {
                    String[] required = new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES};

                    if (PermissionChecks.hasAll(required)) {
                        installDialog.startDownload();
                        return true;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requestInstallPermission();
                        return true;
                    }
                }
                // Reached when storage is denied, or when it is granted below API 26 without
                // install permission: the dialog closes and the browser fallback is offered.
                resetAndShowFailure();
            }
            return true;
        }
        return false;
    }

    /**
     * Both callers reach this only after an API 26 check, which is where canRequestPackageInstalls
     * exists. If installs are not yet allowed, confirm opens the settings screen and cancel does
     * nothing; if they are allowed, the download starts while the dialog is still showing.
     */
    public void requestInstallPermission() {
        if (!getContextInstance().getPackageManager().canRequestPackageInstalls()) {
            ConfirmDialog dialog =
                    ConfirmDialogBuilder.builder()
                            .message(getContextInstance().getString(R.string.request_package_install_permission))
                            .confirmText(getContextInstance().getString(R.string.ok))
                            .cancelText(getContextInstance().getString(R.string.cancel))
                            .build();

            dialog.setOnConfirm(
                    new Runnable() {
                        @Override
                        public void run() {
                            openInstallSettings();
                        }
                    });
            dialog.setOnCancel(
                    new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

            FragmentManager fm = null;
            if (activity != null) {
                fm = activity.getSupportFragmentManager();
            } else if (fragment != null) {
                fm = fragment.getFragmentManager();
            }
            if (fm != null) {
                dialog.show(fm);
            }
        } else {
            if (installDialog != null && installDialog.isAdded()) {
                installDialog.startDownload();
            }
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored: the permission is read again after returning from settings, and
        // the download starts only if it is now granted and the dialog is still showing.
        if (requestCode == 60002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (installDialog != null && installDialog.isAdded()) {
                if (getContextInstance().getPackageManager().canRequestPackageInstalls()) {
                    installDialog.startDownload();
                }
            }
            return true;
        }
        return false;
    }

    public void resetAndShowFailure() {
        // Closes the install dialog before offering the browser download.
        dismissInstallDialog();
        showUpdateFailed();
    }

    public void cancelRetry() {
        // Each cancel path ends here, and nothing happens unless a cancelListener is set.
        if (cancelListener != null) {
            cancelListener.cancel();
        }
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Version.Status getStatus() {
        return status;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface ErrorListener {
        void onError(RetrofitError error);
    }

    public interface CancelListener {
        void cancel();
    }

    public interface PreShowListener {
        void onPreShow();
    }
}
