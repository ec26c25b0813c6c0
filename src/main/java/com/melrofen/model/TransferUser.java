package com.melrofen.model;

import java.io.Serializable;

public class TransferUser implements Serializable {
}
