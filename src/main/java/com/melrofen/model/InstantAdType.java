package com.melrofen.model;

import java.io.Serializable;

public class InstantAdType implements Serializable {
}
