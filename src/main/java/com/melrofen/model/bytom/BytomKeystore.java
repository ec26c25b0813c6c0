package com.melrofen.model.bytom;

import java.io.Serializable;

public class BytomKeystore implements Serializable {
}
