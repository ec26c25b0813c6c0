package com.melrofen.model.coin;

import java.io.Serializable;

public class ProhibitCopyCoin implements Serializable {
}
