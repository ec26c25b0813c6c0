package com.melrofen.bithd.multisig.feed;

public class MultisigAccountFinishFeedInfo extends MultisigAccountDeployFeedInfo {
}
