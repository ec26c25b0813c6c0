package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeCoin implements Serializable {
}
