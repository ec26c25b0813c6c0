package com.melrofen.api.result;

import com.melrofen.model.Ad;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP room's order book: the selling ads and the buying ads.
 */
public class VipOtcDepth implements Serializable {
    public List<Ad> sellAds;
    public List<Ad> buyAds;
}
