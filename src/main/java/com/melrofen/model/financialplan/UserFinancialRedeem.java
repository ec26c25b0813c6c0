package com.melrofen.model.financialplan;

import java.io.Serializable;

public class UserFinancialRedeem implements Serializable {
}
