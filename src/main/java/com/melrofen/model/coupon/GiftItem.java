package com.melrofen.model.coupon;

import java.io.Serializable;

public class GiftItem implements Serializable {
}
