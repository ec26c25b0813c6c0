/*
 * Holds primary and secondary action lists and string tags exposed to Gson. It writes the base
 * fields, then both lists, then the tag count to a payload writer.
 */
package com.walletconnect;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PhotoItemsModel extends BaseModel {
    @Expose
    public List<EosAction> primaryItems = new ArrayList<EosAction>();
    @Expose
    public List<EosAction> secondaryItems = null;
    @Expose
    public List<String> tags = new ArrayList<String>();

    @Override
    public void writeTo(PayloadWriter payloadWriter) {
        super.writeTo(payloadWriter);
        payloadWriter.writeList(this.primaryItems);
        payloadWriter.writeList(this.secondaryItems);
        payloadWriter.writeTimestamp(this.tags.size());
        this.tags.size();
    }

    public void addSecondaryItem(EosAction item) {
        if (this.secondaryItems == null) {
            // The list is created lazily with capacity one, the size needed for the first add.
            this.secondaryItems = new ArrayList<EosAction>(1);
        }
        this.secondaryItems.add(item);
    }

    public List<EosAction> getSecondaryItems() {
        return secondaryItems;
    }

    public List<EosAction> getPrimaryItems() {
        return primaryItems;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setSecondaryItems(List<EosAction> secondaryItems) {
        this.secondaryItems = secondaryItems;
    }
}
