package com.melrofen.model;

import java.io.Serializable;

public class EosResLack implements Serializable {
}
