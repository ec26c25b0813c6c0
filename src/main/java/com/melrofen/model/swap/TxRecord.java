package com.melrofen.model.swap;

import java.io.Serializable;

public class TxRecord implements Serializable {
}
