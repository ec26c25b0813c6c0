package com.melrofen.model.coupon;

import java.io.Serializable;

public class ShareSwitchResult implements Serializable {
}
