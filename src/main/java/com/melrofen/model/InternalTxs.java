package com.melrofen.model;

import java.io.Serializable;

public class InternalTxs implements Serializable {
}
