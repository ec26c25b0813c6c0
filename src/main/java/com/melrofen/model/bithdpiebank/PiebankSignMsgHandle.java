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

    public boolean onActivityResult(int arg0, int arg1, Intent arg2) {
        // UNRESOLVED
        return false;
    }

    public boolean handleActivityResult(int arg0, int arg1, Intent arg2) {
        // UNRESOLVED
        return false;
    }

    public String sign(PiebankMsgSerialized arg0, SignMsgListener arg1) {
        // UNRESOLVED
        return null;
    }

    public static class SignMsgListener implements Serializable {
    }
}
