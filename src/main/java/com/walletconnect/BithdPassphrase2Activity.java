package com.walletconnect;

import com.melrofen.R;

import org.androidannotations.annotations.EActivity;

/**
 * Passphrase entry on the same layout, views and clicks as BithdPassphraseActivity, started
 * without the "setup" extra.
 */
@EActivity(R.layout.activity_bithd_passphrase)
public class BithdPassphrase2Activity extends BithdPassphraseActivity {
}
