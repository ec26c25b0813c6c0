package com.melrofen.ui.base.walletguide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The wallet guide banner's page change: the page leaving fades out as the next one fades in.
 */
public class WalletGuidePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
