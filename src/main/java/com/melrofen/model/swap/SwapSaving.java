package com.melrofen.model.swap;

import java.io.Serializable;

public class SwapSaving implements Serializable {
}
