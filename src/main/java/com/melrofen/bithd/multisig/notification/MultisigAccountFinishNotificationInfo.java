package com.melrofen.bithd.multisig.notification;

public class MultisigAccountFinishNotificationInfo extends MultisigAccountDeployNotificationInfo {
}
