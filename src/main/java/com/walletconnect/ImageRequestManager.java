/*
 * Extends vy2 and narrows its request methods to return sg1. It also makes sure every options
 * object passed to v is an rg1 before it reaches the superclass.
 */
package com.walletconnect;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class ImageRequestManager extends vy2 {

    public ImageRequestManager(
            @NonNull py2 glide,
            @NonNull s53 lifecycle,
            @NonNull x53 treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings("unchecked")
    public sg1<Bitmap> m() {
        // An unchecked cast of the superclass result to the narrower sg1 type.
        return (sg1<Bitmap>) super.m();
    }

    @Override
    public void v(@NonNull r63 requestOptions) {
        // An rg1 is passed on as is. Any other options are given to b on a new rg1, so super.v
        // always receives an rg1.
        if (requestOptions instanceof rg1) {
            super.v(requestOptions);
        } else {
            super.v(new rg1().b(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> sg1<ResourceType> l(@NonNull Class<ResourceType> resourceClass) {
        // Builds the sg1 from the inherited fields a and b, this manager and the requested
        // resource class.
        return new sg1<>(a, this, resourceClass, b);
    }
}
