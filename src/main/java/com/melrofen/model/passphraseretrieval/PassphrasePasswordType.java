package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;

public class PassphrasePasswordType implements Serializable {
}
