package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsTradeFlow implements Serializable {
}
