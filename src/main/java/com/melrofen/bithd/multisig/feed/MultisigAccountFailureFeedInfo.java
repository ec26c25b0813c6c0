package com.melrofen.bithd.multisig.feed;

public class MultisigAccountFailureFeedInfo extends MultisigAccountDeployFeedInfo {
}
