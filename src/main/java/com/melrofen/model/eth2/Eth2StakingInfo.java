package com.melrofen.model.eth2;

import java.io.Serializable;

public class Eth2StakingInfo implements Serializable {
}
