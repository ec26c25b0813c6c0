package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaPreprocess implements Serializable {
}
