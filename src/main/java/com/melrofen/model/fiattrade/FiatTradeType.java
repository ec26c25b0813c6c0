package com.melrofen.model.fiattrade;

public enum FiatTradeType {
    Buy,
    Sell;
}
