package com.melrofen.model.puretrade;

import java.io.Serializable;

public class PureTradeToDo implements Serializable {
}
