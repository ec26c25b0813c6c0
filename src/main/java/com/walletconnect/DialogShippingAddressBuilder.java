package com.walletconnect;

import android.os.Bundle;

import com.melrofen.ui.base.dialog.DialogShippingAddress;

import java.util.ArrayList;

/** Builds a DialogShippingAddress with its region lists as arguments. */
public class DialogShippingAddressBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final Bundle args = new Bundle();

        public Builder provinces(ArrayList<String> provinces) {
            args.putSerializable("provinces", provinces);
            return this;
        }

        public Builder cities(ArrayList<ArrayList<String>> cities) {
            args.putSerializable("cities", cities);
            return this;
        }

        public Builder areas(ArrayList<ArrayList<ArrayList<String>>> areas) {
            args.putSerializable("areas", areas);
            return this;
        }

        public DialogShippingAddress build() {
            DialogShippingAddress dialog = new DialogShippingAddress();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
