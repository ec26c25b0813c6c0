package com.melrofen.model.cosmos;

import java.io.Serializable;

public class Amount implements Serializable {
}
