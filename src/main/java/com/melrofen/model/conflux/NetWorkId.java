package com.melrofen.model.conflux;

import java.io.Serializable;

public class NetWorkId implements Serializable {
}
