package com.melrofen.model.rosetta;

import java.io.Serializable;

public class RosettaMetedata implements Serializable {
}
