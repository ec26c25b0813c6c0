package com.melrofen.bithd.multisig.feed;

public class MultisigTxSignFeedInfo extends MultisigTxFeedInfo {
}
