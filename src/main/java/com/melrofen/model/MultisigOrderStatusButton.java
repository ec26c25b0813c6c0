package com.melrofen.model;

import com.melrofen.MelrofenApplication_;

import java.io.Serializable;

/**
 * An action button of a multisig (OTC) order screen: its label and the action it stands for.
 */
public class MultisigOrderStatusButton implements Serializable {
    public enum Status {
        Paid,
        Canceled,
        ExtensionTime,
        MoneyReceived,
        InterfereAccepted,
        InterfereCompleted,
        InterfereRerurned,
        Ongoing
    }

    private final String title;
    private final Status status;

    /**
     * The title is looked up here from the app's resources, so titleRes must be a string id.
     */
    public MultisigOrderStatusButton(int titleRes, Status status) {
        this.title = MelrofenApplication_.getInstance().getString(titleRes);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
