package com.melrofen.model.algorand;

import java.io.Serializable;

public class TxExtra implements Serializable {
}
