/*
 * Final step of the address-mode key link, run after the account status update. On success it
 * reads the key again from the input field, removes spaces and, if the text contains "0x", the
 * first two characters, and saves it under the coin code and the derived address held in
 * keyString. It then sets returnResult and shows success. Both outcomes close the login flow's
 * loading indicator first.
 */
package com.melrofen.activity.importkey;

import com.melrofen.util.AddressPrivateKeyUtils;
import com.melrofen.util.ImportTool;

public class RecoverCallback implements ImportTool.FlagCallback {

	public final VerifyCallback verifyCallback;

	public RecoverCallback(VerifyCallback verifyCallback) {
		this.verifyCallback = verifyCallback;
	}

	@Override
	public void onError(ImportTool.ImportError error) {
		verifyCallback.flow.dismissLoading();
		verifyCallback.verifyRunnable.confirm.activity.showImportError(error);
	}

	@Override
	public void success() {
		String purePrivateKey = verifyCallback.verifyRunnable.confirm.activity.keyInput.getText().toString().replaceAll(" ", "");
		if (purePrivateKey.contains("0x"))
			purePrivateKey = purePrivateKey.substring(2);

		AddressPrivateKeyUtils.getInstance().savePrivateKey(
				verifyCallback.verifyRunnable.confirm.coin.code,
				verifyCallback.verifyRunnable.confirm.keyString,
				purePrivateKey);

		verifyCallback.verifyRunnable.confirm.activity.returnResult = true;
		verifyCallback.flow.dismissLoading();
		verifyCallback.verifyRunnable.confirm.activity.showImportSuccess();
	}
}
