package com.melrofen.model.cosmos;

import java.io.Serializable;

public class BlocksLatest implements Serializable {
}
