package com.melrofen.model.trx;

import java.io.Serializable;

public class UndelegateResourceTransaction implements Serializable {
}
