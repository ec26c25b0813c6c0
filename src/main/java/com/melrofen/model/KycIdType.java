package com.melrofen.model;

public enum KycIdType {
    IdCard;
}
