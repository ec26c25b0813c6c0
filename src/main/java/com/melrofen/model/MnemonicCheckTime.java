package com.melrofen.model;

import java.io.Serializable;
import java.util.Date;

public class MnemonicCheckTime implements Serializable {
    /**
     * When the mnemonic was viewed.
     */
    private Date createAt;

    public Date getCreateAt() {
        return createAt;
    }
}
