package com.melrofen.bithd.multisig.notification;

public class MultisigAccountWaitingForDeployNotificationInfo extends MultisigAccountDeployNotificationInfo {
}
