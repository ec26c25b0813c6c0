package com.walletconnect;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.api.service.TxService;

import java.util.ArrayList;
import java.util.List;

public class CoinCodeMismatchDialogBuilder {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private List<TxService.SendTxAddressCoinCode> addressCoinCodes = new ArrayList<>();

        public Builder addressCoinCodes(List<TxService.SendTxAddressCoinCode> addressCoinCodes) {
            this.addressCoinCodes = addressCoinCodes;
            return this;
        }

        public CoinCodeMismatchDialog build() {
            StringBuilder message = new StringBuilder(MelrofenApplication_.getInstance().getString(R.string.send_tx_check_other_coin_alert));
            for (TxService.SendTxAddressCoinCode coinCode : addressCoinCodes) {
                message.append('\n').append(coinCode.coinCode);
            }
            CoinCodeMismatchDialog dialog = new CoinCodeMismatchDialog();
            dialog.setMessage(message.toString());
            return dialog;
        }
    }
}
