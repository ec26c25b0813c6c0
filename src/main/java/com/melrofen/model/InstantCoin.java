package com.melrofen.model;

import java.io.Serializable;

public class InstantCoin implements Serializable {
}
