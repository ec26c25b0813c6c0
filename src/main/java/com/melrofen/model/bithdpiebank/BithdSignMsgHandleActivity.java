package com.melrofen.model.bithdpiebank;

public interface BithdSignMsgHandleActivity {
    String getSignMsgHandle();
}
