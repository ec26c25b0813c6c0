package com.melrofen.model;

import java.io.Serializable;

public class MnemonicCheckTime implements Serializable {
}
