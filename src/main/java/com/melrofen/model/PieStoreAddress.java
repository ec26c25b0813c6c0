package com.melrofen.model;

import java.io.Serializable;

public class PieStoreAddress implements Serializable {
}
