package com.walletconnect;

import androidx.fragment.app.FragmentManager;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;

/**
 * Tells the user the account was signed in on another device. A hardware wallet offers to
 * reconnect the device; a software wallet whose seed is still on the phone offers to sign in
 * again with it; otherwise the user only closes the notice and creates or recovers a wallet.
 */
public class OtherDeviceLoginDialog {
    public int descriptionRes;
    public boolean hasHdSeed;
    public boolean hardWallet;
    public Runnable onReconnect;
    public Runnable onRelogin;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final OtherDeviceLoginDialog dialog = new OtherDeviceLoginDialog();

        public Builder description(int descriptionRes) {
            dialog.descriptionRes = descriptionRes;
            return this;
        }

        public Builder hasHdSeed(boolean hasHdSeed) {
            dialog.hasHdSeed = hasHdSeed;
            return this;
        }

        public Builder hardWallet(boolean hardWallet) {
            dialog.hardWallet = hardWallet;
            return this;
        }

        public OtherDeviceLoginDialog build() {
            return dialog;
        }
    }

    public void setOnReconnect(Runnable onReconnect) {
        this.onReconnect = onReconnect;
    }

    public void setOnRelogin(Runnable onRelogin) {
        this.onRelogin = onRelogin;
    }

    public void show(FragmentManager manager) {
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.messageRes(descriptionRes);
        final Runnable action = hardWallet ? onReconnect : (hasHdSeed ? onRelogin : null);
        if (action != null) {
            builder.confirmText(text(R.string.register_on_chain_retry));
            builder.cancelText(text(R.string.cancel));
        } else {
            builder.confirmText(text(R.string.ok));
            builder.singleButton(true);
        }
        ConfirmDialog confirmDialog = builder.build();
        if (action != null) {
            confirmDialog.setOnConfirm(action);
        }
        confirmDialog.setDismissible(false);
        confirmDialog.showDialog(manager);
    }

    private static String text(int resId) {
        return MelrofenApplication_.getInstance().getString(resId);
    }
}
