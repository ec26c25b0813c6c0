package com.walletconnect;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.melrofen.pin.PinCodeActivity;

import org.androidannotations.annotations.EApplication;

/**
 * The application base: keeps the application as a static context for code that has no
 * activity at hand.
 */
@EApplication
public class AppContext extends Application {
    public static AppContext instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Picasso.get() takes its context from Picasso's provider: it gets the app's at start.
        new com.squareup.picasso.PicassoProvider().attachInfo(this, null);
        // The screens' theme comes from the stored coin; BaseDialogActivity applies it on create.
        CoinThemes.init(this);
        // The icon fonts of IconDrawable and IconTextView: FontAwesome ("fa-..." keys) and the coin glyphs ("BTC").
        Iconify.with(new FontAwesomeModule()).with(new CoinIconFontModule());
        // Accounts (the software wallet, the cold wallet, custom device accounts) from their prefs.
        WalletManager.getInstance().init(this);
        // Notifications: the sync service fetches them in the background while the app runs.
        com.melrofen.service.NotificationSyncService_.intent(this).start();
        registerActivityLifecycleCallbacks(new AppLock());
    }

    /**
     * The app lock: while it is on (UnlockSetActivity; on when never set) and a PIN is set, the PIN screen comes up
     * each time the app comes to the front.
     */
    public static class AppLock implements ActivityLifecycleCallbacks {
        private int started;
        private boolean changingConfigurations;

        @Override
        public void onActivityStarted(Activity activity) {
            if (++started == 1 && !changingConfigurations && !(activity instanceof PinCodeActivity) && PinStore.hasPin()
                    && new AppPreferences_(activity).lockEnabled().getOr(true)) {
                activity.startActivity(new Intent(activity, PinCodeActivity.class).putExtra(PinCodeActivity.EXTRA_LOCK, true));
            }
            changingConfigurations = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            changingConfigurations = activity.isChangingConfigurations();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
