package com.melrofen.model.DCEnum;

import java.io.Serializable;

public class DCOrderType implements Serializable {
}
