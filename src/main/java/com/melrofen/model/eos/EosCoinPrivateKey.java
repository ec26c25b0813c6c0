package com.melrofen.model.eos;

import java.io.Serializable;

public class EosCoinPrivateKey implements Serializable {
}
