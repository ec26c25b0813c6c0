package com.melrofen.model.coin;

import java.io.Serializable;

public class OpCoinToken implements Serializable {
}
