package com.melrofen.model.coupon;

import java.io.Serializable;

public class ShareContent implements Serializable {
}
