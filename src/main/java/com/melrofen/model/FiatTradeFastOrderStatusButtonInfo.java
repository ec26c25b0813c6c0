package com.melrofen.model;

import java.io.Serializable;

public class FiatTradeFastOrderStatusButtonInfo implements Serializable {
    private FiatTradeFastOrderStatusButtonInfo.StatusAction primaryAction;
    private FiatTradeFastOrderStatusButtonInfo.StatusAction secondaryAction;
    public static String StatusAction;

    public FiatTradeFastOrderStatusButtonInfo.StatusAction getPrimaryAction() {
        return primaryAction;
    }

    public FiatTradeFastOrderStatusButtonInfo.StatusAction getSecondaryAction() {
        return secondaryAction;
    }

    public static class StatusAction implements Serializable {
    }
}
