package com.melrofen.model.importkey;

import java.io.Serializable;

public class MixUtxo implements Serializable {
}
