package com.melrofen.model.detect;

import java.io.Serializable;

public class AddressInfo implements Serializable {
}
