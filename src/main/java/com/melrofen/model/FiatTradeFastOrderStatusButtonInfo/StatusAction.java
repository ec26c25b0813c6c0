package com.melrofen.model.FiatTradeFastOrderStatusButtonInfo;

public enum StatusAction {
    InterfereRequest;
}
