package com.melrofen.model;

import java.io.Serializable;

public class TxAccelerated implements Serializable {
}
