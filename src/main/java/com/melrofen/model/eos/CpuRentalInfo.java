package com.melrofen.model.eos;

import java.io.Serializable;

public class CpuRentalInfo implements Serializable {
    public static class PayWay implements Serializable {
    }
}
