package com.melrofen.model.exchange;

import java.io.Serializable;

public class ExchangeComment implements Serializable {
}
