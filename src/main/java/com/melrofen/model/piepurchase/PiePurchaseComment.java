package com.melrofen.model.piepurchase;

import java.io.Serializable;

public class PiePurchaseComment implements Serializable {
}
