package com.melrofen.model.trx;

import java.io.Serializable;

public class VoteWitness implements Serializable {
}
