package com.melrofen.model.systemconfig;

import java.io.Serializable;

public class MinerFeePackageConfig implements Serializable {
}
