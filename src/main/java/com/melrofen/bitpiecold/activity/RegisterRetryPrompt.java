package com.melrofen.bitpiecold.activity;

import com.melrofen.R;
import com.walletconnect.fp1;
import com.walletconnect.ip1;

/**
 * Built on a worker thread and run on the UI thread. value is an xpub when retryLogin is true;
 * otherwise it is the cold device's signature.
 */
class RegisterRetryPrompt implements Runnable {
    final MelrofenColdLoginActivity activity;
    final boolean retryLogin;
    final String value;

    RegisterRetryPrompt(MelrofenColdLoginActivity activity, boolean retryLogin, String value) {
        this.activity = activity;
        this.retryLogin = retryLogin;
        this.value = value;
    }

    @Override
    public void run() {
        ip1.c builder =
                ip1.L();
        builder.g(R.string.register_on_chain_retry);
        builder.i(activity.getResources().getString(R.string.register_on_chain_retry_exit));
        fp1 dialog = builder.build();
        dialog.G(new RetryAction(this));
        dialog.B(new RetryExitAction(this));
        dialog.C(false);
        dialog.v(activity.getSupportFragmentManager());
    }
}
