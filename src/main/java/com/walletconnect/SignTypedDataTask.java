/*
 * Sends a WalletConnect typed-data sign request either to a hardware device or to an account
 * check. Custom accounts need extended firmware support and an Ethereum chain. The data's UTF-8
 * bytes are then encoded with HexCodec and signed at once when a device is connected, or kept in
 * SignTypedDataConfirmAction until the connection dialog reports a reconnect. Other accounts go
 * through the activity's verify helper with the retry and reject actions.
 */
package com.walletconnect;

import com.melrofen.R;

import org.walletconnect.Session;
import java.nio.charset.StandardCharsets;

public class SignTypedDataTask implements Runnable {
    public final WalletConnectV1Manager manager;
    public final String dataString;
    public final Session.MethodCall.Custom request;

    public SignTypedDataTask(WalletConnectV1Manager manager, String dataString, Session.MethodCall.Custom request) {
        this.manager = manager;
        this.dataString = dataString;
        this.request = request;
    }

    @Override
    public void run() {
        if (WalletManager.getInstance().isCustomAccount()) {
            if (WalletManager.getInstance().isCustomAccount() && !BithdInfoProvider.supportsExtended(manager.activity, BleConnectionManager.getInstance().isRazorDevice())) {
                BithdInfoProvider.showUpgradeTip(manager.activity, R.string.bithd_need_upgrade);
                return;
            }

            if (!CoinHelper.isEthChain(manager.chainCode)) {
                //暂不支持
                ToastUtils.showToast(manager.activity, manager.activity.getString(R.string.bithd_not_support));
                return;
            }

            try {
                // Encoding happens once here, so the immediate sign and the sign after reconnect
                // use the same message.
                String msg = HexCodec.encode(dataString.getBytes(StandardCharsets.UTF_8));
                if (HardwareWalletChecker.isConnected()) {
                    manager.signMessageWithKey(request.getId(), msg, false, true);
                } else {
                    if (manager.hardwareDialog == null) {
                        manager.hardwareDialog = new BitHdConnector(manager.activity);
                    }
                    manager.hardwareDialog.showAlertDialog();
                    manager.hardwareDialog.setListener(new SignTypedDataConfirmAction(SignTypedDataTask.this, msg));
                }
            } catch (Exception e) {
                e.printStackTrace();
                manager.showErrorDialog(AppContext.context.getString(R.string.sign_message_wrong));
            }
        } else {
            manager.activity.getActivityResultHelper().verify(new SignTypedDataRetryAction(SignTypedDataTask.this), new SignTypedDataRejectAction(SignTypedDataTask.this));
        }
    }
}
