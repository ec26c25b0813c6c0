package com.melrofen.model.lottery;

import java.io.Serializable;

public class LotteryTicket implements Serializable {
    public static class Ticket implements Serializable {
        private String title;
        private String subtitle;
        private String amount;
        private String unit;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }
    }

    /** The winning code of one past draw. */
    public static class LastWiningCode implements Serializable {
        private String issue;
        private String code;
        private String time;

        public String getIssue() {
            return issue;
        }

        public String getCode() {
            return code;
        }

        public String getTime() {
            return time;
        }
    }
}
