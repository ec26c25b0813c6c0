package com.melrofen.model.markets;

import java.io.Serializable;

public class MarketDexChain implements Serializable {
}
