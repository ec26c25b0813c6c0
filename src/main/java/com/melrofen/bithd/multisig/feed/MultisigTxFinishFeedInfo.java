package com.melrofen.bithd.multisig.feed;

public class MultisigTxFinishFeedInfo extends MultisigTxFeedInfo {
}
