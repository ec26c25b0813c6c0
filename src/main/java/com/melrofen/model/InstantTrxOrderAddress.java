package com.melrofen.model;

import java.io.Serializable;

public class InstantTrxOrderAddress implements Serializable {
}
