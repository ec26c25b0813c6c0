package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class TrxMultisigExpirationDurationConfigure implements Serializable {
}
