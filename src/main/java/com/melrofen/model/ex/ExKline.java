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

    public enum Time {
        FEN3,
        FEN5,
        FEN10,
        FEN15,
        FEN30,
        SHI1,
        SHI2,
        SHI4,
        SHI6,
        SHI12,
        TIAN1,
        TIAN3,
        ZHOU1,
        YUE1,
        FEN1;

        public String titleStrId;
    }
}
