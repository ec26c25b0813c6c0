package com.melrofen.model.exchange;

import java.io.Serializable;

public class GetExchangeCreateAccountOrder implements Serializable {
}
