package com.melrofen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melrofen.activity.walletguide.WalletGuideActivity_;
import com.melrofen.model.User;

/**
 * The launcher: a phone that holds a wallet (its seed, or a signed-in account of a hardware
 * wallet) opens the main screen; a fresh install opens the wallet guide (create or recover).
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next = User.hasHdSeed() || User.hasAccount()
                ? new Intent(this, MainActivity_.class)
                : new Intent(this, WalletGuideActivity_.class);
        startActivity(next);
        finish();
    }
}
