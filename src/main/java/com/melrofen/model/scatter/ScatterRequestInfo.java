package com.melrofen.model.scatter;

import java.io.Serializable;

public class ScatterRequestInfo implements Serializable {
}
