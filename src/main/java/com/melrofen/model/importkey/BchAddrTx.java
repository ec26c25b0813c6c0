package com.melrofen.model.importkey;

import java.io.Serializable;

public class BchAddrTx implements Serializable {
}
