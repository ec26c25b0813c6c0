package com.melrofen.model.customrpc.method;

import java.io.Serializable;

public class Balance implements Serializable {
}
