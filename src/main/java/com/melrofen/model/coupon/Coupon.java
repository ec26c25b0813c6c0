package com.melrofen.model.coupon;

import java.io.Serializable;

public class Coupon implements Serializable {
}
