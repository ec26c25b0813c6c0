package com.melrofen.model;

public enum KycIdType {
    // Passport and DrivingLicence: the other two documents the type picker offers.
    IdCard, Passport, DrivingLicence;
}
