/*
 * A button offered for an order. Its label is resolved from a string resource through the
 * application instance when the object is built, and its Status names the action it stands for.
 */
package com.melrofen.model;

import com.melrofen.MelrofenApplication_;

public class OrderStatusButton {
    public enum Status {
        Cancel, Accept, Refused, Transfered, ExtensionTime, Complete,
        AcceptPlatformInterfere, ReturnAcceptPlatformInterfere, ReleasePlatformInterfere
    }

    private String title;
    private Status status;

    public Status getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public OrderStatusButton(int titleRes, Status status) {
        this.title = MelrofenApplication_.getInstance().getString(titleRes);
        this.status = status;
    }
}
