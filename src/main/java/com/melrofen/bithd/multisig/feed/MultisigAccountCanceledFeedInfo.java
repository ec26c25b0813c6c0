package com.melrofen.bithd.multisig.feed;

public class MultisigAccountCanceledFeedInfo extends MultisigAccountDeployFeedInfo {
}
