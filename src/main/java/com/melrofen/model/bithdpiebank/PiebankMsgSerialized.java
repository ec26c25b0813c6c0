package com.melrofen.model.bithdpiebank;

import java.io.Serializable;

/**
 * The message the PieBank server wants a hardware wallet user to sign before it carries out a
 * request (sent back in the error's data); the signature then goes with the repeated request as
 * sign_msg_bithd.
 */
public class PiebankMsgSerialized implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
