package com.melrofen.model.bithdpiebank;

public interface BithdSignMsgHandleActivity {
    PiebankSignMsgHandle getSignMsgHandle();
}
