package com.melrofen.model.accelerate;

import java.io.Serializable;

public class AccelerateOrder implements Serializable {
}
