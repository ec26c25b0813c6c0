package com.walletconnect;

import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.trx.protos.contract.Common$ResourceCode;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * Asks which TRON resource to delegate, energy or bandwidth; the choice goes to the listener and
 * closes the dialog.
 */
@EFragment(R.layout.dialog_trx_delegate_resource)
public class TrxResourceTypeDialog extends DialogFragment {
    public interface OnResourceSelectedListener {
        void onResourceSelected(Common$ResourceCode resourceCode);
    }

    public OnResourceSelectedListener listener;

    public TrxResourceTypeDialog setListener(OnResourceSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Click(R.id.tv_energy)
    public void onEnergyClick() {
        select(Common$ResourceCode.ENERGY);
    }

    @Click(R.id.tv_bandwidth)
    public void onBandwidthClick() {
        select(Common$ResourceCode.BANDWIDTH);
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    public void select(Common$ResourceCode resourceCode) {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onResourceSelected(resourceCode);
        }
    }
}
