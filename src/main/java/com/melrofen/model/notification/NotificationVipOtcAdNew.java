/*
 * Formats a new VIP OTC advertisement notice from the advertiser's name, the ad type, the maximum
 * volume in BTC, the first listed price and the currency name. createObject returns a new empty Ad
 * that is not filled from these fields.
 */
package com.melrofen.model.notification;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.Ad;
import com.melrofen.model.AdPrice;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Currency;
import com.melrofen.model.User;

import java.util.List;

public class NotificationVipOtcAdNew extends NotificationInfo<Ad> {

    private int adId;
    private User user;
    private Ad.Type adType;
    private long minVol;
    private Currency currencyCode;
    private int vipTimoutMin;
    private long maxVol;
    private List<AdPrice> prices;

    @Override
    public String buildNotificationText(Notification.Type type) {
        // Only the first prices entry is used, divided by 100f, so a stored 123456 becomes
        // 1234.56. The volume always uses the BTC unit, whatever the ad's coin.
        return MelrofenApplication_.getInstance().getString(R.string.notification_vip_otc_ad_new_txt,
                getUser().getName(),
                getAdType().displayName(),
                BitcoinUnit.BTC.format(getMaxVol()),
                getPrices().get(0).getPrice() / 100f,
                getCurrencyCode().displayName());
    }

    @Override
    public Ad createObject() {
        return new Ad();
    }

    public int getAdId() {
        return adId;
    }

    public Ad.Type getAdType() {
        return adType;
    }

    public Currency getCurrencyCode() {
        return currencyCode;
    }

    public long getMaxVol() {
        return maxVol;
    }

    public List<AdPrice> getPrices() {
        return prices;
    }

    public User getUser() {
        return user;
    }
}
