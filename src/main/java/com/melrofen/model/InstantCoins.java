package com.melrofen.model;

import java.io.Serializable;

public class InstantCoins implements Serializable {
}
