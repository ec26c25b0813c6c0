package com.melrofen.bithd.multisig.feed;

public class MultisigSetupTxFeedInfo extends MultisigTxFeedInfo {
}
