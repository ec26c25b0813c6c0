package com.melrofen.model;

import java.io.Serializable;

public class AssetExchangRate implements Serializable {
}
