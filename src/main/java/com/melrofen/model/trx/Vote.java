package com.melrofen.model.trx;

import java.io.Serializable;

public class Vote implements Serializable {
}
