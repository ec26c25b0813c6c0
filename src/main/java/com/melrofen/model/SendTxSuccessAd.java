package com.melrofen.model;

import java.io.Serializable;

public class SendTxSuccessAd implements Serializable {
}
