package com.melrofen.model;

import java.io.Serializable;

public class FiatTradeFastOrderStatusButtonInfo implements Serializable {
    private FiatTradeFastOrderStatusButtonInfo.StatusAction primaryAction;
    private FiatTradeFastOrderStatusButtonInfo.StatusAction secondaryAction;

    public FiatTradeFastOrderStatusButtonInfo(StatusAction primaryAction, StatusAction secondaryAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    public FiatTradeFastOrderStatusButtonInfo(StatusAction primaryAction) {
        this.primaryAction = primaryAction;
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
