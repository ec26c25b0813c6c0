package com.melrofen.model.ex;

import java.io.Serializable;

public class MarketType implements Serializable {
}
