package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.model.customrpc.RPC;

/**
 * A page (domain) asks to add a network (chainName, rpc). The user allows or refuses; ticking the
 * box confirms the network is trusted (otherwise it is kept as unconfirmed).
 */
public class AddChainDialog extends DialogFragment {
    public interface Listener {
        void onConfirm(boolean hasConfirmed);

        void cancel();
    }

    public String domain;
    public RPC rpc;
    public String chainName;
    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = BrowserUtils.dpToPx(16.0F);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(requireContext());
        message.setText((domain == null ? "" : domain + "\n") + (chainName == null ? "" : chainName + "\n")
                + (rpc == null || rpc.getRpc() == null ? "" : rpc.getRpc() + "\n\n") + getString(R.string.rpc_custom_node_risk));
        layout.addView(message);
        final CheckBox checkBox = new CheckBox(requireContext());
        checkBox.setText(R.string.rpc_add_custom_node_custom);
        layout.addView(checkBox);
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rpc_custom_title)
                .setView(layout)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(checkBox.isChecked());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }
                })
                .create();
    }
}
