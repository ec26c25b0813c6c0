package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaNetworkStatus implements Serializable {
}
