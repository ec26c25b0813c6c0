/*
 * Shows an ad banner image in a layout that AndroidAnnotations generates, putting up a bundled
 * default drawable at once and then loading the remote image, if there is one, over it.
 */
package com.walletconnect;

import android.content.Context;
import android.widget.LinearLayout;

import com.melrofen.R;
import com.melrofen.ui.base.ImageView.BottomRoundImageView;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_view_ad_discover)
public class AdBannerView extends LinearLayout {

    @ViewById
    public BottomRoundImageView bannerImage;

    public AdBannerView(Context context) {
        super(context);
    }

    public void loadBanner(String bannerUrl) {
        // The default is set before the URL check, so an empty URL still shows it and no earlier
        // image stays in place.
        bannerImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_defi_banner_default));
        if(!Utils.isEmpty(bannerUrl)) {
            ImageLoader.load(getContext(), bannerUrl, getResources().getDrawable(R.drawable.icon_defi_banner_default), bannerImage);
        }
    }
}
