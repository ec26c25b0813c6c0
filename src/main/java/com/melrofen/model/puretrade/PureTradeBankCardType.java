package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeBankCardType implements Serializable {
}
