package com.melrofen.model.cosmos;

import java.io.Serializable;

public class CosmosTxDetail implements Serializable {
}
