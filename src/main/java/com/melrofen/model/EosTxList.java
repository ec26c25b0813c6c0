package com.melrofen.model;

import java.io.Serializable;

public class EosTxList implements Serializable {
}
