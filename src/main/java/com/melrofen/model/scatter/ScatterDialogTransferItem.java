package com.melrofen.model.scatter;

import java.io.Serializable;

public class ScatterDialogTransferItem implements Serializable {
}
