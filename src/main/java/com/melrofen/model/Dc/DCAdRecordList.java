package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCAdRecordList implements Serializable {
}
