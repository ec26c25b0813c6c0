package com.melrofen.api.result;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The chain state an EOS transaction is built against (get_info): the chain id it is signed for
 * and the head block it references.
 */
public class EOSChainInfo implements Serializable {
    private String chainId;
    private String headBlockId;
    private String headBlockTime;

    public String getChainId() {
        return chainId;
    }

    public String getHeadBlockId() {
        return headBlockId;
    }

    /** The block a new transaction references: the head block. */
    public String getRefBlock() {
        return headBlockId;
    }

    /**
     * The head block time moved on by the given milliseconds, in the chain's UTC
     * "yyyy-MM-dd'T'HH:mm:ss" form; the device clock is used when the head block time is absent
     * or unreadable.
     */
    public String getExpiration(int millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long base = System.currentTimeMillis();
        if (headBlockTime != null) {
            try {
                base = format.parse(headBlockTime).getTime();
            } catch (ParseException ignored) {
            }
        }
        return format.format(new Date(base + millis));
    }
}
