package com.melrofen.model.swap;

import java.io.Serializable;

public class SwapTxDecode implements Serializable {
}
