package com.melrofen.model.discover;

import java.io.Serializable;

public class DcTrend implements Serializable {
}
