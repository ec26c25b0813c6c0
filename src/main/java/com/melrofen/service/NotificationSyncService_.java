package com.melrofen.service;

import android.app.NotificationManager;
import android.content.Context;

import com.walletconnect.AppPreferences_;
import com.walletconnect.NotificationSyncService;

import org.androidannotations.api.builder.ServiceIntentBuilder;

// Injects the prefs and the notification manager of the base service before it starts.
public final class NotificationSyncService_
    extends NotificationSyncService
{

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        this.prefs = new AppPreferences_(this);
        this.notificationManager = ((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public static NotificationSyncService_.IntentBuilder_ intent(Context context) {
        return new NotificationSyncService_.IntentBuilder_(context);
    }

    public static NotificationSyncService_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NotificationSyncService_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<NotificationSyncService_.IntentBuilder_>
    {
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NotificationSyncService_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NotificationSyncService_.class);
            fragmentSupport_ = fragment;
        }
    }
}
