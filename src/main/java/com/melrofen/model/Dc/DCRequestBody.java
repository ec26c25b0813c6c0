package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCRequestBody implements Serializable {
    public static class DCCreateAd implements Serializable {
    }
}
