package com.melrofen.model;

import java.io.Serializable;

public class CommonContract implements Serializable {
}
