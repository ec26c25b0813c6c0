package com.melrofen.model.collectibles;

import java.io.Serializable;

public class OpenSeaAssetContract implements Serializable {
}
