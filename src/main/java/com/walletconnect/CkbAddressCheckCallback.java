/*
 * Reacts to a user lookup that runs before an exchange order is placed. When the receive address
 * is a CKB token address, it checks the pay coin code and the user's CKB address type. A new-ACP
 * address goes to the claim flow, and its CkbRegisterCallback places the order on success; other
 * address types get a confirm dialog that can open the Nervos address screen. Any other receive
 * address places the order at once through createOrderAndSend with the stored amount. Each path
 * that stops short of ordering first re-enables submit and dismisses the progress dialog, so the
 * user can try again.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.utils.OpUtils;
import com.melrofen.model.User;
import com.melrofen.util.Utils;

import java.math.BigInteger;

public class CkbAddressCheckCallback implements MarketCallback {

    /**
     * Keeps the activity and the raw amount in public fields so that later callbacks
     * (CkbRegisterCallback and the two upgrade runnables) can reach them.
     */
    public CkbAddressCheckCallback(ExchangeCoinActivity exchangeCoinActivity, BigInteger amount) {
        this.exchangeActivity = exchangeCoinActivity;
        this.amount = amount;
    }

    public final ExchangeCoinActivity exchangeActivity;

    public final BigInteger amount;

    @Override
    public void onEmpty() {
        exchangeActivity.enableSubmit();
        exchangeActivity.dismissProgressDialog();
    }

    @Override
    public void onLoaded(User user) {
        final String address = exchangeActivity.getReceiveAddress();
        if (CoinHelper.isCkbToken(address)) {
            final String identifier = exchangeActivity.getPayCoinCode();
            // An empty pay coin code or a null user stops here with a toast. The user is
            // dereferenced in the branch below, so this check must come first.
            if (Utils.isEmpty(identifier) || user == null) {
                exchangeActivity.enableSubmit();
                exchangeActivity.dismissProgressDialog();
                ToastUtils.showMessageRes(exchangeActivity, R.string.token_identifier_invalid);
            } else {
                // For a new-ACP address, the progress dialog closes before ClaimController takes
                // over. Its callback resumes ordering only if registration succeeds.
                if (OpUtils.getInstance().getCkbAddressType(user.getCkbAddress()).isNewAcp()) {
                    exchangeActivity.dismissProgressDialog();
                    exchangeActivity.enableSubmit();
                    final ClaimController claimController = new ClaimController();
                    claimController.showInActivity(exchangeActivity, exchangeActivity.getReceiveAddress(), exchangeActivity.getPayCoinCode(), new CkbRegisterCallback(this));
                } else {
                    ConfirmDialog dialog;
                    // This branch reads the address type from User.getCurrentUser(), not from the
                    // user parameter. The old-ACP case and the fallback case differ only in the
                    // message text and in the confirm runnable.
                    if (OpUtils.getInstance().getCkbAddressType(User.getCurrentUser().getCkbAddress()).isOldAcp()) {
                        exchangeActivity.dismissProgressDialog();
                        exchangeActivity.enableSubmit();
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(exchangeActivity.getString(R.string.ckb_new_acp_address_upgrade_remind));
                        builder.setConfirmText(exchangeActivity.getString(R.string.nervos_upgrade_address_go));
                        builder.setCancelText(exchangeActivity.getString(R.string.cancel));
                        dialog = builder.build();
                        dialog.setOnConfirm(new UpgradeAddressRunnable(this));
                    } else {
                        exchangeActivity.dismissProgressDialog();
                        exchangeActivity.enableSubmit();
                        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
                        builder.setMessage(exchangeActivity.getString(R.string.nervos_upgrade_address_no_transferm));
                        builder.setConfirmText(exchangeActivity.getString(R.string.nervos_upgrade_address_go));
                        builder.setCancelText(exchangeActivity.getString(R.string.cancel));
                        dialog = builder.build();
                        dialog.setOnConfirm(new UpgradeAddressNoTransferRunnable(this));
                    }
                    // Both branches above assign dialog, so it is set by the time it is shown.
                    dialog.show(exchangeActivity.getSupportFragmentManager());
                }
            }
        } else {
            exchangeActivity.showWaitDialogRes(R.string.exchange_coin_in_exchange_progress_prompt);
            // This is the same call with the same false flag that CkbRegisterCallback.success
            // makes after a claim.
            exchangeActivity.createOrderAndSend(amount, false);
        }
    }
}
