package com.melrofen.model;

public enum PandaPhones {
    IsDefault;
}
