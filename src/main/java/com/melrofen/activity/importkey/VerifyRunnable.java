package com.melrofen.activity.importkey;

import com.walletconnect.AccountLoginFlow;

/**
 * Starts the account login flow for the activity's address extra, then passes the outcome to VerifyCallback.
 */
public class VerifyRunnable implements Runnable {

	public final ConfirmPrivateKey confirm;

	public VerifyRunnable(ConfirmPrivateKey confirm) {
		this.confirm = confirm;
	}

	@Override
	public void run() {
		final AccountLoginFlow accountLoginFlow = new AccountLoginFlow(confirm.activity);
		accountLoginFlow.loginWithAddress(confirm.activity.address, new VerifyCallback(this, accountLoginFlow));
	}
}
