package com.melrofen.model;

import java.io.Serializable;

public class MelrofenMultisigFee implements Serializable {
}
