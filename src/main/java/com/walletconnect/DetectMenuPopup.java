package com.walletconnect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.activity.receive.MyReceiveAddressActivity.DetectMenuItemType;
import com.melrofen.activity.receive.MyReceiveAddressActivity.QrcodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * The receive screen's "more" menu: one row per item it was built with (see DetectMenuBuilder);
 * a tap closes it and hands the item to the listener.
 */
public class DetectMenuPopup extends DialogFragment {

    public interface OnItemSelectListener {
        void onItemSelected(DetectMenuItemType type);
    }

    public List<DetectMenuItemType> items = new ArrayList<>();
    public QrcodeType qrcodeType = QrcodeType.MELROFEN;
    public String explorerText;
    public OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A recreated menu has neither its items nor its listener, so it is closed;
            // the screen opens a fresh one when the user asks again.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelOf(items.get(i));
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(labels, (dialog, which) -> {
                    dismissAllowingStateLoss();
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelected(items.get(which));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public String labelOf(DetectMenuItemType type) {
        switch (type) {
            case ItemTypeUpdateAddress:
                return getString(R.string.receive_menu_update_address);
            case ItemTypeToSegwit:
                return getString(R.string.receive_menu_to_segwit);
            case ItemTypeToNormal:
                return getString(R.string.receive_menu_to_normal);
            case ItemTypeSignMessage:
                return getString(R.string.receive_menu_sign_message);
            case ItemTypeNoSignMessage:
                return getString(R.string.receive_menu_no_sign_message);
            case ItemTypeCoin:
                return getString(R.string.receive_menu_coin);
            case ItemTypeToCash:
                return getString(R.string.receive_menu_to_cash);
            case ItemTypeToLegacy:
                return getString(R.string.receive_menu_to_legacy);
            case ItemTypeShowPrivateKey:
                return getString(R.string.receive_menu_show_private_key);
            case ItemTypeMyAddress:
                return getString(R.string.receive_menu_my_address);
            case ItemTypeShowBithdAddress:
                return getString(R.string.receive_menu_show_bithd_address);
            case ItemTypeExplorerSee:
                return explorerText;
            case ItemTypeQrcodeSwap:
                // The row names the QR type a tap switches to.
                return (qrcodeType == QrcodeType.MELROFEN ? QrcodeType.ALGOWALLET : QrcodeType.MELROFEN).getName();
            case ItemTypeReuseAddress:
                return getString(R.string.receive_menu_reuse_address);
            case ItemTypeAddressFormatOptions:
                return getString(R.string.receive_menu_address_format);
            case ItemTypeSetAmount:
                return getString(R.string.receive_menu_set_amount);
            case ItemTypeCKBShortAddress:
                return getString(R.string.receive_menu_ckb_short_address);
            case ItemTypeExportKeystore:
            default:
                return getString(R.string.receive_menu_export_keystore);
        }
    }
}
