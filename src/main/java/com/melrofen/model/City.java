package com.melrofen.model;

import java.io.Serializable;

public class City implements Serializable {
}
