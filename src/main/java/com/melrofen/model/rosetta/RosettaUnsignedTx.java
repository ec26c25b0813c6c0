package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaUnsignedTx implements Serializable {
}
