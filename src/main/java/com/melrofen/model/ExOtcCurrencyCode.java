package com.melrofen.model;

import java.io.Serializable;

public class ExOtcCurrencyCode implements Serializable {
}
