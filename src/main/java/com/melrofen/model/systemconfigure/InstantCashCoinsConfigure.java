package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class InstantCashCoinsConfigure implements Serializable {
}
