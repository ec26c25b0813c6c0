package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCMarginCall implements Serializable {
}
