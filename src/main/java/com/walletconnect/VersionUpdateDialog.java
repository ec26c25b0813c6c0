/*
 * Update dialog for a Version. initViews fills in the version, description and, unless the update
 * is forced, tips, then either starts the download at once (autoStart) or waits for the user to
 * choose Download or Ignore. A download runs through AppUpdateManager while a progress bar
 * replaces the content, and every outcome goes to the optional VersionUpdateListener, whose calls
 * are all null-checked. setListener should be called before the dialog shows so that early
 * callbacks reach it.
 */
package com.walletconnect;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.Version;
import com.melrofen.ui.base.numberprogress.NumberProgressBar;
import com.melrofen.util.UploadActionUtils;
import com.melrofen.util.Utils;
import com.melrofen.util.update.AppUpdateManager;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment
public class VersionUpdateDialog extends BaseLayoutDialogFragment {

    @ViewById
    public TextView versionText;
    @ViewById
    public TextView descriptionText;
    @ViewById
    public LinearLayout contentLayout;
    @ViewById
    public LinearLayout progressLayout;
    @ViewById
    public LinearLayout tipsLayout;
    @ViewById
    public TextView subtitleText;
    @ViewById
    public TextView tipsText;
    @ViewById
    public NumberProgressBar progressBar;
    @ViewById
    public CheckBox ignoreCheckBox;

    @Pref
    public AppPreferences_ preferences;

    /**
     * Needed by initViews and startDownload, which read it with no null check.
     */
    @FragmentArg
    public Version version;
    /**
     * Only decides whether the tips layout shows; the dialog cannot be cancelled either way.
     */
    @FragmentArg
    public boolean isForceUpdate = false;
    /**
     * Skips the choice screen and the permission check in onDownloadClick, and also changes how a
     * failed package verification is handled.
     */
    @FragmentArg
    public boolean autoStart = false;

    public VersionUpdateListener listener;

    public interface VersionUpdateListener {
        void onDownloadComplete(String filepath);

        void onDownloadFailed();

        void cancel();

        void onUpdateAborted();

        void onInstallRequested();

        void onHashMismatch();

        void onFinished();
    }

    @AfterViews
    public void initViews() {
        // Back and outside touches cannot close the dialog; only the ignore, failure and download
        // callback paths dismiss it.
        setCancelable(false);

        if (!Utils.isEmpty(version.getVersionName())) {
            // For name "3.4.0" and build 340 this reads the found-update text, then " v3.4.0  |
            // build 340".
            versionText.setText(getResources().getString(R.string.setting_find_update_melrofen) + " v" + version.getVersionName() + "  |  build " +
                    version.getBuild());
        }
        if (!isForceUpdate) {
            tipsText.setText(Html.fromHtml(getString(R.string.version_update_tips)));
            tipsLayout.setVisibility(View.VISIBLE);
        }
        if (!Utils.isEmpty(version.getDescription()))
            descriptionText.setText(version.getDescription());

        if (autoStart) {
            startDownload();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Click
    public void onIgnoreClick() {
        // The build is stored as ignored only when the box is ticked; cancel reaches the listener
        // either way.
        if (ignoreCheckBox.isChecked()) {
            preferences.edit().ignoredBuild().put(version.getBuild()).apply();
        }

        if (listener != null) {
            listener.cancel();
        }
        dismiss();
    }

    @Click
    public void onDownloadClick() {
        // From API 33 only the install permission is checked; earlier levels also need both
        // external storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = new String[]{
                    Manifest.permission.REQUEST_INSTALL_PACKAGES
            };
            if (PermissionChecks.hasAll(permissions)) {
                startDownload();
                return;
            } else if (listener != null) {
                listener.onInstallRequested();
                return;
            }
        } else {
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.REQUEST_INSTALL_PACKAGES
            };
            if (PermissionChecks.hasAll(permissions)) {
                startDownload();
                return;
            } else if (listener != null) {
                listener.onInstallRequested();
                return;
            }
        }
        // Reached only when permissions are missing and no listener is set to ask for them.
        notifyFailure();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_version_update;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attach true returns the new FrameLayout wrapping the layout, so the
        // layout gets parent layout params.
        ViewGroup root = new FrameLayout(inflater.getContext());
        root.removeAllViews();

        return inflater.inflate(getLayoutResId(), root, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on each resume, when the dialog window exists, so it stays full width.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void startDownload() {
        // Content is hidden before the download begins, so progress shows even while it starts.
        showProgressView();

        AppUpdateManager manager = new AppUpdateManager(getContext());
        manager.setCallback(new AppUpdateManager.Callback() {
            @Override
            public void onDownloaded(String path) {
                if (listener != null) {
                    listener.onDownloadComplete(path);
                }
                // isAdded avoids dismissing a detached fragment; the state-loss variant lets it
                // close after the activity's state is saved.
                if (isAdded())
                    dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(int progress) {
                updateProgress(progress);
            }

            @Override
            public void onVerificationFailed(AppUpdateManager.PackageVerification result, String realHash, String realSign) {
                // A download the user started just closes and reports an abort; only auto-started
                // downloads go on.
                if (!autoStart) {
                    if (isAdded())
                        dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onUpdateAborted();
                    }
                    return;
                }

                // An Unknow result only reports a hash mismatch and leaves the dialog open.
                if (result == AppUpdateManager.PackageVerification.Unknow) {
                    if (listener != null) {
                        listener.onHashMismatch();
                    }
                    return;
                }

                // Replaces the expected hash and signature with the downloaded file's values, when
                // given, so the reported JSON carries them.
                if (!Utils.isEmpty(realHash))
                    version.setHash(realHash);
                if (!Utils.isEmpty(realSign))
                    version.setSign(realSign);

                // Success and error both end the same way, dismissing and calling onFinished.
                UploadActionUtils.postActionWithData(UploadActionUtils.ActionType.UpdateApkHashError,
                        ApiClient2.gson.toJson(version), new UploadActionUtils.ActionCallback() {
                            @Override
                            public void success() {
                                if (isAdded())
                                    dismissAllowingStateLoss();
                                if (listener != null) {
                                    listener.onFinished();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                if (isAdded())
                                    dismissAllowingStateLoss();
                                if (listener != null) {
                                    listener.onFinished();
                                }
                            }
                        });
            }
        });
        // The return skips notifyFailure; either exception prints its trace and then reports
        // failure.
        try {
            manager.download(version.getDownloadUrl(), version.getHash());
            return;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        notifyFailure();
    }

    public void notifyFailure() {
        if (listener != null) {
            listener.onDownloadFailed();
        }
        // Unlike the download callbacks, this uses plain dismiss with no isAdded check.
        dismiss();
    }

    public void updateProgress(final int progress) {
        // The bar is set through MainHandler rather than directly from the callback.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }

    public void showProgressView() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this so it can be chained onto creation.
     */
    public VersionUpdateDialog setListener(VersionUpdateListener listener) {
        this.listener = listener;
        return this;
    }
}
