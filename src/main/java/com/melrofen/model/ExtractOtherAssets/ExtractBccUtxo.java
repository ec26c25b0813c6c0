package com.melrofen.model.ExtractOtherAssets;

import java.io.Serializable;

public class ExtractBccUtxo implements Serializable {
}
