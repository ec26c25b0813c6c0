package com.melrofen.model;

import java.io.Serializable;

public class FiatTradeFastOrderStatusButtonInfo implements Serializable {
    private FiatTradeFastOrderStatusButtonInfo.StatusAction primaryAction;
    private FiatTradeFastOrderStatusButtonInfo.StatusAction secondaryAction;
    private String arg0;
    private String arg1;

    public FiatTradeFastOrderStatusButtonInfo(String arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public FiatTradeFastOrderStatusButtonInfo(String arg0) {
        this.arg0 = arg0;
    }

    public FiatTradeFastOrderStatusButtonInfo() {
    }

    public FiatTradeFastOrderStatusButtonInfo.StatusAction getPrimaryAction() {
        return primaryAction;
    }

    public FiatTradeFastOrderStatusButtonInfo.StatusAction getSecondaryAction() {
        return secondaryAction;
    }

    public enum StatusAction {
        Cancel,
        Paid,
        ExtensionTime,
        PureVerfiy,
        Problem,
        ReceiveMoney,
        Refunded,
        ConfirmRefunded,
        NoRefundedReceived,
        RefundedReceived,
        InterfereAccept,
        InterfereRelease,
        InterfereReturn,
        InterfereRequest;
    }
}
