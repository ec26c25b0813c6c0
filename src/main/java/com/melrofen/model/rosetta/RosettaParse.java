package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaParse implements Serializable {
}
