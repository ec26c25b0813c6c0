package com.melrofen.model.tx;

import java.io.Serializable;

public class EvmChainUnconfirmedTx implements Serializable {
}
