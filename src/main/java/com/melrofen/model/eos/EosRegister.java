package com.melrofen.model.eos;

import java.io.Serializable;

public class EosRegister implements Serializable {
    public static class RegisterInfo implements Serializable {
        public String accountName;
    }
}
