package com.melrofen.activity.importkey;

import com.melrofen.model.User;
import com.melrofen.util.ImportTool;
import com.walletconnect.AccountLoginFlow;

/**
 * Ends the flow with dismissLoading() on every outcome. On success, updates the account status using the parsed
 * key. On failure, shows an unknown error.
 */
public class VerifyCallback implements AccountLoginFlow.ResultListener {

	public final VerifyRunnable verifyRunnable;
	public final AccountLoginFlow flow;

	public VerifyCallback(VerifyRunnable verifyRunnable, AccountLoginFlow flow) {
		this.verifyRunnable = verifyRunnable;
		this.flow = flow;
	}

	@Override
	public void onResult(boolean success, User user) {
		flow.dismissLoading();

		if (success) {
			final ImportKeyActivity activity = verifyRunnable.confirm.activity;
			ImportTool.updateAccountStatusAsync(activity.address, ImportKeyActivity.getDeterministicKey(activity), null, new RecoverCallback(this));
		} else {
			flow.dismissLoading();
			verifyRunnable.confirm.activity.showImportError(ImportTool.ImportError.unKnown);
		}
	}
}
