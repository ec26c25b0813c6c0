package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class ExOtcCurrenciesConfigure implements Serializable {
}
