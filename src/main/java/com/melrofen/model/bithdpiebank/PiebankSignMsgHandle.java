package com.melrofen.model.bithdpiebank;

import android.content.Intent;
import com.melrofen.activity.piebank.CoinInOrOutDetailActivity;
import com.walletconnect.WithdrawWithAddressActivity;
import java.io.Serializable;

public class PiebankSignMsgHandle implements Serializable {
    private CoinInOrOutDetailActivity thisValue;

    public PiebankSignMsgHandle(CoinInOrOutDetailActivity thisValue) {
        this.thisValue = thisValue;
    }

    public PiebankSignMsgHandle(WithdrawWithAddressActivity thisValue) {
        this.thisValue = thisValue;
    }

    public PiebankSignMsgHandle() {
    }

    public static class SignMsgListener implements Serializable {
    }
}
