package com.walletconnect;

import com.melrofen.model.PiePurchase;

import java.util.List;

public interface PiePurchaseApi {
    @t75("purchase/pie")
    List<PiePurchase> listPiePurchases(@h85("pie_product_id") int i);

    @t75("product/purchase/{id}")
    PiePurchase getPiePurchase(@g85("id") int i);

    /**
     * Takes two separate int arguments under different annotations, so callers pass both.
     */
    @s75
    @c85("product/purchase/transferred/{id}")
    PiePurchase markPurchaseTransferred(@q75("id") int i, @g85("id") int i2);
}
