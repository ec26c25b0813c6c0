package com.melrofen.model.markets;

import java.io.Serializable;

public class DeFiTokenDayDatas implements Serializable {
}
