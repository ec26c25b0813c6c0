package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class PureTradeShowConfigure implements Serializable {
}
