package com.melrofen.model.dapp;

import java.io.Serializable;

public class DAppSmallPayAstrict implements Serializable {
}
