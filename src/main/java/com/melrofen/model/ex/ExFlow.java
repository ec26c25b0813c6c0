package com.melrofen.model.ex;

import java.io.Serializable;

public class ExFlow implements Serializable {
}
