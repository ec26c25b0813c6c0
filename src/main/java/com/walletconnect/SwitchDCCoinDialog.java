package com.walletconnect;

import android.os.Bundle;

import com.melrofen.model.Dc.DCCoinList;
import com.melrofen.ui.base.dialog.DialogSwitchDCCoin;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Fragment subclass of DialogSwitchDCCoin that copies builder arguments into inherited fields
 * before the base creates its view.
 */
public final class SwitchDCCoinDialog extends DialogSwitchDCCoin {

    public static SwitchDCCoinDialogBuilder builder() {
        return new SwitchDCCoinDialogBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        readArguments();
        super.onCreate(savedInstanceState);
    }

    /** An absent key leaves the inherited field as it was. */
    @SuppressWarnings("unchecked")
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("type")) {
                type = (DialogSwitchDCCoin.Type) args.getSerializable("type");
            }
            if (args.containsKey("coins")) {
                coins = (ArrayList<DCCoinList>) args.getSerializable("coins");
            }
            if (args.containsKey("expires")) {
                expires = (ArrayList<Integer>) args.getSerializable("expires");
            }
            if (args.containsKey("key")) {
                key = args.getString("key");
            }
            if (args.containsKey("oldValue")) {
                oldValue = args.getString("oldValue");
            }
            if (args.containsKey("defaultCoin")) {
                defaultCoin = (DCCoinList) args.getSerializable("defaultCoin");
            }
        }
    }

    public static class SwitchDCCoinDialogBuilder
        extends FragmentBuilder<SwitchDCCoinDialogBuilder, DialogSwitchDCCoin>
    {

        @Override
        public DialogSwitchDCCoin build() {
            SwitchDCCoinDialog fragment = new SwitchDCCoinDialog();
            fragment.setArguments(args);
            return fragment;
        }

        public SwitchDCCoinDialogBuilder withType(DialogSwitchDCCoin.Type value) {
            args.putSerializable("type", value);
            return this;
        }

        public SwitchDCCoinDialogBuilder withCoins(ArrayList<DCCoinList> value) {
            args.putSerializable("coins", value);
            return this;
        }

        public SwitchDCCoinDialogBuilder withExpires(ArrayList<Integer> value) {
            args.putSerializable("expires", value);
            return this;
        }

        public SwitchDCCoinDialogBuilder withKey(String value) {
            args.putString("key", value);
            return this;
        }

        public SwitchDCCoinDialogBuilder withOldValue(String value) {
            args.putString("oldValue", value);
            return this;
        }

        public SwitchDCCoinDialogBuilder withDefaultCoin(DCCoinList value) {
            args.putSerializable("defaultCoin", value);
            return this;
        }
    }
}
