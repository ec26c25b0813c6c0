package com.melrofen.bithd.multisig.feed;

/**
 * Feed telling that a member joined a multisig account.
 */
public class MultisigAccountJoinFeedInfo extends MultisigInviteFeedInfo {
}
