package com.melrofen.model.redeem;

import java.io.Serializable;

public class RedeemResult implements Serializable {
}
