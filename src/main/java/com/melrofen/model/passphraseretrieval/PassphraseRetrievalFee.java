package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;

public class PassphraseRetrievalFee implements Serializable {
}
