package com.melrofen.model;

import java.util.List;

public enum Language {
    En;
}
