package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TrxTxExpirationDurationConfigure implements Serializable {
}
