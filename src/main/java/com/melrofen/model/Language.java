package com.melrofen.model;

public enum Language {
    En;
}
