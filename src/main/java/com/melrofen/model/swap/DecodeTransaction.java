package com.melrofen.model.swap;

import java.io.Serializable;

public class DecodeTransaction implements Serializable {
}
