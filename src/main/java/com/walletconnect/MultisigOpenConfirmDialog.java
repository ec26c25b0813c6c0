/*
 * Non-cancelable bottom dialog that confirms an amount for an address, with an optional warning
 * row. A positive fee also shows a fee row and, on TRX chains, a resource note. Values arrive as
 * fragment arguments and are laid out once in populate, and the Listener hears confirm or reject.
 * Confirm is refused with a message when the address is a supported one but has no stored address.
 */
package com.walletconnect;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.util.Utils;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_multisig_open_confirm)
public class MultisigOpenConfirmDialog extends BaseBottomDialog {

    public interface Listener {
        void onReject();

        void onConfirm();
    }

    @ViewById
    public TextView amountText, warningText, subtitleText, feeText, resourceText;
    @ViewById
    public LinearLayout warningLayout, feeLayout;
    @ViewById
    public View warningDivider, feeDivider;

    public Listener listener;
    @FragmentArg
    public BigInteger amount, fee;
    @FragmentArg
    public String address;
    @FragmentArg
    public int decimals;
    @FragmentArg
    public String subtitle;

    @AfterViews
    public void populate() {
        this.setCancelable(false);
        // The amount is scaled by the decimals argument.
        amountText.setText(AmountDisplayFormatter.spanUnitDefault(amount, decimals));
        if (CoinAddressChecker.isSupportedAddress(address)) {
            String _address = CoinAddressChecker.formatAddress(address);
            // The warning row appears only when the formatted address is non-empty.
            if (!Utils.isNullOrEmpty(_address)) {
                warningText.setText(_address);
                warningLayout.setVisibility(View.VISIBLE);
                warningDivider.setVisibility(View.VISIBLE);
            }
        }

        subtitleText.setText(subtitle);
        // A null, zero or negative fee hides the resource line and leaves the fee row as the
        // layout defines it.
        if (fee != null && fee.signum() > 0) {
            String coinCode = CoinHelper.getTokenChainCode(address);
            // The fee uses the decimals of the chain coin found from the address, not the decimals
            // argument.
            int decima = CoinHelper.getDecimals(coinCode);
            SpannableString feeSpannable = AmountDisplayFormatter.spanUnitDefault(fee, decima);
            feeText.setText(TextUtils.concat(feeSpannable, " " + CoinHelper.getSimpleCode(coinCode)));
            feeLayout.setVisibility(View.VISIBLE);
            feeDivider.setVisibility(View.VISIBLE);

            // For TRX chain addresses, the same fee text also appears inside the
            // resource-consumption message.
            if (CoinHelper.isTrxChain(address)) {
                resourceText.setText(getString(R.string.trx_tx_estimate_resource_consumed_insufficient, getString(R.string.trx_res_title), feeSpannable.toString() + " " + CoinHelper.getSimpleCode(coinCode)));
                resourceText.setVisibility(View.VISIBLE);
            } else {
                resourceText.setVisibility(View.GONE);
            }
        } else {
            resourceText.setVisibility(View.GONE);
        }
    }

    @Click
    public void onDismissClick() {
        // Closes without notifying the listener, unlike onCancelClick.
        this.dismiss();
    }

    public MultisigOpenConfirmDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Click
    public void onCancelClick() {
        if (listener != null) {
            listener.onReject();
        }
        this.dismiss();
    }

    @Click
    public void onConfirmClick() {
        // Only supported addresses need a stored address; any other address goes straight to the
        // listener.
        if (CoinAddressChecker.isSupportedAddress(address)) {
            String storedAddress = CoinAddressChecker.getStoredAddress(address);
            if (Utils.isNullOrEmpty(storedAddress)) {
                showMessage(getString(R.string.exchange_choose_pay_address));
                return;
            }
        }

        // This handler does not dismiss the dialog.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
