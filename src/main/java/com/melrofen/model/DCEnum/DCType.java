package com.melrofen.model.DCEnum;

public enum DCType {
    Credit,
    Debit;
}
