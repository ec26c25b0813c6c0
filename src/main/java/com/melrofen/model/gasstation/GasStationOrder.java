package com.melrofen.model.gasstation;

import java.io.Serializable;

public class GasStationOrder implements Serializable {
}
