package com.melrofen.model.fiattrade;

import java.io.Serializable;

public class FiatTradeFastPrice implements Serializable {
}
