package com.melrofen.model.kyc;

import java.io.Serializable;

public class KycVerifyInfo implements Serializable {
}
