package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaNetwork implements Serializable {
}
