package com.melrofen.model.passphraseretrieval;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user knows of the wallet whose passphrase is sought: the coin, up to three of its
 * addresses, and the range of address indexes to search.
 */
public class PassphraseRetrievalInputAddresses implements Serializable {
    public String coinCode;
    public List<String> addresses = new ArrayList<>();
    public int indexMin;
    public int indexMax;
}
