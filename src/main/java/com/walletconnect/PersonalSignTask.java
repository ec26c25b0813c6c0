/*
 * Sends a WalletConnect personal-sign request either to a hardware device or to an account check.
 * For custom accounts it first needs extended firmware support and an Ethereum chain, and
 * otherwise shows a tip or a toast and stops. With a device connected it signs at once. Otherwise
 * it shows the manager's connection dialog and leaves signing to PersonalSignConfirmAction on
 * reconnect. Other accounts go through the activity's verify helper with the retry and reject
 * actions.
 */
package com.walletconnect;

import com.melrofen.R;

import org.walletconnect.Session;

public class PersonalSignTask implements Runnable {
    public final WalletConnectV1Manager manager;
    public final Session.MethodCall.Custom request;
    public final String dataString;

    public PersonalSignTask(WalletConnectV1Manager manager, Session.MethodCall.Custom request, String dataString) {
        this.manager = manager;
        this.request = request;
        this.dataString = dataString;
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


            if (HardwareWalletChecker.isConnected()) {
                // The third flag comes from isValidPrivateKey on the data, and the fourth, false,
                // marks this as a non-typed sign.
                manager.signMessageWithKey(request.getId(), dataString, manager.isValidPrivateKey(dataString), false);
            } else {
                // The dialog is created once and kept on the manager, so later tasks reuse the
                // same instance.
                if (manager.hardwareDialog == null) {
                    manager.hardwareDialog = new BitHdConnector(manager.activity);
                }
                manager.hardwareDialog.showAlertDialog();
                manager.hardwareDialog.setListener(new PersonalSignConfirmAction(PersonalSignTask.this));
            }
        } else {
            manager.activity.getActivityResultHelper().verify(new PersonalSignRetryAction(PersonalSignTask.this), new PersonalSignRejectAction(PersonalSignTask.this));
        }
    }
}
