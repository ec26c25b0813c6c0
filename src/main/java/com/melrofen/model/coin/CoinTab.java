package com.melrofen.model.coin;

import java.io.Serializable;

public class CoinTab implements Serializable {
}
