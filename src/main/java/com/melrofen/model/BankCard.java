package com.melrofen.model;

import com.melrofen.MelrofenApplication_;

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
    /** Bank transfer accounts: the province and city of the bank, as the bank form sends them. */
    public String province;
    public String city;
    private String subBranchText;
    private String bankName;

    /** bankCardId as the number the payment services take; 0 when there is none. */
    public int bankCardIdNumber() {
        return bankCardId == null || bankCardId.trim().isEmpty() ? 0 : Integer.parseInt(bankCardId.trim());
    }

    public String getSubBranchText() {
        return subBranchText;
    }

    public String getBankName() {
        return bankName;
    }

    /** Its bank, else its payment method's name. */
    public String methodText() {
        return bank != null ? bank : paymentMethod == null ? ""
                : MelrofenApplication_.getInstance().getString(paymentMethod.nameRes());
    }

    /** Its card number, else its account. */
    public String numberText() {
        return bankCardNo != null ? bankCardNo : account == null ? "" : account;
    }

    /** The account as an order's chat sends it: its holder's name, its method and its number. */
    public String sendText() {
        return (name != null ? name + " " : "") + methodText() + " " + numberText();
    }
}
