package com.melrofen.model.scatter;

import java.io.Serializable;

public class ScatterNetwork implements Serializable {
}
