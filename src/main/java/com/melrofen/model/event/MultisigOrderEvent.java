package com.melrofen.model.event;

import com.melrofen.model.MultisigOrder;

import java.io.Serializable;

/**
 * Posted when a multisig (OTC) order changed; carries the order and the status it now has.
 */
public class MultisigOrderEvent implements Serializable {
    private final MultisigOrder order;
    private final MultisigOrder.Status status;

    private MultisigOrderEvent(MultisigOrder order, MultisigOrder.Status status) {
        this.order = order;
        this.status = status;
    }

    public static MultisigOrderEvent create(MultisigOrder order, MultisigOrder.Status status) {
        return new MultisigOrderEvent(order, status);
    }

    public static MultisigOrderEvent of(MultisigOrder order, MultisigOrder.Status status) {
        return create(order, status);
    }

    public MultisigOrder getOrder() {
        return order;
    }

    public MultisigOrder.Status getStatus() {
        return status;
    }
}
