package com.walletconnect;

import com.melrofen.model.Version;

/**
 * Builds the update prompt with its arguments: the version offered, whether the update is forced,
 * and whether it is a retry (a retry opens straight into the download).
 */
public class VersionUpdateDialogBuilder {
    private final VersionUpdateDialog dialog = new VersionUpdateDialog();

    public static VersionUpdateDialogBuilder builder() {
        return new VersionUpdateDialogBuilder();
    }

    public VersionUpdateDialogBuilder version(Version version) {
        dialog.version = version;
        return this;
    }

    public VersionUpdateDialogBuilder forced(boolean forced) {
        dialog.isForceUpdate = forced;
        return this;
    }

    public VersionUpdateDialogBuilder retry(boolean retry) {
        dialog.autoStart = retry;
        return this;
    }

    public VersionUpdateDialog build() {
        return dialog;
    }
}
