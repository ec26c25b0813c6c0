package com.melrofen.model.nftscan;

import java.io.Serializable;

public class HostInfo implements Serializable {
}
