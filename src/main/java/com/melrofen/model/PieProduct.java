package com.melrofen.model;

import com.melrofen.R;

import java.io.Serializable;

public class PieProduct implements Serializable {
    private Name name;

    public Name getName() {
        return name;
    }

    public enum Name {
        bithdOrder(R.string.pie_product_bithd_order),
        bithdFinal(R.string.pie_product_bithd_final),
        bithdSell(R.string.pie_product_bithd_sell);

        private final int displayName;

        Name(int displayName) {
            this.displayName = displayName;
        }

        public int displayName() {
            return displayName;
        }
    }

    public enum Type {
        Buy(R.string.pie_product_type_buy_action);

        private final int actionRes;

        Type(int actionRes) {
            this.actionRes = actionRes;
        }

        public int getActionRes() {
            return actionRes;
        }
    }
}
