package com.melrofen.model.customrpc.method;

import java.io.Serializable;

public class Nonce implements Serializable {
}
