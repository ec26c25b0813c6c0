package com.melrofen.model.customrpc.method;

import java.io.Serializable;
import java.math.BigInteger;

public class Nonce implements Serializable {
}
