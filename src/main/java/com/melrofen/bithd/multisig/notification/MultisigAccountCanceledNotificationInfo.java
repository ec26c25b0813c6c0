package com.melrofen.bithd.multisig.notification;

public class MultisigAccountCanceledNotificationInfo extends MultisigAccountDeployNotificationInfo {
}
