package com.melrofen.activity.importkey;

import com.walletconnect.xs2;

/**
 * Starts the xs2 flow for the activity's address extra, then passes the outcome to VerifyCallback.
 */
public class VerifyRunnable implements Runnable {

	public final ConfirmPrivateKey confirm;

	public VerifyRunnable(ConfirmPrivateKey confirm) {
		this.confirm = confirm;
	}

	@Override
	public void run() {
		final xs2 accountLoginFlow = new xs2(confirm.activity);
		accountLoginFlow.A(confirm.activity.address, new VerifyCallback(this, accountLoginFlow));
	}
}
