package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public enum TrxChainParametersConfigure {
    RES_ADDRESS;

    public static class UnfreezeDelayDaysListener implements Serializable {
    }

    public static class BandwidthFeeListener implements Serializable {
    }

    public static class EnergyFeeListener implements Serializable {
    }
}
