package com.walletconnect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrofen.R;
import com.melrofen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The DApp browser's menu: one row per page action; a tap closes the menu and tells the listener.
 * Collecting is offered only for a page not yet collected; the translate row reads "show
 * original" while the page is translated.
 */
public class MenuDialog extends DialogFragment {

    public interface MenuListener {
        void onReload();

        void onClearCacheAndReload();

        void onCopyLink();

        void onTranslate();

        void onCollect();

        void onToggleOrientation();

        void onSwitchAccount();

        void onChooseChain();

        void onChooseNode();
    }

    String url;
    String coinCode;
    boolean closeConfirm;
    boolean collected;
    boolean translated;
    boolean landscape;
    private MenuListener listener;

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Integer> rows = new ArrayList<>();
        rows.add(R.string.web_menu_reload);
        rows.add(R.string.web_menu_clear_cache);
        rows.add(R.string.web_menu_copy_link);
        rows.add(translated ? R.string.web_menu_translate_off : R.string.web_menu_translate);
        if (!collected) {
            rows.add(R.string.web_menu_collect);
        }
        rows.add(R.string.web_menu_orientation);
        if (!Utils.isEmpty(coinCode)) {
            rows.add(R.string.web_menu_switch_account);
            rows.add(R.string.web_menu_choose_chain);
            rows.add(R.string.web_menu_choose_node);
        }
        CharSequence[] labels = new CharSequence[rows.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(rows.get(i));
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(url)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatch(rows.get(which));
                    }
                })
                .create();
    }

    private void dispatch(int row) {
        if (listener == null) {
            return;
        }
        if (row == R.string.web_menu_reload) {
            listener.onReload();
        } else if (row == R.string.web_menu_clear_cache) {
            listener.onClearCacheAndReload();
        } else if (row == R.string.web_menu_copy_link) {
            listener.onCopyLink();
        } else if (row == R.string.web_menu_translate || row == R.string.web_menu_translate_off) {
            listener.onTranslate();
        } else if (row == R.string.web_menu_collect) {
            listener.onCollect();
        } else if (row == R.string.web_menu_orientation) {
            listener.onToggleOrientation();
        } else if (row == R.string.web_menu_switch_account) {
            listener.onSwitchAccount();
        } else if (row == R.string.web_menu_choose_chain) {
            listener.onChooseChain();
        } else if (row == R.string.web_menu_choose_node) {
            listener.onChooseNode();
        }
    }
}
