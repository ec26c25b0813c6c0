package com.melrofen;

import com.walletconnect.AppContext;

public final class MelrofenApplication_ extends AppContext {
    private static AppContext INSTANCE_;

    public static AppContext getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }
}
