package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeCreateAccountOrder implements Serializable {
    public static class AccountStatus implements Serializable {
    }
}
