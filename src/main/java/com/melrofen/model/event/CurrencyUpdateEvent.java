package com.melrofen.model.event;

import java.io.Serializable;

public class CurrencyUpdateEvent implements Serializable {
}
