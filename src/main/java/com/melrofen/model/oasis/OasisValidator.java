package com.melrofen.model.oasis;

import java.io.Serializable;

public class OasisValidator implements Serializable {
}
