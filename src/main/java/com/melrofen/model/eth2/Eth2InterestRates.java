package com.melrofen.model.eth2;

import java.io.Serializable;

public class Eth2InterestRates implements Serializable {
    public static class InterestRate implements Serializable {
    }
}
