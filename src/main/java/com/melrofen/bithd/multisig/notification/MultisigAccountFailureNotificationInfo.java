package com.melrofen.bithd.multisig.notification;

public class MultisigAccountFailureNotificationInfo extends MultisigAccountDeployNotificationInfo {
}
