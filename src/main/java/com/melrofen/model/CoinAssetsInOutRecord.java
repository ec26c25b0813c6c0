package com.melrofen.model;

import java.io.Serializable;

public class CoinAssetsInOutRecord implements Serializable {
}
