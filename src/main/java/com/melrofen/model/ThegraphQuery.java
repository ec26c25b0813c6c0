package com.melrofen.model;

import java.io.Serializable;

public class ThegraphQuery implements Serializable {
}
