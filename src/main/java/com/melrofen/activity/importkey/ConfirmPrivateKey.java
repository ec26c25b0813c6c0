/*
 * Confirms an address-mode key link by handing the activity's result helper a VerifyRunnable that
 * carries the activity, base coin and derived address.
 */
package com.melrofen.activity.importkey;

import com.melrofen.bitcoin.alt.Coin;

public class ConfirmPrivateKey implements Runnable {

	public final ImportKeyActivity activity;
	public final Coin coin;
	public final String keyString;

	public ConfirmPrivateKey(ImportKeyActivity activity, Coin coin, String keyString) {
		this.activity = activity;
		this.coin = coin;
		this.keyString = keyString;
	}

	@Override
	public void run() {
		ImportKeyActivity.getResultHelper(activity).verify(new VerifyRunnable(this));
	}
}
