package com.melrofen.model.fiattrade;

import java.io.Serializable;

public class FiatTradePaymentMethod implements Serializable {
}
