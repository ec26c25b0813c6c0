package com.melrofen.model.collectibles;

import java.io.Serializable;

public class OpenSeaConfigure implements Serializable {
}
