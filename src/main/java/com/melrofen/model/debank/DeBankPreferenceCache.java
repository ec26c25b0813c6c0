package com.melrofen.model.debank;

import java.io.Serializable;

public class DeBankPreferenceCache implements Serializable {
}
