package com.melrofen.model;

import java.io.Serializable;

public class Assets implements Serializable {
}
