package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaSignatures implements Serializable {
}
