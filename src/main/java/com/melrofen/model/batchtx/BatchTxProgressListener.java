package com.melrofen.model.batchtx;

import java.io.Serializable;

public class BatchTxProgressListener implements Serializable {
}
