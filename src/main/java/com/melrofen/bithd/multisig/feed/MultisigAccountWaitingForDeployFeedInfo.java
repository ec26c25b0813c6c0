package com.melrofen.bithd.multisig.feed;

public class MultisigAccountWaitingForDeployFeedInfo extends MultisigAccountDeployFeedInfo {
}
