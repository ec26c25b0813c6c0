package com.melrofen.activity.importkey;

import com.melrofen.model.User;
import com.melrofen.util.ImportTool;
import com.walletconnect.xs2;

/**
 * Ends the flow with y() on every outcome. On success, updates the account status using the parsed
 * key. On failure, shows an unknown error.
 */
public class VerifyCallback implements xs2.i {

	public final VerifyRunnable verifyRunnable;
	public final xs2 flow;

	public VerifyCallback(VerifyRunnable verifyRunnable, xs2 flow) {
		this.verifyRunnable = verifyRunnable;
		this.flow = flow;
	}

	@Override
	public void a(boolean success, User user) {
		flow.y();

		if (success) {
			final ImportKeyActivity activity = verifyRunnable.confirm.activity;
			ImportTool.updateAccountStatusAsync(activity.address, ImportKeyActivity.getDeterministicKey(activity), null, new RecoverCallback(this));
		} else {
			flow.y();
			verifyRunnable.confirm.activity.showImportError(ImportTool.ImportError.unKnown);
		}
	}
}
