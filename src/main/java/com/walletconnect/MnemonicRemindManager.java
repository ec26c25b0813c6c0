package com.walletconnect;

import com.melrofen.model.MnemonicCheckTime;

/**
 * The server's record of when the wallet's mnemonic was last viewed, behind the home screen's
 * "mnemonic viewed" reminder. A new or recovered wallet starts without one.
 */
public class MnemonicRemindManager {
    public static MnemonicRemindManager instance;

    public MnemonicCheckTime checkTime;

    public static synchronized MnemonicRemindManager getInstance() {
        if (instance == null) {
            instance = new MnemonicRemindManager();
        }
        return instance;
    }

    public void setCheckTime(MnemonicCheckTime checkTime) {
        this.checkTime = checkTime;
    }
}
