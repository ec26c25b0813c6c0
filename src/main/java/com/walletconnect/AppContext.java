package com.walletconnect;

import android.app.Application;
import android.content.Context;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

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
    }
}
