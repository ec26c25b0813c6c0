package com.melrofen.model;

import com.melrofen.R;

import java.io.Serializable;

public class CoinAssetsFlow implements Serializable {
    public enum AssetsType {
        In(R.string.coin_recharge),
        Out(R.string.coin_withdraw);

        private final int nameRes;

        AssetsType(int nameRes) {
            this.nameRes = nameRes;
        }

        public int nameRes() {
            return nameRes;
        }
    }
}
