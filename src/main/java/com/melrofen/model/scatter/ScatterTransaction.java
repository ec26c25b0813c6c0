package com.melrofen.model.scatter;

import java.io.Serializable;

public class ScatterTransaction implements Serializable {
}
