package com.walletconnect;

import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.model.Version;

/**
 * Asks the app's server for the latest version of the given release status, off the main thread.
 * The result arrives on the worker thread.
 */
public class VersionFetcher {
    /** The device code of this app in the version path (version/{device}). */
    public static final int DEVICE_ANDROID = 1;

    public interface Callback {
        void onSuccess(Version version);

        void onFailure(RetrofitError error);
    }

    public static void fetch(final Version.Status status, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Version version;
                try {
                    version = ApiClient2.getService(UserService.class).getVersion(DEVICE_ANDROID, status.ordinal());
                } catch (RetrofitError e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(version);
            }
        }).start();
    }
}
