package com.melrofen.model.scatter;

import java.io.Serializable;

public class ScatterActionsItem implements Serializable {
}
