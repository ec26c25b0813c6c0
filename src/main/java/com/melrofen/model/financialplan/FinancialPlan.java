package com.melrofen.model.financialplan;

import java.io.Serializable;

public class FinancialPlan implements Serializable {
    public enum Type {
        Withdrawal;
    }
}
