package com.melrofen.model.markets;

import java.io.Serializable;

public class MarketsResult implements Serializable {
}
