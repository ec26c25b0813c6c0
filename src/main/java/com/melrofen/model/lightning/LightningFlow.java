package com.melrofen.model.lightning;

import java.io.Serializable;

public class LightningFlow implements Serializable {
}
