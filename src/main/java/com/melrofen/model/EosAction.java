package com.melrofen.model;

import com.melrofen.model.feed.FeedInfo;

import java.io.Serializable;

public class EosAction extends FeedInfo<EosAction> implements Serializable {
    private String description;
    /** What the action did; with from, receiver and the CPU and NET stakes for pledge and redeem. */
    private Action action;
    private String from;
    private String receiver;
    /** The stakes as the chain writes them (e.g. "1.0000 EOS"). */
    private String cpuQuantity;
    private String netQuantity;

    public String getDescription() {
        return description;
    }

    public Action getAction() {
        return action;
    }

    public String getFrom() {
        return from;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getCpuQuantity() {
        return cpuQuantity;
    }

    public String getNetQuantity() {
        return netQuantity;
    }

    public EosAction toModel() {
        return this;
    }

    public enum Action {
        transfer,
        buyram,
        buyrambytes,
        sellram,
        pledge,
        redeem,
        vote,
        newAccount,
        none;

        public String getValue() {
            return name();
        }
    }
}
