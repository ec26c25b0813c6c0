package com.melrofen.model.eos;

import java.io.Serializable;

public class ForgetModeTickerJson implements Serializable {
}
