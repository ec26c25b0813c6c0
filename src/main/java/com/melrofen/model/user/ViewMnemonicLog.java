package com.melrofen.model.user;

import java.io.Serializable;

public class ViewMnemonicLog implements Serializable {
}
