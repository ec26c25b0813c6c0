package com.melrofen.model.nftscan;

import java.io.Serializable;

public class CollectiblesInfoResult implements Serializable {
}
