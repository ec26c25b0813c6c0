package com.melrofen.model.trx;

import java.io.Serializable;

public class VoteWitnessData implements Serializable {
}
