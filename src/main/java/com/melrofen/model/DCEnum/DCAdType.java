package com.melrofen.model.DCEnum;

import java.io.Serializable;

public class DCAdType implements Serializable {
}
