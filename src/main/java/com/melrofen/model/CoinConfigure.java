package com.melrofen.model;

import java.io.Serializable;

public class CoinConfigure implements Serializable {
}
