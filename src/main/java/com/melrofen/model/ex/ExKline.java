package com.melrofen.model.ex;

import java.io.Serializable;

public class ExKline implements Serializable {
    public String amount;
    public String close;
    public String highest;
    public String lowest;
    public String open;
    public String market;
    public String volume;
    public String time;

    public static class Time implements Serializable {
    }
}
