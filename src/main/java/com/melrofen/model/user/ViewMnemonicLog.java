package com.melrofen.model.user;

import java.io.Serializable;
import java.util.Date;

/**
 * One record of the user viewing the wallet's mnemonic: when it happened.
 */
public class ViewMnemonicLog implements Serializable {
    private Date time;

    public Date getTime() {
        return time;
    }
}
