package com.melrofen.bithd.multisig.feed;

public class MultisigAccountWaitingForConfirmationFeedInfo extends MultisigAccountDeployFeedInfo {
}
