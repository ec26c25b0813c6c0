package com.melrofen.model.accelerate;

import java.io.Serializable;

public class AccelerateInfo implements Serializable {
    public static class PayCoin implements Serializable {
    }
}
