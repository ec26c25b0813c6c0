package com.melrofen.model;

import java.io.Serializable;

public class EosAccountFee implements Serializable {
}
