package com.melrofen.model;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
}
