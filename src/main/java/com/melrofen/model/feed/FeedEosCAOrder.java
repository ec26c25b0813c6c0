/*
 * Holds one EOS create-account order feed entry: an id from create_account_id, the account and
 * creator names, a coin code and a status. It builds the notification line that
 * Feed.getDescription shows for this type.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.model.EosCAOrder;
import com.melrofen.util.Utils;

public class FeedEosCAOrder extends FeedInfo<EosCAOrder> {
    @SerializedName("create_account_id")
    private long id;
    private String accountName;
    private String creatorName;
    private String coinCode;
    private EosCAOrder.Status createStatus;

    public long getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public EosCAOrder.Status getCreateStatus() {
        return createStatus;
    }

    @Override
    public EosCAOrder toModel() {
        return null;
    }

    public String getNotificationText(){
        // If either name is empty per Utils.isEmpty, the result is an empty string rather than a
        // half-filled template.
        if (Utils.isEmpty(creatorName)|| Utils.isEmpty(accountName)){
            return "";
        }
        return MelrofenApplication_.getInstance().getString(R.string.notification_bar_eos_other_create_account_txt,this.creatorName,this.accountName);
    }

}
