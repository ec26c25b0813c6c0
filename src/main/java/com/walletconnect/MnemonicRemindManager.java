package com.walletconnect;

import com.melrofen.model.MnemonicCheckTime;

import java.text.SimpleDateFormat;
import java.util.Date;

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

    /**
     * Whether the reminder shows: a viewing time is on record.
     */
    public boolean hasRemind() {
        return getCreateTime() != null;
    }

    public Date getCreateTime() {
        return checkTime == null ? null : checkTime.getCreateAt();
    }

    /**
     * The viewing time as "yyyy-MM-dd HH:mm:ss", or "" without one.
     */
    public String getCreateTimeText() {
        Date time = getCreateTime();
        return time == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }
}
