package com.melrofen.model;

import java.io.Serializable;

public class InstantAd implements Serializable {
}
