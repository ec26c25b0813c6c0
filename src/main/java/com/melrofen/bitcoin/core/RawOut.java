package com.melrofen.bitcoin.core;
public class RawOut {}
