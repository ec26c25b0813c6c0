package com.melrofen.model;

import java.io.Serializable;

/**
 * What an order screen shows for a status: the progress step, the title, the primary action
 * (label, enabled) and the secondary action (label, shown), all as string resources.
 */
public class OrderStatusButtonInfo implements Serializable {
    private final int step;
    private final int titleRes;
    private final int actionRes;
    private final boolean actionEnabled;
    private final int secondaryActionRes;
    private final boolean secondaryActionVisible;
    private final boolean showStatus;
    private final boolean highlight;

    private OrderStatusButtonInfo(OrderInfoBuilder builder) {
        this.step = builder.step;
        this.titleRes = builder.titleRes;
        this.actionRes = builder.actionRes;
        this.actionEnabled = builder.actionEnabled;
        this.secondaryActionRes = builder.secondaryActionRes;
        this.secondaryActionVisible = builder.secondaryActionVisible;
        this.showStatus = builder.showStatus;
        this.highlight = builder.highlight;
    }

    public static OrderInfoBuilder builder() {
        return new OrderInfoBuilder();
    }

    public static class OrderInfoBuilder {
        private int step;
        private int titleRes;
        private int actionRes;
        private boolean actionEnabled;
        private int secondaryActionRes;
        private boolean secondaryActionVisible;
        private boolean showStatus;
        private boolean highlight;

        public OrderInfoBuilder step(int step) {
            this.step = step;
            return this;
        }

        public OrderInfoBuilder titleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public OrderInfoBuilder actionRes(int actionRes) {
            this.actionRes = actionRes;
            return this;
        }

        public OrderInfoBuilder actionEnabled(boolean actionEnabled) {
            this.actionEnabled = actionEnabled;
            return this;
        }

        public OrderInfoBuilder secondaryActionRes(int secondaryActionRes) {
            this.secondaryActionRes = secondaryActionRes;
            return this;
        }

        public OrderInfoBuilder secondaryActionVisible(boolean secondaryActionVisible) {
            this.secondaryActionVisible = secondaryActionVisible;
            return this;
        }

        public OrderInfoBuilder showStatus(boolean showStatus) {
            this.showStatus = showStatus;
            return this;
        }

        public OrderInfoBuilder highlight(boolean highlight) {
            this.highlight = highlight;
            return this;
        }

        public OrderStatusButtonInfo build() {
            return new OrderStatusButtonInfo(this);
        }
    }
}
