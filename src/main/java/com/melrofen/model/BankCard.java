package com.melrofen.model;

import java.io.Serializable;

public class BankCard implements Serializable {
    public String bankCardId;
    public String name;
    public String bankNameFull;
    public String account;
    public com.melrofen.model.puretrade.PureTradeBankCardInfo pureBankInfo;
    public String bank;
    public String bankCardNo;
    public String subBranch;
    public AdPrice.PaymentMethod paymentMethod;
    public String qr;
    public String bankCardAccountName;
    public String branch;
    /** Foreign bank accounts: the bank's SWIFT code and address. */
    public String swiftCode;
    public String bankAddress;
    private String subBranchText;
    private String bankName;

    public String getSubBranchText() {
        return subBranchText;
    }

    public String getBankName() {
        return bankName;
    }
}
