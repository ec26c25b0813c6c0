package com.melrofen.bitcoin.utils;
public class UnitUtil {}
