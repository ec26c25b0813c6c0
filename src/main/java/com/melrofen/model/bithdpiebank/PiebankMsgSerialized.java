package com.melrofen.model.bithdpiebank;

import java.io.Serializable;

public class PiebankMsgSerialized implements Serializable {
}
