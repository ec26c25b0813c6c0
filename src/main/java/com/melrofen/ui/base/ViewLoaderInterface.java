package com.melrofen.ui.base;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills the page views of an AutoScrollViewPager: createImageView builds one page,
 * displayImage shows one data item in it.
 */
public interface ViewLoaderInterface<T extends View> {

    T createImageView(Context context);

    void displayImage(Context context, Object data, T view);
}
