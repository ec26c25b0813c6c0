/*
 * Displays one advertisement as a card. bindAd fills the inflated image, title and subtitle views
 * from a model and returns the card so calls can be chained. getDefaultPlaceHold picks the
 * placeholder drawable from the application's localization language code.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.AdvertiseModel;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_advert_card)
public class AdCardView extends FrameLayout {

    @ViewById
    public TextView titleView;

    @ViewById
    public TextView subtitleView;

    @ViewById
    public ImageView imageView;

    public AdCardView(Context context) {
        super(context);
    }

    public AdCardView bindAd(AdvertiseModel model) {
        // The placeholder is set before any load, so an ad without an image URL shows the
        // placeholder rather than an image from an earlier binding.
        imageView.setImageDrawable(getResources().getDrawable(getDefaultPlaceHold()));
        if (!Utils.isEmpty(model.getImageUrl())) {
            ImageLoader.load(getContext(), model.getImageUrl(), getResources().getDrawable(getDefaultPlaceHold()), imageView);
        }
        // Title and description are set only when non-empty, so an empty value leaves whatever
        // text the view already showed.
        if (!Utils.isEmpty(model.getTitle())) {
            titleView.setText(model.getTitle());
        }
        if (!Utils.isEmpty(model.getDesc())) {
            subtitleView.setText(model.getDesc());
        }
        return this;
    }

    public int getDefaultPlaceHold() {
        String language = MelrofenApplication_.getInstance().getResources().getString(R.string.localization_language_code);
        // Only the two exact codes zh_CN and zh_TW pick the Chinese placeholder; every other code,
        // including other zh variants, gets the English one.
        if (language.equals("zh_CN") || language.equals("zh_TW")) {
            return R.drawable.bg_ad_default_ch;
        }

        return R.drawable.bg_ad_default_en;
    }

}
